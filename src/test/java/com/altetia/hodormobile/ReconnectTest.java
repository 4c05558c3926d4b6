/*
 * Robolectric tests that log in through Splash into Home, then check that the hubs in
 * HodorManager.providers reconnect after network changes and after Home returns to the foreground.
 * logIn drives the activities by hand and returns only once every provider is connected. Each test
 * then registers a Connects subscriber, so only connects completed after login are counted.
 * allReconnected joins two views: every provider's uid must have posted a successful
 * EventConnetComplete, and every provider must report connected now. A network change reaches the
 * app either through the broadcast in networkChanged or through the NetworkCallback found on the
 * shadow ConnectivityManager.
 */
package com.altetia.hodormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.altetia.hodormobile.events.EventConnetComplete;
import com.altetia.hodormobile.events.EventPermissionsResult;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.P2PProvider;
import com.altetia.hodormobile.ui.HomeActivity;
import com.altetia.hodormobile.ui.SplashActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {
    /** Uids of the hubs whose connection completed, from the moment the test starts listening. */
    public static class Connects {
        /**
         * A copy-on-write list lets waitFor read the uids on the test thread while the subscriber
         * adds them on whichever thread posts the event.
         */
        final List<Object> uids = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onConnected(EventConnetComplete event) {
            // Boolean.TRUE.equals counts only an explicit true, so failed connects and events
            // without a "connected" entry are ignored.
            if (Boolean.TRUE.equals(event.getInfo().get("connected"))) {
                uids.add(event.getInfo().get("uid"));
            }
        }
    }

    /**
     * Each test gets a fresh instance, registered only after logIn, so the login's own connects
     * never land in it.
     */
    private final Connects connects = new Connects();

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /**
     * Logs in through the Login screen as Host.logIn does, keeping the activities' lifecycle in the
     * test's hands; Login, finished, stops once Home shows, as on Android. Returns once the hubs
     * are connected.
     */
    private static ActivityController<HomeActivity> logIn() throws Exception {
        // setup() takes Splash through create, start and resume; the login button is then awaited
        // because Splash may show another screen first.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Host.waitFor(() -> splash.get().findViewById(R.id.btn_login) != null, 15000));
        ((TextView) splash.get().findViewById(R.id.account)).setText(Host.USER_EMAIL);
        ((TextView) splash.get().findViewById(R.id.password)).setText(Host.USER_PASSWORD);
        splash.get().findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // take that same intent to build Home.
        assertTrue(Host.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null, 15000));
        ActivityController<HomeActivity> home = Robolectric
            .buildActivity(HomeActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        // Splash is torn down only after Home is set up, matching the order Android uses when a
        // finished activity is replaced.
        splash.pause().stop().destroy();
        // hubsConnected is false while no provider exists, so this also waits for the hubs to be
        // registered, not just connected.
        assertTrue(Host.waitFor(() -> hubsConnected(true), 15000));
        return home;
    }

    /**
     * True only when there is at least one provider and each one matches the wanted state; with
     * one of two hubs connected, both hubsConnected(true) and hubsConnected(false) are false.
     */
    private static boolean hubsConnected(boolean connected) {
        if (HodorManager.providers.isEmpty()) {
            return false;
        }
        for (P2PProvider provider : HodorManager.providers.values()) {
            if (provider.isConnected() != connected) {
                return false;
            }
        }
        return true;
    }

    private boolean allReconnected() {
        // containsAll ignores duplicates and extra uids, so a hub that connected twice counts
        // once. A provider whose uid never posted a successful connect keeps this false.
        return connects.uids.containsAll(HodorManager.providers.keySet()) && hubsConnected(true);
    }

    private static void networkChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper for six simulated seconds runs the broadcast and any main-looper
        // work it schedules within that time, before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /**
     * J26: losing the network changes nothing, a network coming back reconnects the hubs; going to
     * the background disconnects them and coming back reconnects them.
     */
    @Test
    public void hubsReconnectOnNetworkChangeAndReturnToForeground() throws Exception {
        ActivityController<HomeActivity> home = logIn();
        // Registered after login so the list starts empty; the network loss below must leave it
        // empty.
        EventBus.getDefault().register(connects);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));

        // Starts from no networks, so the network added next is the only one the app can find.
        network.clearAllNetworks();
        // a network listed but gone by the time its info is asked for
        network.addNetwork(ShadowNetwork.newInstance(8), null);
        networkChanged();
        // Half a second is given for any reconnect to show up before asserting that none did.
        Host.settle(500);
        assertTrue(connects.uids.isEmpty());

        // A connected Wi-Fi network is the change that must reconnect every hub.
        network.addNetwork(ShadowNetwork.newInstance(7), ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        networkChanged();
        assertTrue(Host.waitFor(this::allReconnected, 15000));

        home.pause().stop();
        // Pausing and stopping Home must take every hub offline.
        assertTrue(Host.waitFor(() -> hubsConnected(false), 15000));
        // Cleared so the reconnect after restart has to post fresh successful connects.
        connects.uids.clear();
        home.restart().resume();
        assertTrue(Host.waitFor(this::allReconnected, 15000));
    }

    /**
     * With CHANGE_NETWORK_STATE, which Android grants at install, Home watches the network: its
     * first report is the network at hand, a later one reconnects the hubs. Home has one such
     * callback while it lives, however often the permission result comes, and none once destroyed.
     */
    @Test
    public void homeNetworkCallbackReconnectsHubsOnALaterNetwork() throws Exception {
        // Granted before login so Home has the permission from its creation and registers its
        // network callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CHANGE_NETWORK_STATE);
        ActivityController<HomeActivity> home = logIn();
        EventBus.getDefault().register(connects);
        ConnectivityManager network = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Home's callback is the one whose class is nested in HomeActivity; get() fails the test
        // if there is none.
        ConnectivityManager.NetworkCallback callback = shadowOf(network).getNetworkCallbacks().stream()
            .filter(c -> c.getClass().getEnclosingClass() == HomeActivity.class).findFirst().get();

        // Reporting the network that is already active must not reconnect anything.
        callback.onAvailable(network.getActiveNetwork());
        Host.settle(1500);
        assertTrue(connects.uids.isEmpty());

        // A different network object counts as a later network and must reconnect the hubs.
        callback.onAvailable(ShadowNetwork.newInstance(7));
        assertTrue(Host.waitFor(this::allReconnected, 15000));

        // A repeated permission result must not register a second callback.
        EventBus.getDefault().post(new EventPermissionsResult(67,
            new String[]{Manifest.permission.CHANGE_NETWORK_STATE}, new int[]{PackageManager.PERMISSION_GRANTED}));
        assertEquals(1, homeCallbacks(network));
        home.pause().stop().destroy();
        // Destroying Home must unregister its callback.
        assertEquals(0, homeCallbacks(network));
    }

    private static long homeCallbacks(ConnectivityManager network) {
        return shadowOf(network).getNetworkCallbacks().stream()
            .filter(c -> c.getClass().getEnclosingClass() == HomeActivity.class).count();
    }
}
