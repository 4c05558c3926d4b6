package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.VersionData;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetVersionOnline extends UserInteractor<VersionData> {

    public static final int MODE_CAM = 0;
    public static final int MODE_HUB = 1;

    private String versionId;
    private int mode = MODE_CAM;

    // Cloning yields a fresh, unconfigured instance sharing the same service.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Inject
    GetVersionOnline(UserService userService) {
        super(userService);
    }

    public GetVersionOnline setVersionId(String versionId) {
        this.versionId = versionId;
        return this;
    }

    /**
     * Takes MODE_CAM (0) or MODE_HUB (1).
     */
    public GetVersionOnline setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    protected Observable<VersionData> buildObservable() {
        // mode defaults to MODE_CAM (0); any value other than 0 or 1 skips both cases and returns
        // null instead of an Observable.
        switch (mode) {
            case MODE_HUB:
                return userService.getHubVersion(versionId);
            case MODE_CAM:
                return userService.getCamVersion(versionId);
        }
        return null;
    }

    /**
     * Copies only the service; versionId resets to null and mode to MODE_CAM.
     */
    public GetVersionOnline copy() {
        return new GetVersionOnline(userService);
    }
}
