/*
 * Camera-list use case: buildObservable asks userService.getCamList for the list, passing the
 * forceRefresh flag set through the chained setter.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetCamInfo extends UserInteractor<List<CamInfo>> {
    /**
     * Starts false and is never reset after execution, so a true value stays in effect for later
     * runs on this instance.
     */
    private boolean forceRefresh = false;

    public GetCamInfo setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    @Inject
    GetCamInfo(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<List<CamInfo>> buildObservable() {
        return userService.getCamList(forceRefresh);
    }
}
