/*
 * Tests a real P2PProvider connected to the hub Host brings up. A second connect must keep the
 * live session and still get replies. Streams stopped right after they start must leave no receive
 * loop running.
 */
package com.altetia.hodormobile.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altetia.hodormobile.Host;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P2PProviderTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /** A connect after the 3 s window keeps the live session, even the one with id 0, and still gets replies. */
    @Test
    public void reconnectKeepsALiveSession() throws Exception {
        P2PProvider hub = new P2PProvider(HodorManagerTest.HUB_UID, "hubpass1", HodorManagerTest.HUB_MAC, "admin", 10);
        assertTrue(hub.connect());
        // The session starts with id 0, and the second connect must keep that same id.
        assertEquals(0, hub.getSessionId());
        // Sleeping 3.1 s puts the second connect past the 3 s window.
        Thread.sleep(3100);
        assertTrue(hub.connect());
        assertEquals(0, hub.getSessionId());

        AtomicReference<Object> reply = new AtomicReference<>();
        // A reply shows that the kept session still carries commands.
        CmdTransfer.getInstance().send(hub, HodorManagerTest.HUB_MAC, 10, Arrays.asList(9, 8), reply::set);
        assertTrue(Host.waitFor(() -> reply.get() != null, 5000));
    }

    /** Live view (J7) and an SD clip (J12) stopped while they start leave no receive loop running. */
    @Test
    public void streamStoppedWhileStartingLeavesNoReceiveLoop() throws Exception {
        P2PProvider hub = new P2PProvider(HodorManagerTest.HUB_UID, "hubpass1", HodorManagerTest.HUB_MAC, "admin", 10);
        assertTrue(hub.connect());
        NetWorkManager.getInstance().connect(hub, true);
        // Each stream is stopped immediately after its start call, while it may still be starting.
        NetWorkManager.getInstance().stop(hub);
        H264File.getInstance().start(hub, 0);
        H264File.getInstance().stop(hub);
        Host.settle(1000);
        // Scans the stack of every live thread for a method whose name starts with "receive" in
        // NetWorkManager or H264File; any match means a loop outlived its stop.
        assertFalse(Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream).anyMatch(frame ->
            frame.getMethodName().startsWith("receive") && (frame.getClassName().equals(NetWorkManager.class.getName())
                || frame.getClassName().equals(H264File.class.getName()))));
    }
}
