/*
 * Time-zone update use case: setTimeZone stores an int that buildObservable passes to
 * userService.setTimeZone at execution.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateTimeZone extends UserInteractor<Boolean> {

    /**
     * An int field defaults to 0, so executing without calling setTimeZone sends 0.
     */
    private int timeZone;

    @Inject
    UpdateTimeZone(UserService userService) {
        super(userService);
    }

    public UpdateTimeZone setTimeZone(int timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    @Override
    protected Observable<Boolean> buildObservable() {
        return userService.setTimeZone(timeZone);
    }
}
