/*
 * Robolectric tests of the splash screen with a saved, already expired session. saveExpiredSession
 * turns a JSON token answer with expires_in 0 into an AccessToken and stores it, with a fixed
 * account, through AccountScreens.session. With tokens really granted by the server, the splash
 * refreshes them and starts Home. With tokens the server never issued, it stays and shows Login.
 */
package com.altetia.hodormobile.ui.splash;

import static com.altetia.hodormobile.ui.splash.AccountScreens.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.model.account.AccessToken;
import com.altetia.hodormobile.data.internal.model.account.AccountWrapper;
import com.altetia.hodormobile.data.internal.web.WebServiceClient;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.SettingPage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /**
     * Saves, through the app's own classes, the session that a token answer with these tokens and
     * no lifetime left leaves behind.
     */
    private static void saveExpiredSession(String idToken, String refreshToken) throws Exception {
        JsonObject answer = new JsonObject();
        answer.addProperty("id_token", idToken);
        answer.addProperty("refresh_token", refreshToken);
        // expires_in 0 leaves no lifetime, so isNeedRefreshToken reports 1 right after the save.
        answer.addProperty("expires_in", 0);
        AccessToken token = new Gson().fromJson(answer, AccessToken.class);
        session().setCurrentAccount(new AccountWrapper(new Account("Demo User", "1001", Host.USER_EMAIL, 8), token));
    }

    /** J1, through the app's Dagger component: the splash refreshes an expired session and opens Home. */
    @Test
    public void expiredSessionIsRefreshedAndHomeOpens() throws Exception {
        // Uses the app's own web service client for a password grant, so the refresh token is one
        // the server actually issued. blockingFirst waits for that answer.
        AccessToken granted = new WebServiceClient(session(), new ChannelInfo(RuntimeEnvironment.getApplication()))
            .getWebService().requestToken("password", null, null, Host.USER_EMAIL, Host.USER_PASSWORD, null, null)
            .blockingFirst();
        saveExpiredSession(granted.getId_token(), granted.getRefresh_token());
        assertEquals(1, session().getCurrentAccount().isNeedRefreshToken());

        Activity splash = Host.launch();

        assertTrue(Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        SettingPage.waitForTop(Host.next(splash), HomeFragment.class);
        // the refresh grant's answer, saved by the injected use case
        assertEquals(0, session().getCurrentAccount().isNeedRefreshToken());
    }

    @Test
    public void sessionTheServerRefusesLeadsToLogin() throws Exception {
        // Neither token was issued by the server, so the refresh grant is refused and no session
        // refresh happens.
        saveExpiredSession("a.e30=.b", "refresh-token-the-server-never-issued");

        Activity splash = Host.launch();

        SettingPage.waitForTop(splash, LoginFragment.class);
        // No activity was started, so Home never opened.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
