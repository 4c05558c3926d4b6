/*
 * Hub-removal use case: setHubId stores the id, and buildObservable hands it to
 * userService.removeHub when executed.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class DeleteHub extends UserInteractor<Boolean> {

    private String hubId;

    @Inject
    DeleteHub(UserService userService) {
        super(userService);
    }

    public DeleteHub setHubId(String hubId) {
        this.hubId = hubId;
        return this;
    }

    @Override
    protected Observable<Boolean> buildObservable() {
        // Reads hubId at build time, so set it first; otherwise null is passed.
        return userService.removeHub(hubId);
    }
}
