package com.altetia.hodormobile.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altetia.hodormobile.Host;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Commands sent through CmdTransfer and a real P2PProvider to the hub stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CmdTransferTest {
    private static final String GARDEN = "B0C1D2E3F402";

    private P2PProvider hub;

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
        // HodorManager's argument order: uid, password, hub mac, account
        hub = new P2PProvider(HodorManagerTest.HUB_UID, "hubpass1", HodorManagerTest.HUB_MAC, "admin", 10);
        assertTrue(hub.connect());
    }

    /** Two requests in flight each get their own reply, matched by sequence number. */
    @Test
    public void eachReplyReachesTheRequestItAnswers() throws Exception {
        AtomicReference<Object> frontDoor = new AtomicReference<>();
        AtomicReference<Object> garden = new AtomicReference<>();
        AtomicReference<Object> version = new AtomicReference<>();
        CmdTransfer transfer = CmdTransfer.getInstance();
        transfer.send(hub, HodorManagerTest.FRONT_DOOR, 10, Arrays.asList(3, 3), frontDoor::set);
        transfer.send(hub, GARDEN, 10, Arrays.asList(3, 3), garden::set);
        transfer.send(hub, HodorManagerTest.HUB_MAC, 10, Arrays.asList(9, 8), version::set);
        assertTrue(Host.waitFor(() -> frontDoor.get() != null && garden.get() != null && version.get() != null, 5000));

        // 3/3: type, subtype, state, monitoring, battery (mV), ...
        List<?> front = (List<?>) frontDoor.get();
        assertEquals(Arrays.asList((byte) 3, (byte) 3), front.subList(0, 2));
        assertEquals((byte) 1, front.get(3));
        assertEquals(3900, front.get(4));
        List<?> back = (List<?>) garden.get();
        assertEquals((byte) 0, back.get(3));
        assertEquals(3600, back.get(4));
        // 9/8: the hub's version digits (010002) and hardware version (000001), one a byte
        assertEquals(Arrays.<Object>asList((byte) 9, (byte) 8, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0,
            (byte) 2, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1), version.get());
    }

    /** A request nobody answers (the hub has no such camera) ends with "timeout" after its time. */
    @Test
    public void unansweredRequestTimesOut() throws Exception {
        // Robolectric empties the main looper after each test, so the singleton's periodic check
        // lives only in the test that made it; a new transfer schedules its own on this test's.
        Constructor<CmdTransfer> make = CmdTransfer.class.getDeclaredConstructor();
        make.setAccessible(true);
        CmdTransfer transfer = make.newInstance();
        AtomicReference<Object> result = new AtomicReference<>();
        long sent = System.currentTimeMillis();
        transfer.send(hub, "B0C1D2E3F4FF", 1, Arrays.asList(3, 3), result::set);

        assertTrue(Host.waitFor(() -> result.get() != null, 15000));
        assertEquals("timeout", result.get());
        assertTrue(System.currentTimeMillis() - sent >= 1000);
    }
}
