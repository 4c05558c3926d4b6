/*
 * Login use case set up through chained setters: username and password are stored on the instance
 * and read only when buildObservable passes them to accountService.login.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginWithUsername extends AccountInteractor<Boolean> {
    private String username;
    private String password;

    public LoginWithUsername setUsername(String username) {
        this.username = username;
        return this;
    }

    public LoginWithUsername setPassword(String password) {
        this.password = password;
        return this;
    }

    @Inject
    public LoginWithUsername(AccountService authService) {
        super(authService);
    }

    @Override
    protected Observable<Boolean> buildObservable() {
        // Unset fields reach login as null, so set both before executing.
        return accountService.login(username, password);
    }
}
