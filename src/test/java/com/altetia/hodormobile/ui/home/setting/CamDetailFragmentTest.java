package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.HubHost;
import com.altetia.hodormobile.R;
import com.tutk.IOTC.HubStandIn;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CamDetailFragmentTest extends SettingScreens {
    static final String GARDEN_MAC = "B0C1D2E3F402";

    /**
     * J20: the settings page's camera row opens the details with the camera's status; monitoring
     * is switched on and off, and each state is read back from the camera by pulling to refresh;
     * restart and unbind, each confirmed, are answered by the camera.
     */
    @Test
    public void camDetailsSetMonitoringRestartAndUnbind() throws Exception {
        Activity home = openGardenDetails();
        assertTrue(Host.texts(shown(home)).containsAll(Arrays.asList("Garden", "Good", "Battery 50%")));
        Switch monitor = shown(home).findViewById(R.id.switch_monitor);
        assertFalse(monitor.isChecked());
        for (boolean on : new boolean[]{true, false}) {
            monitor.performClick();
            assertTrue(Host.waitFor(() -> (int) HubHost.cameraState(HUB_UID, GARDEN_MAC, "monitoring") == (on ? 1 : 0), 10000));
            pullToRefresh(home);
            assertEquals(on, monitor.isChecked());
        }

        shown(home).findViewById(R.id.btn_restart_cam).performClick();
        confirm();
        assertTrue(Host.waitFor(() -> "The device is restarting".equals(ShadowToast.getTextOfLatestToast()), 10000));

        shown(home).findViewById(R.id.btn_unbind_cam).performClick();
        confirm();
        assertTrue(Host.waitFor(() -> !(top(home) instanceof CamDetailFragment), 10000));
    }

    /** Pulling to refresh asks the camera again: a change made at the camera shows. */
    @Test
    public void refreshShowsStatusChangedAtCamera() throws Exception {
        Activity home = openGardenDetails();
        HubStandIn.setMonitoring(HUB_UID, GARDEN_MAC, true);
        pullToRefresh(home);
        assertTrue(((Switch) shown(home).findViewById(R.id.switch_monitor)).isChecked());
    }

    private static Activity openGardenDetails() throws Exception {
        Activity home = openSettings();
        ((RecyclerView) home.findViewById(R.id.rv_cams)).getChildAt(1).performClick();
        assertTrue(Host.waitFor(() -> top(home) instanceof CamDetailFragment && shown(home) != null
            && shown(home).findViewById(R.id.switch_monitor).getVisibility() == View.VISIBLE, 10000));
        return home;
    }

    /**
     * Pulls the shown screen to refresh: the spinner shows and the layout's listener is called, as
     * at the end of a pull (Robolectric does not run the spinner's animation that leads there);
     * then waits for the refresh to end.
     */
    private static void pullToRefresh(Activity home) throws Exception {
        SwipeRefreshLayout layout = shown(home).findViewById(R.id.swipe_refreshlayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        assertTrue(Host.waitFor(() -> !layout.isRefreshing(), 10000));
    }
}
