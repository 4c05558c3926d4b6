/*
 * Hub-adding use case: setHubId stores the id, and buildObservable reads it at call time to call
 * userService.addHub.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AddHub extends UserInteractor<Boolean> {

    private String hubId;

    @Inject
    AddHub(UserService userService) {
        super(userService);
    }

    public AddHub setHubId(String hubId) {
        this.hubId = hubId;
        return this;
    }

    @Override
    protected Observable<Boolean> buildObservable() {
        // A hubId left unset reaches addHub as null.
        return userService.addHub(hubId);
    }
}
