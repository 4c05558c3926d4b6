/*
 * Robolectric tests of the Login screen. A correct e-mail and password start a new activity with
 * HomeFragment on top, with the e-mail in the "setting" preferences and the account readable
 * through AccountScreens.session. A five-character password keeps the login button disabled. A
 * wrong six-character one shows the error toast, keeps the same Login fragment on top, starts no
 * activity and saves no session.
 */
package com.altetia.hodormobile.ui.splash;

import static com.altetia.hodormobile.ui.home.SettingPage.waitForTop;
import static com.altetia.hodormobile.ui.splash.AccountScreens.click;
import static com.altetia.hodormobile.ui.splash.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.SettingPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /** J2: with no session the splash shows Login; the right password lands on Home with the account saved. */
    @Test
    public void rightPasswordLandsOnHomeWithTheAccountSaved() throws Exception {
        Activity splash = Host.launch();
        LoginFragment login = waitForTop(splash, LoginFragment.class);
        type(login, R.id.account, Host.USER_EMAIL);
        type(login, R.id.password, Host.USER_PASSWORD);
        click(login, R.id.btn_login);

        // Home's activity is started asynchronously after the token answer, so the next started
        // intent is polled for.
        assertTrue(Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        waitForTop(Host.next(splash), HomeFragment.class);
        // The preferences check and the session read below are separate stores, and both must hold
        // the account.
        assertEquals(Host.USER_EMAIL, RuntimeEnvironment.getApplication()
            .getSharedPreferences("setting", Context.MODE_PRIVATE).getString("account", null));
        Account account = AccountScreens.session().getCurrentAccount().getAccount();
        assertEquals("1001", account.getUserID());
        assertEquals("Demo User", account.getName());
    }

    @Test
    public void shortPasswordKeepsLoginOffAndWrongOneShowsTheError() throws Exception {
        Activity splash = Host.launch();
        LoginFragment login = waitForTop(splash, LoginFragment.class);
        type(login, R.id.account, Host.USER_EMAIL);
        type(login, R.id.password, "demo1");
        // Five characters leave the button disabled, while the six typed next enable it, so six is
        // the shortest accepted length.
        assertFalse(login.getView().findViewById(R.id.btn_login).isEnabled());

        type(login, R.id.password, "demo12");
        click(login, R.id.btn_login);
        // tapped again once the spinner is added, before it has drawn: one spinner, gone with
        // the answer
        while (login.getFragmentManager().findFragmentByTag("progress") == null) {
            // Runs queued main-thread tasks one at a time so the second tap lands right after the
            // progress fragment is added, before any further task runs.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // click asserts the button is still enabled, so this second tap is really delivered.
        click(login, R.id.btn_login);

        String error = splash.getString(R.string.account_or_password_error);
        assertTrue(Host.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(Host.waitFor(() -> login.getFragmentManager().findFragmentByTag("progress") == null, 5000));
        // assertSame on the instance shows Login was neither replaced nor re-created.
        assertSame(login, SettingPage.top(splash));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // no session saved: no token expiry known
        assertEquals(2, AccountScreens.session().getCurrentAccount().isNeedRefreshToken());
    }
}
