/*
 * Builds a delete-file command for one hub, sends it through the shared hodorManager, and emits
 * true when a reply arrives.
 */
package com.altetia.hodormobile.p2p;

import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fileId goes into the payload as its third entry; sn, uid, helper and an injected hodorManager
 * are all needed before subscribe.
 */
class DeleteSdCardFileOnSubscribe implements ObservableOnSubscribe<Boolean> {
    String sn;
    String uid;
    Integer fileId;
    CmdHelper helper;

    @Override
    public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // The list is raw because it mixes int literals with the Integer fileId under the data
        // key.
        List list = new ArrayList();
        list.add(0x9);
        list.add(0x6);
        list.add(fileId);
        map.put("data", list);
        map.put("sn", sn);
        map.put("uid", uid);
        helper.hodorManager.sendCommand(map, new HodorManagerCallback() {
            @Override
            public void onResult(Object result) {
                // Any reply is logged and answered with true, whatever its content.
                Trace.logDebug("deleteSdCardFile  : " + result.toString());
                emitter.onNext(true);
            }
        });
    }
}
