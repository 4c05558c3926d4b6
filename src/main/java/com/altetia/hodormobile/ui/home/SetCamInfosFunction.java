/*
 * Adapts EventListFragment.setCamInfos to an RxJava Function, casting the input to a List so the
 * camera list is stored and passed on unchanged.
 */
package com.altetia.hodormobile.ui.home;

import io.reactivex.functions.Function;

import java.util.List;

final class SetCamInfosFunction implements Function {
    private final EventListFragment fragment;

    SetCamInfosFunction(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return fragment.setCamInfos((List) obj);
    }
}
