/*
 * Tests AccountServiceImpl against a WebServiceClient that talks to the server Host brings up,
 * with one CurrentAccountInfo that saves to disk and memory. Each test logs in or registers first.
 * expire then rewrites the saved token with a zero lifetime, so the next isLoggedIn has to refresh
 * it. check runs that session check on a new thread with a ten-second timeout. The saved account's
 * isNeedRefreshToken value, also read back through a fresh CurrentAccountInfo, shows the state
 * each step left.
 */
package com.altetia.hodormobile.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.cache.DiskCacheStore;
import com.altetia.hodormobile.data.cache.MemCacheStore;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.model.account.AccessToken;
import com.altetia.hodormobile.data.internal.model.account.AccountWrapper;
import com.altetia.hodormobile.data.internal.model.account.RegisterRequestBody;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.data.internal.web.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceImplTest {
    private Context app;
    private CurrentAccountInfo accountInfo;
    private AccountServiceImpl service;
    private WebService web;

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
        app = RuntimeEnvironment.getApplication();
        // The same accountInfo goes to both the web client and the service, so both see the
        // account that login saves.
        accountInfo = new CurrentAccountInfo(app, new DiskCacheStore(app), new MemCacheStore());
        ChannelInfo channel = new ChannelInfo(app);
        web = new WebServiceClient(accountInfo, channel).getWebService();
        service = new AccountServiceImpl(web, accountInfo, app, channel);
    }

    /** Keeps the saved account but lets its token run out, with the given refresh token. */
    private void expire(String refreshToken) throws Exception {
        AccountWrapper saved = accountInfo.getCurrentAccount();
        JsonObject answer = new JsonObject();
        answer.addProperty("id_token", saved.accessToken.getId_token());
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("expires_in", 0);
        // The account and id_token stay as saved; only the refresh token changes, and expires_in
        // becomes 0.
        accountInfo.setCurrentAccount(new AccountWrapper(saved.account, new Gson().fromJson(answer, AccessToken.class)));
        // Two milliseconds pass so that a token given zero seconds of life is already past its
        // expiry when checked.
        Thread.sleep(2);
    }

    /** A session check on a thread of its own: it must not wait for a lock an earlier check kept. */
    private Boolean check() {
        // A new thread each time means a lock kept by an earlier check makes this one block.
        // timeout turns that into a TimeoutException instead of a hang, and blockingFirst rethrows
        // a refused refresh as the HttpException caught below.
        return service.isLoggedIn().subscribeOn(Schedulers.newThread()).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void sessionCheckLeavesItsLockFreeWhetherTheRefreshIsGrantedOrRefused() throws Exception {
        assertTrue(service.login(Host.USER_EMAIL, Host.USER_PASSWORD).blockingFirst());
        String refreshToken = accountInfo.getCurrentAccount().accessToken.getRefresh_token();

        expire("refresh-token-the-server-never-issued");
        try {
            check();
            fail("a refused refresh passed");
        } catch (HttpException refused) {
            // The server refuses the unknown refresh token with 400.
            assertEquals(400, refused.code());
        }

        expire(refreshToken);
        // This succeeds only if the refused check above left its lock free; the second call below
        // repeats that test after a granted refresh.
        assertTrue(check());
        assertEquals(0, accountInfo.getCurrentAccount().isNeedRefreshToken());
        assertTrue(check());
    }

    /** J1, J2: an id_token is base64url, as JWTs are; the name "Zoë" puts a '_' in its payload. */
    @Test
    public void loginAndRefreshReadABase64urlIdToken() throws Exception {
        // nanoTime gives an unused address on every run, so registration never meets an existing
        // account.
        String email = "zoe" + System.nanoTime() + "@example.com";
        // Registers directly through WebService; ignoreElements drops the reply, and blockingAwait
        // waits until the call ends.
        web.register(new RegisterRequestBody("Zoë", email, "secret12", null)).ignoreElements().blockingAwait();

        assertTrue(service.login(email, "secret12").blockingFirst());
        assertEquals(email, accountInfo.getCurrentAccount().account.getEmail());
        expire(accountInfo.getCurrentAccount().accessToken.getRefresh_token());
        assertTrue(check());
        assertEquals(0, accountInfo.getCurrentAccount().isNeedRefreshToken());
    }

    @Test
    public void registeringClearsTheSavedSession() throws Exception {
        assertTrue(service.login(Host.USER_EMAIL, Host.USER_PASSWORD).blockingFirst());
        String email = "clear" + System.nanoTime() + "@example.com";

        // Registering through the service while logged in must replace the session saved on disk.
        assertTrue(service.register(email, "secret12", null).blockingFirst());

        // read back from disk as the next start of the app does
        assertEquals(2, new CurrentAccountInfo(app, new DiskCacheStore(app), new MemCacheStore())
            .getCurrentAccount().isNeedRefreshToken());
        // The new account must still be able to log in afterwards.
        assertTrue(service.login(email, "secret12").blockingFirst());
    }
}
