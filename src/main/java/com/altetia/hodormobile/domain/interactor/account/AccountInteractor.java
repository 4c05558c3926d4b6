/*
 * Base for the account use cases: it holds the AccountService that each subclass's buildObservable
 * calls, set once through the constructor.
 */
package com.altetia.hodormobile.domain.interactor.account;

import com.altetia.hodormobile.domain.interactor.Interactor;
import com.altetia.hodormobile.domain.service.AccountService;

abstract class AccountInteractor<T> extends Interactor<T> {
    AccountService accountService;

    AccountInteractor(AccountService accountService) {
        this.accountService = accountService;
    }
}
