/*
 * Interactor whose stream is AccountService.syncTimeZones, so any way of running it makes that
 * sync call; Void means no useful item is expected.
 */
package com.altetia.hodormobile.domain.interactor;

import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

public class UrlTest extends Interactor<Void> {

    private final AccountService accountService;

    public UrlTest(AccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    protected Observable<Void> buildObservable() {
        return accountService.syncTimeZones();
    }
}
