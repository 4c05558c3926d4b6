/*
 * Sends a two-value command for one hub through the shared hodorManager and, on reply, emits a
 * two-int array.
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
 * sn, uid and helper must be set before subscribe, and helper.hodorManager must already be
 * injected or sendCommand throws.
 */
class GetHubSdCardSizeOnSubscribe implements ObservableOnSubscribe<int[]> {
    String sn;
    String uid;
    CmdHelper helper;

    @Override
    public void subscribe(final ObservableEmitter<int[]> emitter) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Unlike the delete command, this data list carries only the two leading values and no
        // argument.
        List list = new ArrayList();
        list.add(0x9);
        list.add(0x1);
        map.put("data", list);
        map.put("sn", sn);
        map.put("uid", uid);
        // emitter is declared final so this anonymous callback can capture it and emit when the
        // reply comes.
        helper.hodorManager.sendCommand(map, new HodorManagerCallback() {
            @Override
            public void onResult(Object result) {
                Trace.logDebug("getHubSdCardSize  : " + result.toString());
                emitter.onNext(new int[]{1, 2});
            }
        });
    }
}
