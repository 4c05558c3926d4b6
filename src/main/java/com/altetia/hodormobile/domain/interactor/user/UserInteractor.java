package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.interactor.Interactor;
import com.altetia.hodormobile.domain.service.UserService;

/**
 * Abstract class for a Interactor in this application.
 */
abstract class UserInteractor<T> extends Interactor<T> {

    /**
     * Protected so subclasses can reach it in buildObservable and in their copy methods.
     */
    protected UserService userService;

    UserInteractor(UserService userService) {
        this.userService = userService;
    }
}
