package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ResetPassword extends AccountInteractor<Boolean> {

    private String email;

    public ResetPassword setEmail(String email) {
        this.email = email;
        return this;
    }

    @Inject
    ResetPassword(AccountService accountService) {
        super(accountService);
    }

    /**
     * The email is read at build time, so call setEmail before executing or resetPassword receives
     * null.
     */
    @Override
    protected Observable<Boolean> buildObservable() {
        return accountService.resetPassword(this.email);
    }
}
