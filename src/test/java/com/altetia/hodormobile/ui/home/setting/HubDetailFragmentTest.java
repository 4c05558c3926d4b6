/*
 * A Robolectric test of the hub details screen: it opens hub C2D3E401 from the settings page's hub
 * list, checks its title, ID, MAC and network status, then unbinds it through a confirmed dialog.
 * Afterwards Home must show empty hub and camera lists, hide the hub section's title and the
 * server must list no hub.
 */
package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetia.cloudstub.Cloud;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.SettingPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HubDetailFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /** J18: the hub's details; a confirmed unbind removes it on the server and from the lists. */
    @Test
    public void unbindRemovesTheHubOnTheServerAndFromTheLists() throws Exception {
        Activity home = SettingPage.open();
        RecyclerView hubs = home.findViewById(R.id.rv_net_gates);
        RecyclerView cams = home.findViewById(R.id.rv_cams);

        // The hub row is found by its shown ID, the last eight characters of the MAC checked
        // below.
        SettingPage.row(hubs, "C2D3E401").performClick();
        HubDetailFragment detail = SettingPage.waitForTop(home, HubDetailFragment.class);
        View screen = detail.getView();
        assertEquals("C2D3E401", SettingPage.text(screen, R.id.txt_title));
        assertEquals("C2D3E401", SettingPage.text(screen, R.id.hub_id));
        assertEquals("A0B1C2D3E401", SettingPage.text(screen, R.id.hub_mac));
        assertEquals("Good", SettingPage.text(screen, R.id.hub_network_status));

        screen.findViewById(R.id.btn_unbind_hub).performClick();
        SettingPage.clickInDialog("Confirm");
        assertTrue("back on Home", Host.waitFor(() -> SettingPage.top(home) instanceof HomeFragment, 10000));
        // The camera list empties along with the hub list, so the unbound hub's removal also takes
        // away the cameras listed under it.
        assertTrue(Host.waitFor(() -> hubs.getChildCount() == 0 && cams.getChildCount() == 0, 10000));
        assertEquals(View.GONE, home.findViewById(R.id.tv_net_gate_title).getVisibility());
        // Cloud.devices(1) is what the server lists after the unbind; it must be empty.
        assertEquals(0, Cloud.devices(1).size());
    }

}
