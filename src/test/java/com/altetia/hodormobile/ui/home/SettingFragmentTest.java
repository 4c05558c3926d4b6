/*
 * Tests the settings tab. SettingPage.open logs in and waits for the hub and camera rows, and the
 * tests then read names and status icons from the two RecyclerViews. Status changes are driven by
 * posting EventCamStatusChanged and EventHubStatusChanged on the default EventBus, and each icon
 * is read after a short settle so the list has rebound. The last test calls the fragment's
 * GetVersionOnline directly and compares its answers with firmware versions read from the seed
 * file stubs/stub-data.json.
 */
package com.altetia.hodormobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.HubHost;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetVersionOnline;
import com.altetia.hodormobile.domain.model.CamVersionData;
import com.altetia.hodormobile.domain.model.HubVersionData;
import com.altetia.hodormobile.events.EventCamStatusChanged;
import com.altetia.hodormobile.events.EventHubStatusChanged;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /** Macs of CAM0001 (Front Door) and of its hub C2D3E401 in the seed. */
    private static final String FRONT_DOOR_MAC = "B0C1D2E3F401";
    /**
     * Mac for which the hub status event is posted; its row is named C2D3E401.
     */
    private static final String HUB_MAC = "A0B1C2D3E401";

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /** J14: account, hubs, cameras with the new-firmware badge, the app's version; a pull reloads. */
    @Test
    public void showsAccountDevicesBadgesAndVersionAndReloadsOnPull() throws Exception {
        Activity home = SettingPage.open();
        RecyclerView hubs = home.findViewById(R.id.rv_net_gates);
        RecyclerView cams = home.findViewById(R.id.rv_cams);

        assertEquals("Demo User", ((TextView) home.findViewById(R.id.tv_account_name)).getText().toString());
        // names joins the rows' names with commas in list order.
        assertEquals("C2D3E401", SettingPage.names(hubs));
        assertEquals("Front Door,Garden", SettingPage.names(cams));
        // CAM0001 reports an older version than the server offers for its hardware
        assertTrue(Host.waitFor(() -> "icon_new".equals(SettingPage.statusIcon(SettingPage.row(cams, "Front Door"))), 10000));
        assertEquals("Version 1.0", ((TextView) home.findViewById(R.id.version)).getText().toString());

        SwipeRefreshLayout pull = refreshLayoutOf(cams);
        HubHost.drag(pull, 600);
        HubHost.endAnimations(pull);
        // Read right after the drag: the refresh must still be running, then end within ten
        // seconds with the same rows.
        assertTrue("the pull starts a refresh", pull.isRefreshing());
        assertTrue("the reload ends the refresh", Host.waitFor(() -> !pull.isRefreshing(), 10000));
        assertEquals("C2D3E401", SettingPage.names(hubs));
        assertEquals("Front Door,Garden", SettingPage.names(cams));
    }

    /** A device's row shows offline or connecting before the badge; a connecting one cannot be opened. */
    @Test
    public void offlineAndConnectingComeBeforeTheBadge() throws Exception {
        Activity home = SettingPage.open();
        RecyclerView hubs = home.findViewById(R.id.rv_net_gates);
        RecyclerView cams = home.findViewById(R.id.rv_cams);
        assertTrue(Host.waitFor(() -> "icon_new".equals(SettingPage.statusIcon(SettingPage.row(cams, "Front Door"))), 10000));

        // Status 0 shows the offline icon in place of the badge, and status 2 shows the connecting
        // icon.
        EventBus.getDefault().post(new EventCamStatusChanged(FRONT_DOOR_MAC, 0));
        assertEquals("icon_outline", iconAfterLayout(cams, "Front Door"));
        EventBus.getDefault().post(new EventCamStatusChanged(FRONT_DOOR_MAC, 2));
        assertEquals("icon_connecting", iconAfterLayout(cams, "Front Door"));
        // A click on a connecting row must leave HomeFragment on top.
        SettingPage.row(cams, "Front Door").performClick();
        Host.settle(300);
        assertTrue(SettingPage.top(home) instanceof HomeFragment);
        // Status 1 brings the badge back.
        EventBus.getDefault().post(new EventCamStatusChanged(FRONT_DOOR_MAC, 1));
        assertEquals("icon_new", iconAfterLayout(cams, "Front Door"));

        EventBus.getDefault().post(new EventHubStatusChanged(HUB_MAC, 0));
        assertEquals("icon_outline", iconAfterLayout(hubs, "C2D3E401"));
    }

    /**
     * The online lookup behind the badge: the mode used for cameras yields the camera firmware and
     * the one used for hubs the hub firmware (the two inversions cancel); a hardware version with
     * no firmware online yields a placeholder below any device's version, so no badge.
     */
    @Test
    public void onlineLookupGivesEachDeviceKindItsFirmware() throws Exception {
        Activity home = Host.logIn();
        GetVersionOnline lookup = HubHost.fragment((FragmentActivity) home, SettingFragment.class).getVersionOnline;
        JsonObject seed = new JsonParser().parse(new String(
            Files.readAllBytes(Paths.get("stubs/stub-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        String camFirmware = null;
        String hubFirmware = null;
        for (JsonElement v : seed.getAsJsonArray("versions")) {
            // Version entries with model "C" are camera firmware and all others are hub firmware;
            // if several match, the last one read wins.
            if ("C".equals(v.getAsJsonObject().get("model").getAsString())) {
                camFirmware = v.getAsJsonObject().get("version").getAsString();
            } else {
                hubFirmware = v.getAsJsonObject().get("version").getAsString();
            }
        }

        // Each lookup is set up on copy() of the fragment's lookup; the same id, 000001, must give
        // the camera firmware under MODE_CAM and the hub firmware under MODE_HUB.
        assertEquals(camFirmware, ((CamVersionData) lookup.copy().setMode(GetVersionOnline.MODE_CAM).setVersionId("000001").execute()).getCamver());
        assertEquals(hubFirmware, ((HubVersionData) lookup.copy().setMode(GetVersionOnline.MODE_HUB).setVersionId("000001").execute()).getHubver());
        // 000007 has no firmware online. The placeholder must parse as an integer below every
        // seeded camera's version, and a non-numeric placeholder makes Integer.valueOf throw,
        // which fails the test.
        String none = ((CamVersionData) lookup.copy().setMode(GetVersionOnline.MODE_CAM).setVersionId("000007").execute()).getCamver();
        for (JsonElement cam : seed.getAsJsonArray("cameras")) {
            assertTrue(Integer.valueOf(none) < Integer.valueOf(cam.getAsJsonObject().get("version").getAsString()));
        }
        String noHub = ((HubVersionData) lookup.copy().setMode(GetVersionOnline.MODE_HUB).setVersionId("000007").execute()).getHubver();
        for (JsonElement hub : seed.getAsJsonArray("hubs")) {
            assertTrue(Integer.valueOf(noHub) < Integer.valueOf(hub.getAsJsonObject().get("version").getAsString()));
        }
    }

    private static String iconAfterLayout(RecyclerView list, String name) throws InterruptedException {
        // The settle lets the list rebind after the posted event before the icon is read.
        Host.settle(100);
        return SettingPage.statusIcon(SettingPage.row(list, name));
    }

    private static SwipeRefreshLayout refreshLayoutOf(View view) {
        View v = view;
        // Climbs the parents until it finds a SwipeRefreshLayout; with none above, reaching the
        // root throws instead of returning null.
        while (!(v instanceof SwipeRefreshLayout)) {
            v = (View) v.getParent();
        }
        return (SwipeRefreshLayout) v;
    }
}
