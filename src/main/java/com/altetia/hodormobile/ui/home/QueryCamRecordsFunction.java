/*
 * Adapts EventListFragment.queryCamRecords to an RxJava Function: each input is cast to CamInfo
 * and mapped to that camera's record-list observable, paired with the camera.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.model.CamInfo;

import io.reactivex.functions.Function;

final class QueryCamRecordsFunction implements Function {
    private final EventListFragment fragment;

    QueryCamRecordsFunction(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return fragment.queryCamRecords((CamInfo) obj);
    }
}
