/*
 * Time-zone list use case: each execution returns userService.getTimeZoneList, with nothing to
 * configure.
 */
package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetTimeZone extends UserInteractor<List<TimeZoneInfo>> {

    @Inject
    GetTimeZone(UserService userService) {
        super(userService);
    }

    @Override
    protected Observable<List<TimeZoneInfo>> buildObservable() {
        // The argument is fixed at false; no setter changes it.
        return userService.getTimeZoneList(false);
    }
}
