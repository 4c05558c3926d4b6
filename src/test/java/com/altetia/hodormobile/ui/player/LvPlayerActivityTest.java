/*
 * Robolectric test of the live player. It logs in and waits until the first camera in
 * CamListFragment has a connected provider in HodorManager under its TUTK uid. It then starts
 * LvPlayerActivity with that camera's uid, MAC and CamInfo, gives the video view a surface and
 * plays until more than 25 frames are decoded. Next it mutes, presses and releases the talk
 * button, and opens CamSettingActivity, waiting for the camera's name and battery text there.
 */
package com.altetia.hodormobile.ui.player;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.HubHost;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.ui.home.CamListFragment;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LvPlayerActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /** J28: started with uid, mac and cam_info, the player plays live, talks, and opens the camera's settings. */
    @Test
    public void playsLiveAndOpensTheCameraSettings() throws Exception {
        // The counter is taken before login so every frame decoded from then on is counted.
        AtomicInteger decoded = HubHost.countDecodedFrames();
        FragmentActivity home = (FragmentActivity) Host.logIn();
        CamListFragment cams = HubHost.fragment(home, CamListFragment.class);
        // Both provider lookups use the first camera's uid. The player is started only once a
        // connected provider exists for it.
        assertTrue(Host.waitFor(() -> !cams.camInfos.isEmpty()
            && HodorManager.providers.get(cams.camInfos.get(0).getTutkUid()) != null
            && HodorManager.providers.get(cams.camInfos.get(0).getTutkUid()).isConnected(), 15000));
        CamInfo camera = cams.camInfos.get(0);

        Activity player = Host.start(new Intent(home, LvPlayerActivity.class)
            .putExtra("uid", camera.getTutkUid()).putExtra("mac", camera.getCamMac()).putExtra("cam_info", camera));
        HubHost.giveSurface(HubHost.textureView(player.findViewById(R.id.video_view)));
        assertTrue("the play control shows", player.findViewById(R.id.im_play).isShown());
        player.findViewById(R.id.im_play).performClick();
        // Requiring more than 25 frames checks that the stream keeps flowing, not that a single
        // frame arrived.
        assertTrue(Host.waitFor(() -> decoded.get() > 25, 15000));

        // muted, a press to talk leaves the sound as it is; the release still ends the talk
        player.findViewById(R.id.btn_viose).performClick();
        View talk = player.findViewById(R.id.btn_speaking);
        HubHost.touch(talk, MotionEvent.ACTION_DOWN);
        // Talk state shows through speaking_view, whose visibility changes asynchronously after
        // the touch, so it is polled.
        assertTrue(Host.waitFor(() -> player.findViewById(R.id.speaking_view).getVisibility() == View.VISIBLE, 5000));
        HubHost.touch(talk, MotionEvent.ACTION_UP);
        assertTrue(Host.waitFor(() -> player.findViewById(R.id.speaking_view).getVisibility() == View.GONE
            && player.findViewById(R.id.btn_viose).isEnabled(), 5000));
        // The wait above also requires the sound button to be enabled again. Here it must still be
        // selected, as the first click left it.
        assertTrue(player.findViewById(R.id.btn_viose).isSelected());

        Host.settle(50);
        player.findViewById(R.id.btn_setting).performClick();
        // Host.next takes the activity that the settings click started.
        Activity settings = Host.next(player);
        assertTrue(settings instanceof CamSettingActivity);
        // the camera's name, and its battery as the hub reports it (3900 mV)
        assertTrue(Host.waitFor(() -> Host.texts(settings.getWindow().getDecorView()).contains("Front Door")
            && Host.texts(settings.getWindow().getDecorView()).toString().contains("80%"), 5000));
    }
}
