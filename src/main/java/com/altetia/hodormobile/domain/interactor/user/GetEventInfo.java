package com.altetia.hodormobile.domain.interactor.user;

import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.service.UserService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetEventInfo extends UserInteractor<List<EventInfo>> {

    private String startDate;

    @Inject
    GetEventInfo(UserService userService) {
        super(userService);
    }

    public GetEventInfo setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * Always passes true as the first getEventList argument; only startDate varies, and it must be set
     * first.
     */
    @Override
    protected Observable<List<EventInfo>> buildObservable() {
        return userService.getEventList(true, startDate);
    }
}
