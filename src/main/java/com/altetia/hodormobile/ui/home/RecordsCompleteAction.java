/*
 * When the record stream completes, replaces the shown events with the buffered pendingEvents,
 * empties the buffer, stops the refresh spinner and reopens load-more.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.functions.Action;

 class RecordsCompleteAction implements Action {
    EventListFragment fragment;

    @Override
    public final void run() throws Exception {
        Trace.logDebug("isFromSdCard  complete");
        fragment.events.clear();
        fragment.events.addAll(fragment.pendingEvents);
        fragment.pendingEvents.clear();
        fragment.swipeRefreshlayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }
}
