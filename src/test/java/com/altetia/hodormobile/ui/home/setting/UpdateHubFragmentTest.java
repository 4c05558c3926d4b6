package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.HubHost;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.ui.home.SettingPage;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateHubFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /**
     * J22: the hub's update screen shows both versions, sends the update, reconnects the hub 30 s
     * later and shows the success step; the hub then reports the new version.
     */
    @Test
    public void updatesHubFirmwareAndReconnects() throws Exception {
        View screen = openUpdate().getView();
        assertTrue(Host.texts(screen).containsAll(Arrays.asList("Current version: 1.0.2", "Latest version: 1.0.3")));
        screen.findViewById(R.id.btn_update).performClick();
        assertTrue(Host.waitFor(() -> Host.texts(screen).contains("Updating, please wait…"), 10000));
        Host.settle(500); // the hub's answer arrives
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(Host.waitFor(() -> Host.texts(screen).contains("Update succeeded"), 10000));
        screen.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Host.waitFor(() -> Host.texts(screen)
            .containsAll(Arrays.asList("The firmware is up to date", "Current version: 1.0.3")), 10000));
    }

    /** A hub that does not come back after its update is tried seven times, then the update fails. */
    @Test
    public void hubThatStaysAwayFailsTheUpdate() throws Exception {
        UpdateHubFragment update = openUpdate();
        update.updating = true; // the update was sent
        HubHost.setOnline(HubHost.HUB_UID, false);
        HodorManager.getInstance().reconnectByUid(HubHost.HUB_UID); // as the app does 30 s after it
        assertTrue(Host.waitFor(() -> Host.texts(update.getView())
            .containsAll(Arrays.asList("Update failed", "Please try again later")), 10000));
    }

    /** An update that cannot reach the hub shows the failure step. */
    @Test
    public void updateWithoutLinkToHubFails() throws Exception {
        View screen = openUpdate().getView();
        HodorManager.getInstance().disconnectAll(); // the link to the hub is gone
        screen.findViewById(R.id.btn_update).performClick();
        assertTrue(Host.waitFor(() -> Host.texts(screen)
            .containsAll(Arrays.asList("Update failed", "Please try again later")), 10000));
    }

    /** From the settings page: the hub row, then the hub details' firmware row. */
    private static UpdateHubFragment openUpdate() throws Exception {
        Activity home = SettingPage.open();
        ((RecyclerView) home.findViewById(R.id.rv_net_gates)).getChildAt(0).performClick();
        SettingPage.waitForTop(home, HubDetailFragment.class).getView().findViewById(R.id.fl_update).performClick();
        UpdateHubFragment update = SettingPage.waitForTop(home, UpdateHubFragment.class);
        assertTrue(Host.waitFor(() -> Host.texts(update.getView()).toString().contains("Current version"), 10000));
        return update;
    }
}
