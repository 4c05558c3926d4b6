/*
 * Camera-rename use case: chained setters store camId and name, and buildObservable passes both to
 * userService.renameCam when the observable is built.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ChangeCamName extends UserInteractor<Boolean> {

    private String camId;
    private String name;

    public ChangeCamName setCamId(String camId) {
        this.camId = camId;
        return this;
    }

    public ChangeCamName setName(String name) {
        this.name = name;
        return this;
    }

    @Inject
    ChangeCamName(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<Boolean> buildObservable() {
        // Both values are read here, not at set time, so either one left unset is passed as null.
        return userService.renameCam(camId, name);
    }
}
