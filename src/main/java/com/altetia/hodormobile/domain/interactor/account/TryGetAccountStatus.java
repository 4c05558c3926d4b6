/*
 * Login-status check: each execution returns accountService.isLoggedIn with nothing to configure
 * first; the package-private constructor leaves construction to injection or the factory.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class TryGetAccountStatus extends AccountInteractor<Boolean> {
    @Inject
    TryGetAccountStatus(AccountService accountService) {
        super(accountService);
    }

    @Override
    protected Observable<Boolean> buildObservable() {
        return accountService.isLoggedIn();
    }
}
