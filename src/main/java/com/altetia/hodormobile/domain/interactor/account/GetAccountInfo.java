package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.model.Account;
import com.altetia.hodormobile.domain.service.AccountService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetAccountInfo extends AccountInteractor<Account> {
    @Inject
    GetAccountInfo(AccountService accountService) {
        super(accountService);
    }

    /**
     * Has no setters, so each execution simply asks accountService for the current account through
     * getAccount.
     */
    @Override
    protected Observable<Account> buildObservable() {
        return accountService.getAccount();
    }
}
