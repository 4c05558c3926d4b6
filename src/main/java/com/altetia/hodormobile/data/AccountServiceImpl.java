/*
 * Implements the account side of the app with RxJava. Each method wraps a WebService call, and a
 * call that changes the session writes its result into the shared CurrentAccountInfo and then
 * calls notifyDataChanged. Login requests a password-grant token, builds an AccountWrapper from it
 * and then fires a separate server login call; refreshToken does the same with a refresh-token
 * grant. isLoggedIn takes refreshLock before checking whether a refresh is needed, and each branch
 * after it, including refreshToken's success and error paths, releases the lock. setUserService
 * must run before logout, because logout clears the UserService caches.
 */
package com.altetia.hodormobile.data;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.internal.model.BaseResponse;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.data.internal.model.account.AccessToken;
import com.altetia.hodormobile.data.internal.model.account.AccountWrapper;
import com.altetia.hodormobile.data.internal.model.account.BaiduTokenRequestBody;
import com.altetia.hodormobile.data.internal.model.account.GMSTokenRequestBody;
import com.altetia.hodormobile.data.internal.model.account.LoginRequestBody;
import com.altetia.hodormobile.data.internal.model.account.LogoutRequestBody;
import com.altetia.hodormobile.data.internal.model.account.PasswordResetRequestBody;
import com.altetia.hodormobile.data.internal.model.account.RegisterRequestBody;
import com.altetia.hodormobile.data.internal.util.OSUtils;
import com.altetia.hodormobile.data.internal.web.WebService;
import com.altetia.hodormobile.domain.SessionFailureException;
import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.service.AccountService;
import com.altetia.hodormobile.domain.service.UserService;
import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.HttpException;

/**
 * A single instance is shared, so every caller sees the same refreshLock and the same userService
 * set through setUserService.
 */
@Singleton
public class AccountServiceImpl implements AccountService {

    private final WebService webService;
    private final CurrentAccountInfo currentAccountInfo;
    private final Context context;
    private final ChannelInfo channelInfo;
    /**
     * Stays null until setUserService runs (ProxyUserServiceImpl's constructor calls it), and the
     * local branch of logout calls through it.
     */
    private UserService userService;
    /**
     * The client id, client key and scope are sent with both the password grant and the refresh
     * grant.
     */
    private final String clientId = "YOUR_CLIENT_ID";
    private final String clientKey = "YOUR_CLIENT_SECRET";
    /**
     * Under the OpenID Connect convention, offline_access asks the token endpoint to also return a
     * refresh token, which refreshToken later reads.
     */
    private final String scope = "openid profile email offline_access";
    /**
     * Taken in isLoggedIn's subscribe; every exit of the refresh check, including
     * updateAccountFromToken and refreshToken's error handler, unlocks it.
     */
    private ReentrantLock refreshLock = new ReentrantLock();

    @Inject
    AccountServiceImpl(WebService webService, CurrentAccountInfo currentAccountInfo, Context context, ChannelInfo channelInfo) {
        this.webService = webService;
        this.currentAccountInfo = currentAccountInfo;
        this.context = context;
        this.channelInfo = channelInfo;
    }

    @Override
    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    @Override
    public Observable<Boolean> register(String email, String password, String pushToken) {
        RegisterRequestBody body = new RegisterRequestBody(email, email, password, pushToken);
        return webService.register(body).doOnError((Consumer<? super Throwable>) throwable -> {
            currentAccountInfo.setCurrentAccount(null);
            currentAccountInfo.notifyDataChanged();
        }).subscribeOn(Schedulers.io()).map((Function<Void, Boolean>) aVoid -> {
            currentAccountInfo.setCurrentAccount(null);
            currentAccountInfo.notifyDataChanged();
            return true;
        });
    }

