/*
 * Tests HodorManager's connect and command paths against the hub Host brings up, using the
 * singleton from getInstance. Connect results arrive as EventConnetComplete events, which
 * Completions records by hub mac and by uid. Tests wait on those maps, then send commands in one
 * of two ways: through CmdHelper's blocking observables, or through send, which calls sendCommand
 * with an options map and returns the first value its callback got.
 */
package com.altetia.hodormobile.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.events.EventConnetComplete;
import com.altetia.hodormobile.p2p.p2pmodol.CamInfoP2p;
import com.altetia.hodormobile.p2p.p2pmodol.ConnectOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HodorManagerTest {
    /**
     * Package-private so the other p2p tests reach the same hub and camera.
     */
    static final String HUB_UID = "HUBUID00000000000001";
    static final String HUB_MAC = "A0B1C2D3E401";
    static final String FRONT_DOOR = "B0C1D2E3F401";

    private final Completions completions = new Completions();
    private HodorManager manager;

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
        manager = HodorManager.getInstance();
        // Registered in setUp so the connect events of every test land in Completions.
        EventBus.getDefault().register(completions);
    }

    /** Connects the hub, reads a camera's status, turns monitoring off and reads it back, then on again. */
    @Test
    public void drivesTheHubThroughHodorManagerAndCmdHelper() throws Exception {
        CmdHelper cmdHelper = new CmdHelper();
        cmdHelper.hodorManager = manager;
        manager.connect(new ConnectOptions(HUB_UID, HUB_MAC, "hubpass1", "admin", 10));
        // The entry appears only once the connect posts its result; its value tells whether the
        // connect succeeded.
        assertTrue(Host.waitFor(() -> completions.bySn.get(HUB_MAC) != null, 15000));
        assertTrue(completions.bySn.get(HUB_MAC));

        CamInfoP2p status = cmdHelper.getCamInfo(FRONT_DOOR, HUB_UID, 2).blockingFirst();
        assertEquals(1, status.pirState);
        assertEquals(80, status.battery);
        assertTrue(cmdHelper.setMonitor(FRONT_DOOR, HUB_UID, false).blockingFirst());
        // Reading the status back shows that the monitor change reached the camera.
        assertEquals(0, cmdHelper.getCamInfo(FRONT_DOOR, HUB_UID, 2).blockingFirst().pirState);
        assertTrue(cmdHelper.setMonitor(FRONT_DOOR, HUB_UID, true).blockingFirst());
        assertEquals(1, cmdHelper.getCamInfo(FRONT_DOOR, HUB_UID, 2).blockingFirst().pirState);
    }

    /** A hub that refuses the password: the connect completes as not connected and nothing can be sent. */
    @Test
    public void wrongHubPasswordDoesNotConnect() throws Exception {
        manager.connect(new ConnectOptions(HUB_UID, HUB_MAC, "not-the-password", "admin", 10));
        assertTrue(Host.waitFor(() -> completions.bySn.get(HUB_MAC) != null, 15000));
        assertFalse(completions.bySn.get(HUB_MAC));
        // A refused connect leaves no usable provider, so a command gets this message from the
        // callback.
        assertEquals("P2PProvider is null or disconnected", send(HUB_UID, 3, 3));
    }

    /** Commands the manager cannot send, and a reconnect of a hub it does not know, still answer. */
    @Test
    public void answersWhatItCannotDo() throws Exception {
        assertEquals("P2PProvider is null or disconnected", send("NO-SUCH-HUB", 3, 3));
        // Data with one element instead of two is refused with this message.
        assertEquals("Invalid command", send(HUB_UID, 3));

        manager.reconnectByUid("NO-SUCH-HUB");
        // Even for an unknown uid, the manager posts a completion, which here must say not
        // connected.
        assertTrue(Host.waitFor(() -> completions.byUid.containsKey("NO-SUCH-HUB"), 5000));
        assertFalse(completions.byUid.get("NO-SUCH-HUB"));
    }

    /** Sends data to the camera through the manager and returns what its callback got. */
    private Object send(String uid, Object... data) {
        Map<String, Object> options = new HashMap<>();
        // Wrapped in a resizable ArrayList rather than the fixed-size list that Arrays.asList
        // returns.
        options.put("data", new ArrayList<>(Arrays.asList(data)));
        options.put("sn", FRONT_DOOR);
        options.put("uid", uid);
        List<Object> result = new ArrayList<>();
        manager.sendCommand(options, result::add);
        // Only a callback that ran before sendCommand returned is seen here; otherwise this
        // returns null.
        return result.isEmpty() ? null : result.get(0);
    }

    /** The connect results the manager posts, by hub mac and by uid. */
    public static class Completions {
        final Map<String, Boolean> bySn = new ConcurrentHashMap<>();
        final Map<String, Boolean> byUid = new ConcurrentHashMap<>();

        @Subscribe
        public void onEvent(EventConnetComplete event) {
            Boolean connected = (Boolean) event.getInfo().get("connected");
            // String.valueOf stores an absent sn or uid under the key "null" instead of failing.
            bySn.put(String.valueOf(event.getInfo().get("sn")), connected);
            byUid.put(String.valueOf(event.getInfo().get("uid")), connected);
        }
    }
}
