/*
 * Robolectric tests for the account screen reached from Home's settings page: each test opens that
 * page, taps the account row through openAccount, then acts on the screen and checks both the
 * views and what the Cloud server records (logouts, the stored account, password resets).
 * Conditions that arrive later are polled with Host.waitFor under a time limit, and the boolean it
 * returns is asserted.
 */
package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altetia.cloudstub.Cloud;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.SplashActivity;
import com.altetia.hodormobile.ui.home.SettingPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    /**
     * Runs before each test, so every test starts after a fresh Host.bringUpStubs call; the tests
     * rely on the account it provides, with user 1001, the Beijing zone and Host.USER_EMAIL.
     */
    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /**
     * Returns the account fragment only once its time-zone label reads "(UTC+08:00) Beijing", the
     * sign that the account's data has loaded; the label view is found once and the lambda
     * re-reads its text on each check.
     */
    private static AccountFragment openAccount(Activity home) throws Exception {
        home.findViewById(R.id.ll_account).performClick();
        AccountFragment account = SettingPage.waitForTop(home, AccountFragment.class);
        TextView zone = account.getView().findViewById(R.id.tv_time_area_name);
        assertTrue("the account's time zone shows",
            Host.waitFor(() -> "(UTC+08:00) Beijing".contentEquals(zone.getText()), 10000));
        return account;
    }

    /** J15: log out is confirmed, reaches the server and leads back to the Login screen. */
    @Test
    public void logOutTellsTheServerAndReturnsToLogin() throws Exception {
        Activity home = SettingPage.open();
        AccountFragment account = openAccount(home);
        // The count taken before the click lets the test demand exactly one new logout and read it
        // at index logouts, whatever earlier entries hold.
        int logouts = Cloud.logouts().size();

        account.getView().findViewById(R.id.btn_log_off).performClick();
        // Logging out waits for this confirmation; without the click no logout is sent and Home
        // stays open.
        SettingPage.clickInDialog("Log out");
        assertTrue("Home is left", Host.waitFor(home::isFinishing, 10000));

        assertEquals(logouts + 1, Cloud.logouts().size());
        // The new logout entry must carry the logged-in user's ID.
        assertEquals("1001", Cloud.logouts().get(logouts).get("userID").getAsString());
        // The activity started after Home must be the splash screen, and since no session is left
        // it goes on to show the Login button.
        Activity splash = Host.next(home);
        assertTrue(splash instanceof SplashActivity);
        assertTrue("no session is left: Login shows",
            Host.waitFor(() -> splash.findViewById(R.id.btn_login) != null, 15000));
    }

    /**
     * J16: another time zone, confirmed, is stored on the server and shown; the screen opened
     * again ticks that zone alone.
     */
    @Test
    public void changedTimeZoneIsStoredAndShown() throws Exception {
        Activity home = SettingPage.open();
        AccountFragment account = openAccount(home);

        account.getView().findViewById(R.id.ll_edit_area).performClick();
        EditTimeZoneFragment edit = SettingPage.waitForTop(home, EditTimeZoneFragment.class);
        RecyclerView zones = edit.getView().findViewById(R.id.rv_time_zone);
        // The zone list fills after the fragment appears, so the Tokyo row is waited for before
        // any row is read.
        assertTrue(Host.waitFor(() -> SettingPage.row(zones, R.id.tv_content, "(UTC+09:00) Tokyo") != null, 10000));
        assertTrue("the current zone is ticked",
            SettingPage.row(zones, R.id.tv_content, "(UTC+08:00) Beijing").findViewById(R.id.cbx_time_zone).isSelected());
        View confirm = edit.getView().findViewById(R.id.btn_right);
        // Confirm stays disabled while the ticked zone is still the account's current one.
        assertFalse(confirm.isEnabled());

        // Rows are looked up again after each step rather than kept, since the list may rebind its
        // views; settle gives the tap's rebinding time to happen.
        SettingPage.row(zones, R.id.tv_content, "(UTC+09:00) Tokyo").findViewById(R.id.tv_content).performClick();
        Host.settle(100);
        assertTrue(SettingPage.row(zones, R.id.tv_content, "(UTC+09:00) Tokyo").findViewById(R.id.cbx_time_zone).isSelected());
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        TextView shown = account.getView().findViewById(R.id.tv_time_area_name);
        // Both parts must hold: the editor has closed back to this same account fragment, and its
        // label shows the new zone.
        assertTrue(Host.waitFor(() -> SettingPage.top(home) == account
            && "(UTC+09:00) Tokyo".contentEquals(shown.getText()), 10000));
        // The server keeps the zone as an hour offset, so "(UTC+09:00) Tokyo" is stored as 9.
        assertEquals(9, Cloud.account().get("timezone").getAsInt());

        // Reopening the editor shows that the tick comes from the stored zone: Tokyo alone is
        // ticked and Beijing no longer is.
        account.getView().findViewById(R.id.ll_edit_area).performClick();
        RecyclerView again = SettingPage.waitForTop(home, EditTimeZoneFragment.class).getView().findViewById(R.id.rv_time_zone);
        assertTrue(Host.waitFor(() -> SettingPage.row(again, R.id.tv_content, "(UTC+09:00) Tokyo") != null, 10000));
        assertTrue(SettingPage.row(again, R.id.tv_content, "(UTC+09:00) Tokyo").findViewById(R.id.cbx_time_zone).isSelected());
        assertFalse(SettingPage.row(again, R.id.tv_content, "(UTC+08:00) Beijing").findViewById(R.id.cbx_time_zone).isSelected());
    }

    /** J17: the reset request goes out for the account's e-mail and the success panel shows. */
    @Test
    public void passwordResetGoesToTheAccountsEmail() throws Exception {
        Activity home = SettingPage.open();
        AccountFragment account = openAccount(home);

        account.getView().findViewById(R.id.ll_edit_password).performClick();
        EditPasswordFragment reset = SettingPage.waitForTop(home, EditPasswordFragment.class);
        View screen = reset.getView();
        TextView email = screen.findViewById(R.id.edit_email);
        // The e-mail field is filled after the screen opens, so a non-empty text is waited for
        // before it is compared.
        assertTrue(Host.waitFor(() -> email.getText().length() > 0, 5000));
        assertEquals(Host.USER_EMAIL, email.getText().toString());

        screen.findViewById(R.id.btn_get_reset_url).performClick();
        // Success shows when the panel becomes visible; the form row and the send button are then
        // hidden, so the request cannot be sent twice from this screen.
        assertTrue(Host.waitFor(() -> screen.findViewById(R.id.success).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_p).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_get_reset_url).getVisibility());
        assertEquals(Host.USER_EMAIL, ((TextView) screen.findViewById(R.id.success_email)).getText().toString());
        assertTrue(Cloud.passwordResets().contains(Host.USER_EMAIL));
    }
}
