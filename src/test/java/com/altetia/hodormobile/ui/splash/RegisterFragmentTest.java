/*
 * Robolectric tests of registration reached from Login's register link. register types the e-mail,
 * the password twice and taps the button. A fresh address returns to Login with the e-mail filled
 * in, and logging in with it lands on Home with a session whose e-mail and name are both that
 * address. An address already in use shows the account-exists toast and keeps the same Register
 * fragment on top.
 */
package com.altetia.hodormobile.ui.splash;

import static com.altetia.hodormobile.ui.home.SettingPage.text;
import static com.altetia.hodormobile.ui.home.SettingPage.waitForTop;
import static com.altetia.hodormobile.ui.splash.AccountScreens.click;
import static com.altetia.hodormobile.ui.splash.AccountScreens.fromLogin;
import static com.altetia.hodormobile.ui.splash.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.SettingPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    private static void register(RegisterFragment register, String email, String password) {
        type(register, R.id.account, email);
        type(register, R.id.password, password);
        type(register, R.id.confirm_password, password);
        click(register, R.id.btn_register);
    }

    /**
     * J3: a new e-mail registers and fills Login; logging in with it saves the account the
     * cloud's id_token names.
     */
    @Test
    public void newEmailRegistersFillsLoginAndLogsIn() throws Exception {
        // nanoTime makes the address new on each run, so the signup is not refused as a taken
        // e-mail.
        String email = "new" + System.nanoTime() + "@example.com";
        Activity splash = Host.launch();
        register(fromLogin(splash, R.id.tv_register, RegisterFragment.class), email, "secret12");

        LoginFragment login = waitForTop(splash, LoginFragment.class);
        assertEquals(email, text(login.getView(), R.id.account));
        type(login, R.id.password, "secret12");
        click(login, R.id.btn_login);

        assertTrue(Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        waitForTop(Host.next(splash), HomeFragment.class);
        Account account = AccountScreens.session().getCurrentAccount().getAccount();
        assertEquals(email, account.getEmail());
        // The name equals the e-mail because CloudStub.signup falls back to the e-mail when the
        // body carries no username.
        assertEquals(email, account.getName());
    }

    @Test
    public void takenEmailShowsAccountExists() throws Exception {
        Activity splash = Host.launch();
        RegisterFragment register = fromLogin(splash, R.id.tv_register, RegisterFragment.class);
        // Host.USER_EMAIL is the account the login tests sign in with, so it is already taken.
        register(register, Host.USER_EMAIL, "secret12");

        String error = splash.getString(R.string.account_exist);
        assertTrue(Host.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertSame(register, SettingPage.top(splash));
    }
}
