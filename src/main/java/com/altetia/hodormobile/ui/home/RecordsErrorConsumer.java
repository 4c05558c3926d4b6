/*
 * Handles a failed camera record query: casts the value to Throwable, logs it, reopens load-more
 * and drops the buffered pendingEvents so a later round starts empty.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.functions.Consumer;

 class RecordsErrorConsumer implements Consumer {
    final EventListFragment fragment;

    RecordsErrorConsumer(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.onRecordsError((Throwable) obj);
    }

    public void onRecordsError(Throwable throwable) throws Exception {
        Trace.logError(throwable);
        fragment.adapter.loadMoreComplete();
        fragment.pendingEvents.clear();
    }
}
