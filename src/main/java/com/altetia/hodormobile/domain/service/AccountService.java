/*
 * Declares account operations: password reset, login, registration, logout, push-token
 * registration, time-zone sync and login-state and account queries. Each result is an RxJava
 * Observable rather than a direct value, and setUserService hands in a UserService dependency.
 */
package com.altetia.hodormobile.domain.service;

import com.altetia.hodormobile.domain.model.Account;

import io.reactivex.Observable;

public interface AccountService {
    Observable<Boolean> resetPassword(String email);

    Observable<Boolean> login(String email, String password);

    Observable<Boolean> register(String email, String password, String pushToken);

    void setUserService(UserService userService);

    Observable<Boolean> logout();

    Observable<Boolean> registerPushToken(String token, String baiduUserId, String provider);

    Observable<Void> syncTimeZones();

    Observable<Boolean> isLoggedIn();

    Observable<Account> getAccount();
}
