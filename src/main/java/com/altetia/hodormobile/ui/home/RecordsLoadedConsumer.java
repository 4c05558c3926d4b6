/*
 * Collects one camera's SD-card record list per call, counting finished cameras in completedCams
 * and turning each record value into an EventInfo in pendingEvents. When every camera in camInfos
 * has reported, the buffer replaces the shown events, the adapter is notified, the spinner stops
 * and rdtDisposable is disposed to end the stream.
 */
package com.altetia.hodormobile.ui.home;

import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.p2p.p2pmodol.RdtRecordList;
import com.altetia.hodormobile.util.TwoBind;

import io.reactivex.functions.Consumer;

 class RecordsLoadedConsumer implements Consumer {
    EventListFragment fragment;

    @Override
    public final void accept(Object obj) throws Exception {
        this.onRecordsLoaded((TwoBind<CamInfo, RdtRecordList>) obj);
    }

    public void onRecordsLoaded(TwoBind<CamInfo, RdtRecordList> bind) throws Exception {
        fragment.completedCams++;
        Trace.logDebug("isFromSdCard  accept" + bind.b.count() + fragment.pendingEvents.size() + "    " + fragment.events.size());
        for (int i = 0; i < bind.b.count(); i++) {
            Trace.logDebug("sss" + bind.b.getValue(i));
            // Each record value is narrowed to int and paired with the camera's name, MAC, UID and
            // serial.
            fragment.pendingEvents.add(new EventInfo(bind.a.getName(), bind.b.getValue(i).intValue(), bind.a.getCamMac(),
                    bind.a.getTutkUid(), bind.a.getSn()));
        }
        if (fragment.completedCams >= fragment.camInfos.size()) {
            fragment.events.clear();
            fragment.events.addAll(fragment.pendingEvents);
            fragment.pendingEvents.clear();
            fragment.rv.getAdapter().notifyDataSetChanged();
            fragment.swipeRefreshlayout.setRefreshing(false);
            fragment.adapter.loadMoreComplete();
            fragment.rdtDisposable.dispose();
        }
    }
}
