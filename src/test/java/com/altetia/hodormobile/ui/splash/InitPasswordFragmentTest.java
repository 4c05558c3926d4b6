/*
 * Robolectric tests of the password reset screen reached from Login's forgot-password link. A
 * known e-mail swaps the form for the success panel showing that address. An unknown e-mail leaves
 * the form and its button visible once the progress fragment is gone. shown reads one view's
 * visibility from the screen.
 */
package com.altetia.hodormobile.ui.splash;

import static com.altetia.hodormobile.ui.home.SettingPage.text;
import static com.altetia.hodormobile.ui.splash.AccountScreens.click;
import static com.altetia.hodormobile.ui.splash.AccountScreens.fromLogin;
import static com.altetia.hodormobile.ui.splash.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitPasswordFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    private static int shown(InitPasswordFragment screen, int id) {
        return screen.getView().findViewById(id).getVisibility();
    }

    /** J5: a known e-mail gets the success panel with that address. */
    @Test
    public void knownEmailGetsTheSuccessPanel() throws Exception {
        Activity splash = Host.launch();
        InitPasswordFragment reset = fromLogin(splash, R.id.tv_forget_password, InitPasswordFragment.class);
        type(reset, R.id.edit_email, Host.USER_EMAIL);
        click(reset, R.id.btn_get_reset_url);

        // The panel appears only after the server answers, so its visibility is polled rather than
        // checked at once.
        assertTrue(Host.waitFor(() -> shown(reset, R.id.success) == View.VISIBLE, 15000));
        assertEquals(Host.USER_EMAIL, text(reset.getView(), R.id.success_email));
        assertEquals(View.GONE, shown(reset, R.id.edit_email));
    }

    @Test
    public void unknownEmailKeepsTheForm() throws Exception {
        Activity splash = Host.launch();
        InitPasswordFragment reset = fromLogin(splash, R.id.tv_forget_password, InitPasswordFragment.class);
        // No account uses this address, so the reset request is refused.
        type(reset, R.id.edit_email, "nobody@example.com");
        click(reset, R.id.btn_get_reset_url);

        // The progress fragment's removal marks the answer as handled. Checking the views before
        // that could pass while the request is still pending.
        assertTrue("progress never hidden", Host.waitFor(() -> ((FragmentActivity) splash)
            .getSupportFragmentManager().findFragmentByTag("progress") == null, 15000));
        assertEquals(View.GONE, shown(reset, R.id.success));
        assertEquals(View.VISIBLE, shown(reset, R.id.edit_email));
        assertEquals(View.VISIBLE, shown(reset, R.id.btn_get_reset_url));
    }
}
