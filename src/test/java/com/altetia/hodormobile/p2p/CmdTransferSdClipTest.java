/*
 * Checks that a hub notice answering a pending CmdTransfer request both reaches that request's
 * callback and posts SDVideoPlayEvent on the default EventBus. The request goes through a
 * P2PProvider that only records the frame it is given, and the reply is built to match that frame.
 */
package com.altetia.hodormobile.p2p;

import static org.junit.Assert.assertEquals;

import com.altetia.hodormobile.domain.event.SDVideoPlayEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmdTransferSdClipTest {
    private final List<SDVideoPlayEvent> posted = new ArrayList<>();

    @Subscribe
    public void onSdVideoPlay(SDVideoPlayEvent event) {
        posted.add(event);
    }

    /** The hub's 0x90/0 reply 9, 4, 1 (the SD clip is sent) reaches the caller and posts SDVideoPlayEvent. */
    @Test
    public void finishedSdClipNoticeIsPosted() {
        byte[][] sent = new byte[1][];
        // sendCommand keeps the frame instead of sending it, so the test can read its sequence
        // number.
        P2PProvider provider = new P2PProvider() {
            @Override
            public void sendCommand(byte[] data) {
                sent[0] = data;
            }
        };
        List<Object> replies = new ArrayList<>();
        CmdTransfer.getInstance().send(provider, "A0B1C2D3E401", 5,
            Arrays.<Object>asList(9, 3, "B0C1D2E3F401", 1714761600), replies::add);
        NetCommand notice = new NetCommand((byte) 0x90, (byte) 0, new byte[]{9, 4, 1}, "A0B1C2D3E401");
        // handleResponse pairs a reply with its request by sequence number, so the notice copies
        // the one parsed from the sent frame.
        notice.seqNo = new NetCommand(sent[0]).seqNo;

        // Registered just before the notice, so only the event the notice causes is recorded.
        EventBus.getDefault().register(this);
        CmdTransfer.getInstance().handleResponse(notice.toBytes());
        assertEquals(1, posted.size());
        assertEquals(1, replies.size());
    }
}
