/*
 * Registration use case: username and password come from chained setters and are read when
 * buildObservable calls accountService.register.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SignUpWithUsername extends AccountInteractor<Boolean> {
    private String username;
    private String password;
    private String pushToken;

    public SignUpWithUsername setUsername(String username) {
        this.username = username;
        return this;
    }

    public SignUpWithUsername setPassword(String password) {
        this.password = password;
        return this;
    }

    @Inject
    public SignUpWithUsername(AccountService accountService) {
        super(accountService);
    }

    @Override
    protected Observable<Boolean> buildObservable() {
        // Fields are read at call time, not when set, so the setters must run before execution;
        // any left unset are passed as null.
        return accountService.register(username, password, pushToken);
    }
}
