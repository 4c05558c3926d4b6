package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.HubHost;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.home.SettingPage;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CamDetailFragmentTest {
    static final String GARDEN_MAC = "B0C1D2E3F402";

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /**
     * J20: the settings page's camera row opens the details with the camera's status; monitoring
     * is switched on and off, and each state is read back from the camera by pulling to refresh;
     * restart and unbind, each confirmed, are answered by the camera; the unbound camera leaves
     * the settings page and the camera list, and Home may turn again as before.
     */
    @Test
    public void camDetailsSetMonitoringRestartAndUnbind() throws Exception {
        Activity home = openGardenDetails();
        View screen = SettingPage.top(home).getView();
        assertTrue(Host.texts(screen).containsAll(Arrays.asList("Garden", "Good", "Battery 50%")));
        Switch monitor = screen.findViewById(R.id.switch_monitor);
        assertFalse(monitor.isChecked());
        for (boolean on : new boolean[]{true, false}) {
            monitor.performClick();
            assertTrue(Host.waitFor(() -> (int) HubHost.cameraState(HubHost.HUB_UID, GARDEN_MAC, "monitoring") == (on ? 1 : 0), 10000));
            pullToRefresh(screen);
            assertEquals(on, monitor.isChecked());
        }

        screen.findViewById(R.id.btn_restart_cam).performClick();
        SettingPage.clickInDialog("Confirm");
        assertTrue(Host.waitFor(() -> "The device is restarting".equals(ShadowToast.getTextOfLatestToast()), 10000));

        screen.findViewById(R.id.btn_unbind_cam).performClick();
        SettingPage.clickInDialog("Confirm");
        assertTrue(Host.waitFor(() -> !(SettingPage.top(home) instanceof CamDetailFragment), 10000));
        RecyclerView settingCams = home.findViewById(R.id.rv_cams);
        RecyclerView camList = home.findViewById(R.id.recyclerview);
        assertTrue(Host.waitFor(() -> "Front Door".equals(SettingPage.names(settingCams))
            && "Front Door".equals(SettingPage.names(camList)), 10000));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.getRequestedOrientation());
    }

    /** Pulling to refresh asks the camera again: a change made at the camera shows. */
    @Test
    public void refreshShowsStatusChangedAtCamera() throws Exception {
        View screen = SettingPage.top(openGardenDetails()).getView();
        HubHost.setMonitoring(HubHost.HUB_UID, GARDEN_MAC, true);
        pullToRefresh(screen);
        assertTrue(((Switch) screen.findViewById(R.id.switch_monitor)).isChecked());
    }

    private static Activity openGardenDetails() throws Exception {
        Activity home = SettingPage.open();
        ((RecyclerView) home.findViewById(R.id.rv_cams)).getChildAt(1).performClick();
        View screen = SettingPage.waitForTop(home, CamDetailFragment.class).getView();
        // the first load has ended (status, then the version check, whose end stops a spinner)
        assertTrue(Host.waitFor(() -> screen.findViewById(R.id.switch_monitor).getVisibility() == View.VISIBLE
            && "icon_new".equals(SettingPage.icon(screen.findViewById(R.id.im_hasNewVer))), 10000));
        return home;
    }

    /**
     * Pulls the shown screen to refresh: the spinner shows and the layout's listener is called, as
     * at the end of a pull (Robolectric does not run the spinner's animation that leads there);
     * then waits for the refresh to end.
     */
    private static void pullToRefresh(View screen) throws Exception {
        SwipeRefreshLayout layout = screen.findViewById(R.id.swipe_refreshlayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        assertTrue(Host.waitFor(() -> !layout.isRefreshing(), 10000));
    }
}
