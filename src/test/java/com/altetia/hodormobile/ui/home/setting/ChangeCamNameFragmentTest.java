/*
 * A Robolectric test of renaming a camera: it opens the Front Door details from the settings
 * page's camera list, then the rename screen, and checks that an empty name is refused with a
 * toast. A new name must appear in the details' name and title, in the server's record and in the
 * Home camera list.
 */
package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.altetia.cloudstub.Cloud;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.home.HomeFragment;
import com.altetia.hodormobile.ui.home.SettingPage;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeCamNameFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /** J19: an empty name is refused; a new one is stored on the server and shown in details and lists. */
    @Test
    public void newNameIsStoredAndShownAndAnEmptyOneIsRefused() throws Exception {
        Activity home = SettingPage.open();
        RecyclerView cams = home.findViewById(R.id.rv_cams);
        // The row is chosen by its shown name, so the test does not depend on the row's position.
        SettingPage.row(cams, "Front Door").performClick();
        CamDetailFragment detail = SettingPage.waitForTop(home, CamDetailFragment.class);
        assertEquals("Front Door", SettingPage.text(detail.getView(), R.id.tv_cam_name));

        detail.getView().findViewById(R.id.fl_cam_name).performClick();
        ChangeCamNameFragment rename = SettingPage.waitForTop(home, ChangeCamNameFragment.class);
        View screen = rename.getView();
        EditText name = screen.findViewById(R.id.edit_cam_name);
        assertEquals("Front Door", name.getText().toString());
        // The serial CAM0001 shown here is the key serverName later uses to find this camera on
        // the server.
        assertEquals("Device SN: CAM0001", SettingPage.text(screen, R.id.tv_cam_num));

        name.setText("");
        screen.findViewById(R.id.btn_confirm).performClick();
        Host.settle(300);
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        // After the refused empty name the rename screen must still be on top, the same instance.
        assertSame(rename, SettingPage.top(home));

        name.setText("Porch");
        screen.findViewById(R.id.btn_confirm).performClick();
        // A valid name closes the rename screen and returns to the same details fragment, which
        // must already show the new name without being reopened.
        assertTrue("back on the details", Host.waitFor(() -> SettingPage.top(home) == detail, 10000));
        assertEquals("Porch", SettingPage.text(detail.getView(), R.id.tv_cam_name));
        assertEquals("Porch", SettingPage.text(detail.getView(), R.id.txt_title));
        assertEquals("Porch", serverName("CAM0001"));

        detail.getView().findViewById(R.id.btn_back).performClick();
        assertTrue(Host.waitFor(() -> SettingPage.top(home) instanceof HomeFragment, 10000));
        // names joins the list's names in order with commas; the renamed camera keeps its first
        // place ahead of Garden.
        assertEquals("Porch,Garden", SettingPage.names(cams));
    }


    /**
     * Walks Cloud.devices(2) for the entry whose "sn" equals the given serial and returns its
     * "alias"; returns null when no entry matches, which would fail the equality check above.
     */
    private static String serverName(String sn) throws Exception {
        for (JsonElement cam : Cloud.devices(2)) {
            if (sn.equals(cam.getAsJsonObject().get("sn").getAsString())) {
                return cam.getAsJsonObject().get("alias").getAsString();
            }
        }
        return null;
    }
}
