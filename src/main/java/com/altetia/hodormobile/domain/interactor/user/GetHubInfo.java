/*
 * Hub-list use case: buildObservable calls userService.getHubList with the forceRefresh flag set
 * through the chained setter.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetHubInfo extends UserInteractor<List<HubInfo>> {
    /**
     * Defaults to false and is never reset after execution, so setting it to true affects every
     * later run of this instance.
     */
    private boolean forceRefresh = false;

    public GetHubInfo setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return this;
    }

    @Inject
    public GetHubInfo(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<List<HubInfo>> buildObservable() {
        return userService.getHubList(forceRefresh);
    }
}