    /**
     * When channelInfo.api_baseurl contains the fixed substring checked below, the account fields
     * come straight from AccessToken getters; otherwise they come from the id_token payload. The
     * wrapper is stored through setCurrentAccount, and that call's Boolean is the value emitted.
     */
    private Observable<Boolean> loginWithToken(String email, AccessToken accessToken) {

        //构造account
        AccountWrapper accountWrapper;
        if (channelInfo.api_baseurl.contains("intl.service.example")) {
            accountWrapper = new AccountWrapper(new Account(accessToken.getName(), accessToken.getUserID(), accessToken.getEmail(), accessToken.getTimezone()), accessToken);
        } else {
            Gson gson = new Gson();
            String idToken = accessToken.getId_token();
            // Takes the second dot-separated part of the JWT (header.payload.signature),
            // decodes it as URL-safe Base64, as JWTs are written, and maps the JSON onto Account. A
            // token with no '.' throws ArrayIndexOutOfBoundsException here, outside the try below.
            Account account = gson.fromJson(new String(Base64.decode(idToken.split("\\.")[1].getBytes(), Base64.URL_SAFE)), Account.class);
            accountWrapper = new AccountWrapper(account, accessToken);
        }

        try {
            // If setCurrentAccount throws, the exception becomes an error Observable instead of
            // escaping the flatMap that called this method.
            return Observable.just(currentAccountInfo.setCurrentAccount(accountWrapper));
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    /**
     * On the refresh path, decodes the new id_token payload the same way loginWithToken does, then
     * replaces the account and the access data on the existing wrapper, notifies listeners and
     * releases refreshLock.
     */
    private Observable<Boolean> updateAccountFromToken(AccessToken accessToken) {
        Gson gson = new Gson();
        String idToken = accessToken.getId_token();
        Account account = gson.fromJson(new String(Base64.decode(idToken.split("\\.")[1].getBytes(), Base64.URL_SAFE)), Account.class);

        // Mutates the wrapper in place rather than replacing it, so getCurrentAccount must already
        // return a non-null wrapper.
        currentAccountInfo.getCurrentAccount().account = account;
        currentAccountInfo.getCurrentAccount().refreshAccess(accessToken);
        currentAccountInfo.notifyDataChanged();
        if (refreshLock.isLocked()) {
            refreshLock.unlock();
        }
        return Observable.just(true);
    }


    public Observable<Boolean> refreshToken() {
        // The stored refresh token is read when refreshToken is called, not when the result is
        // subscribed. The username and password slots are null for this grant.
        Observable<AccessToken> accessTokenObservable = webService.requestToken("refresh_token", clientId, clientKey, null, null, currentAccountInfo.getCurrentAccount().accessToken.getRefresh_token(), scope);
        return accessTokenObservable.doOnError((Consumer<? super Throwable>) throwable -> {
            if (refreshLock.isLocked())
                refreshLock.unlock();
        }).flatMap((Function<AccessToken, ObservableSource<? extends Boolean>>) accessToken -> updateAccountFromToken(accessToken));
    }

    @Override
    public Observable<Boolean> login(String email, String password) {


        // Password grant: email and password fill the fourth and fifth arguments, and the
        // refresh-token slot is null.
        Observable<AccessToken> accessTokenObservable = webService.requestToken("password", clientId, clientKey, email, password, null, scope);
        return accessTokenObservable.flatMap((Function) accessToken -> {
            return loginWithToken(email, (AccessToken) accessToken);
        }).map((Function<Boolean, Boolean>) success -> {
            // Starts webService.login with the same credentials on its own subscription. Its
            // outcome is not waited for and does not change the emitted value, which stays the
            // setCurrentAccount result.
            webService.login(new LoginRequestBody(email, password)).ignoreElements().subscribe();
            return success;
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                // Only HTTP failures get their error body logged; every throwable, HTTP or not, is
                // returned through Observable.error(throwable).
                if (throwable instanceof HttpException) {
                    Trace.logDebug("fuccck" + ((HttpException) throwable).response().errorBody().string());
                }
                return Observable.error(throwable);
            }
        });
    }

    @Override
    public Observable<Boolean> logout() {
        // serverLogout tells the server to drop this device; localLogout swaps in an empty
        // AccountWrapper and then clears the user caches.
        Observable<Boolean> serverLogout = webService.logout(new LogoutRequestBody(channelInfo.deviceId)).map(new Function<BaseResponse, Boolean>() {
            @Override
            public Boolean apply(BaseResponse baseResponse) throws Exception {
                return baseResponse.isSuccess();
            }
        });
        // Observable.create runs its body only on subscription, so the account reset happens
        // inside the merged stream, not when logout is called.
        Observable<Boolean> localLogout = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                emitter.onNext(currentAccountInfo.setCurrentAccount(new AccountWrapper()));
                emitter.onComplete();
            }
        }).flatMap((Function<Object, ObservableSource<Boolean>>) o -> userService.logout());
        // The Throwable handler answers every failure with Observable.just(true), whatever the cause.
        return Observable.mergeDelayError(serverLogout, localLogout).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                return Observable.just(true);
            }
        }).lastElement().toObservable();
    }

    @Override
    public Observable<Void> syncTimeZones() {

        // Passes the WebService call through unchanged.
        return webService.syncTimeZones();
    }

    @Override
    public Observable<Boolean> isLoggedIn() {
        // Emits the Integer from isNeedRefreshToken: 1 starts refreshToken, 0 emits true, and any
        // other value throws SessionFailureException. In every branch the lock taken in subscribe
        // is released, either directly or inside refreshToken.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                Trace.logDebug("isNeedR +islock？" + refreshLock.isLocked() + "    " + currentAccountInfo.getCurrentAccount().isNeedRefreshToken() + "" + "   " + currentAccountInfo.getCurrentAccount().toString());
                refreshLock.lock();
                // No onComplete follows, so downstream receives this one value without a
                // completion signal.
                emitter.onNext(currentAccountInfo.getCurrentAccount().isNeedRefreshToken());
            }
        }).flatMap((Function<Integer, ObservableSource<? extends Boolean>>) isNeedRefreshToken -> {

            if (isNeedRefreshToken == 1) {
                return refreshToken();
            }
            // A value such as 2 or -1 lands here: the lock is released before the exception is
            // thrown.
            if (isNeedRefreshToken != 0) {
                refreshLock.unlock();
                throw new SessionFailureException();
            }

            refreshLock.unlock();
            return Observable.just(true);
        });
    }

    @Override
    public Observable<Account> getAccount() {
        // Reads the current account when subscribed and emits it once, with no completion.
        return Observable.create(new ObservableOnSubscribe<Account>() {
            @Override
            public void subscribe(ObservableEmitter<Account> emitter) throws Exception {
                emitter.onNext(currentAccountInfo.getCurrentAccount().getAccount());
            }
        });
    }

    @Override
    public Observable<Boolean> registerPushToken(String token, String baiduUserId, String provider) {


        // The provider "baidu" also sends the Baidu user id; any other provider string goes to the
        // FCM endpoint. Both bodies carry the device model, the locale tag and the channel device
        // id. A null provider throws NullPointerException before any request is made.
        if (provider.equals("baidu")) {
            return webService.postBaiduToken(
                    new BaiduTokenRequestBody(token, baiduUserId, Build.MODEL, OSUtils.getLocaleTag(), channelInfo.deviceId)).map((Function<BaseResponse, Boolean>) BaseResponse::isSuccess);
        }
        return webService.postFcmToken(new GMSTokenRequestBody(token, Build.MODEL, OSUtils.getLocaleTag(), channelInfo.deviceId)).map((Function<BaseResponse, Boolean>) BaseResponse::isSuccess);
    }

    @Override
    public Observable<Boolean> resetPassword(String email) {
        // Emits true for each item the call emits; an HTTP error passes through map to the caller.
        return webService.resetPassword(new PasswordResetRequestBody(email)).map((Function<Void, Boolean>) aVoid -> true);
    }
}
