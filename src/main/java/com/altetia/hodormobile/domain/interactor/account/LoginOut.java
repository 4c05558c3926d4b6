/*
 * Logout use case: each execution builds its observable from accountService.logout, with no inputs
 * to set beforehand.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginOut extends AccountInteractor<Boolean> {
    @Inject
    public LoginOut(AccountService accountService) {
        super(accountService);
    }

    @Override
    protected Observable<Boolean> buildObservable() {
        // The Boolean emitted is whatever logout reports.
        return accountService.logout();
    }
}
