package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.ui.home.SettingPage;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateCamFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /**
     * J21: the camera's update screen shows its version and the server's newer one, sends the
     * update, shows the success step, and the camera then reports the new version.
     */
    @Test
    public void updatesCameraFirmware() throws Exception {
        View screen = openUpdate(1); // Garden
        assertTrue(Host.texts(screen).containsAll(Arrays.asList("Current version: 2.1.0", "Latest version: 2.2.0")));
        screen.findViewById(R.id.btn_update).performClick();
        assertTrue(Host.waitFor(() -> Host.texts(screen).contains("Update succeeded"), 10000));
        screen.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Host.waitFor(() -> Host.texts(screen)
            .containsAll(Arrays.asList("The firmware is up to date", "Current version: 2.2.0")), 10000));
    }

    /** An update that cannot reach the camera shows the failure step. */
    @Test
    public void updateWithoutLinkToHubFails() throws Exception {
        View screen = openUpdate(0); // Front Door
        HodorManager.getInstance().disconnectAll(); // the link to the hub is gone
        screen.findViewById(R.id.btn_update).performClick();
        assertTrue(Host.waitFor(() -> Host.texts(screen)
            .containsAll(Arrays.asList("Update failed", "Please try again later")), 10000));
    }

    /** From the settings page: the camera row, then the details' firmware row. */
    private static View openUpdate(int row) throws Exception {
        Activity home = SettingPage.open();
        ((RecyclerView) home.findViewById(R.id.rv_cams)).getChildAt(row).performClick();
        SettingPage.waitForTop(home, CamDetailFragment.class).getView().findViewById(R.id.fl_update).performClick();
        View screen = SettingPage.waitForTop(home, UpdateCamFragment.class).getView();
        assertTrue(Host.waitFor(() -> Host.texts(screen).contains("Latest version: 2.2.0"), 10000));
        return screen;
    }
}
