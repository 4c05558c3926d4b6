/*
 * Drives the camera list page end to end under Robolectric. Each test logs in through Host and
 * finds CamListFragment on the home activity, then clicks, drags and touches its views while Cloud
 * records and HubHost's hub supply the data and record what the app sent. The helpers at the
 * bottom share the home and page fields that showHome sets, so any helper that reads a view needs
 * showHome (or play, which calls it) first. Waits poll with Host.waitFor and a timeout, because
 * hub and cloud replies arrive on other threads. The Speaker shadow counts the audio written to
 * AudioTrack for the mute checks.
 */
package com.altetia.hodormobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetia.cloudstub.Cloud;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.HubHost;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.p2p.H264Decoder;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CamListFragmentTest {
    /**
     * Uid of the hub in HubHost: it is written as tutk_uid to make the hub answer again, and it is
     * the key for every HubHost state query below.
     */
    private static final String HUB_UID = "HUBUID00000000000001";
    /**
     * Mac of the first row's camera; HubHost reports it as the live camera and keys its per-camera
     * state by it.
     */
    private static final String FRONT_DOOR = "B0C1D2E3F401";

    /**
     * Set by showHome on every login, so helpers that read views must run after it.
     */
    private FragmentActivity home;
    private CamListFragment page;

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /**
     * J6: while the hub does not answer (and the cloud reports its cameras offline) the rows show
     * offline; a pull to refresh after it is back lists the cameras with the status it reports, and
     * one after the cameras have left the account lists none.
     */
    @Test
    public void listsCamerasWithTheStatusTheirHubReports() throws Exception {
        JsonObject hub = Cloud.record("hubs", "C2D3E401");
        JsonObject[] cameras = {Cloud.record("cameras", "CAM0001"), Cloud.record("cameras", "CAM0002")};
        // Points the hub at a uid that nothing answers and gives both cameras status 0 before
        // login, so the first load can only show them offline.
        hub.addProperty("tutk_uid", "NO-HUB-ANSWERS");
        for (JsonObject camera : cameras) {
            camera.addProperty("status", 0);
        }
        showHome();
        // rowTexts gives an empty list for a row not yet laid out, so the poll keeps going until
        // both rows carry the hint instead of failing on null.
        assertTrue(Host.waitFor(() -> rowTexts(0).contains(string(R.string.please_check_hub))
            && rowTexts(1).contains(string(R.string.please_check_hub)), 15000));
        // The row's second text, in Host.texts order, is the offline label.
        assertEquals(string(R.string.devices_offline), rowTexts(0).get(1));
        assertShows(row(0), R.id.connect_status, R.drawable.icon_outline);
        // Restores the answering uid and status 1 only after the first load, so only a refresh can
        // bring the new state onto the screen.
        hub.addProperty("tutk_uid", HUB_UID);
        for (JsonObject camera : cameras) {
            camera.addProperty("status", 1);
        }

        View refresh = page.getView().findViewById(R.id.swipe_refreshlayout);
        // A 600-pixel drag down the list starts SwipeRefreshLayout's refresh, and its spinner
        // animation is then run to its end.
        HubHost.drag(refresh, 600);
        HubHost.endAnimations(refresh);
        // Both rows show fl_connected once the hub's reply is drawn; the icons checked below
        // differ per row because each camera reports its own movement, power and signal values.
        assertTrue(Host.waitFor(() -> connected(0) && connected(1), 15000));
        assertShows(row(0), R.id.connect_status, R.drawable.green_point);
        assertEquals("Front Door", ((TextView) row(0).findViewById(R.id.tv_name)).getText().toString());
        assertShows(row(0), R.id.movement_status, R.drawable.icon_move_list_02);
        assertShows(row(0), R.id.power_status, R.drawable.icon_power_list_02);
        assertShows(row(0), R.id.rssi_status, R.drawable.icon_wifi_02);
        assertEquals("Garden", ((TextView) row(1).findViewById(R.id.tv_name)).getText().toString());
        assertShows(row(1), R.id.movement_status, R.drawable.icon_move_list_01);
        assertShows(row(1), R.id.power_status, R.drawable.icon_power_list_03);
        assertShows(row(1), R.id.rssi_status, R.drawable.icon_wifi_04);

        // both cameras leave the account: the next pull says there is none
        for (JsonObject camera : cameras) {
            // Repointing parent_sn at another hub serial takes both cameras off C2D3E401, so the
            // next pull finds no camera and the empty view replaces the list.
            camera.addProperty("parent_sn", "C2D3E402");
        }
        HubHost.drag(refresh, 600);
        HubHost.endAnimations(refresh);
        assertTrue(Host.waitFor(() -> view(R.id.ll_no_cam).isShown(), 10000));
    }

    /** J7: play starts live view; its frames reach the H.264 decoder and the speed shows; stop ends it. */
    @Test
    public void playsLiveUntilStopped() throws Exception {
        // Taken before play so that only frames of this live view are counted; more than 25
        // decoded frames must arrive.
        AtomicInteger decoded = HubHost.countDecodedFrames();
        play();
        assertTrue(Host.waitFor(() -> decoded.get() > 25, 15000));
        assertEquals(FRONT_DOOR, HubHost.liveCamera(HUB_UID));
        // The speed label must match digits, a dot, one digit and " KB/s", and must not be zero.
        // For example, "12.3 KB/s" passes, "0.0 KB/s" fails the second check and "12 KB/s" fails
        // the first.
        TextView speed = view(R.id.tv_speed);
        assertTrue(Host.waitFor(() -> speed.getText().toString().matches("[0-9]+\\.[0-9] KB/s")
            && !speed.getText().toString().startsWith("0.0"), 5000));

        // Stop must both end live view on the hub (no live camera left) and remove the player view
        // from lv_parent.
        view(R.id.btn_stop).performClick();
        assertTrue(Host.waitFor(() -> HubHost.liveCamera(HUB_UID) == null, 5000));
        assertEquals(0, ((ViewGroup) view(R.id.lv_parent)).getChildCount());
    }

    /** J7: a stream with stray bytes before its first start code, and two start codes in a row, still decodes. */
    @Test
    public void decodesAStreamThatDoesNotBeginWithAStartCode() throws Exception {
        AtomicInteger decoded = HubHost.countDecodedFrames();
        // The clip is read by a path relative to the working directory, so the test must run from
        // the directory that holds stubs/.
        byte[] clip = Files.readAllBytes(Paths.get("stubs/hub-clip.h264"));
        // Six bytes go ahead of the clip. They are 09 09, then bytes 2 to 5 read 00 00 00 01, a
        // four-byte H.264 start code, because the new array is zero-filled and only index 5 is
        // set. The clip's own leading start code follows right after it.
        byte[] stream = new byte[6 + clip.length];
        stream[0] = 9;
        stream[1] = 9;
        stream[5] = 1;
        System.arraycopy(clip, 0, stream, 6, clip.length);
        // Decodes the whole buffer in one call onto a Surface over a detached SurfaceTexture; the
        // frame count comes from HubHost's counter, not from the decoder.
        new H264Decoder(new Surface(new SurfaceTexture(false))).decode(stream, stream.length);
        assertTrue(decoded.get() > 25);
    }

    /** J8: full screen, the three qualities, mute, a snapshot to Pictures, and back. */
    @Test
    @Config(shadows = Speaker.class)
    public void liveControlsWorkInFullScreen() throws Exception {
        play();
        fullScreen();
        assertEquals(View.VISIBLE, view(R.id.land_controller).getVisibility());
        assertEquals(View.GONE, view(R.id.port_controller).getVisibility());

        // the picker lists the two other qualities in order: hd, (sd,) ld
        int[] sent = {3, 9, 6};
        // sent[i] is the quality value the hub must record after tab[i] is clicked. The picker
        // shows only the two qualities other than the current one, so the second and third picks
        // both land on tv_2 as the list's contents shift.
        int[] tab = {R.id.tv_1, R.id.tv_2, R.id.tv_2};
        for (int i = 0; i < sent.length; i++) {
            view(R.id.group_quality).performClick();
            // Gives the quality picker time to show before its tab is clicked.
            Host.settle(50);
            view(tab[i]).performClick();
            int quality = sent[i];
            assertTrue(Host.waitFor(() -> quality == (int) HubHost.cameraState(HUB_UID, FRONT_DOOR, "quality"), 5000));
        }

        // Live view starts with the mute button selected and no samples reaching the speaker; each
        // click toggles both.
        assertTrue(view(R.id.btn_viose).isSelected());
        assertFalse(playsSound());
        view(R.id.btn_viose).performClick();
        assertTrue(playsSound());
        Host.settle(50);
        view(R.id.btn_viose).performClick();
        // The longer pause keeps samples written just before the second click out of the half
        // second that playsSound measures.
        Host.settle(300);
        assertFalse(playsSound());

        // The directory is made before the snapshot, and exactly one .png must be in it
        // afterwards, so a file left there earlier would fail the count.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        view(R.id.btn_screenshot).performClick();
        assertEquals(string(R.string.save_pic_success), ShadowToast.getTextOfLatestToast());
        File[] saved = pictures.listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        Host.settle(50);
        view(R.id.im_back).performClick();
        // Back only requests portrait; the controller checks come after HubHost.turn, as in
        // fullScreen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        HubHost.turn(home);
        assertEquals(View.VISIBLE, view(R.id.port_controller).getVisibility());
        assertEquals(View.GONE, view(R.id.land_controller).getVisibility());
    }

    /** J9: holding the talk button records, encodes and sends AMR frames to the camera; releasing stops. */
    @Test
    public void holdingTheTalkButtonSendsTheVoice() throws Exception {
        // Replaces the microphone for AudioRecord reads. Each read fills the buffer and blocks for
        // the time those samples would take, so 320 samples block for 40 ms and the recorder gets
        // input at real-time pace. An interrupt ends the read with 0 samples.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                // a microphone at 8 kHz: a 1 kHz tone, size samples every size / 8 ms
                for (int i = 0; i < size; i++) {
                    audio[offset + i] = (short) (8000 * Math.sin(i * Math.PI / 4));
                }
                try {
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        play();
        fullScreen();
        // Counts are compared with the value before the press, so the test does not depend on the
        // hub's counter starting at zero; at least 16 frames must arrive while the button is held.
        int before = talked();

        HubHost.touch(view(R.id.btn_speaking), MotionEvent.ACTION_DOWN);
        assertTrue(Host.waitFor(() -> talked() >= before + 16, 5000));
        assertEquals(View.VISIBLE, view(R.id.speaking_view).getVisibility());
        HubHost.touch(view(R.id.btn_speaking), MotionEvent.ACTION_UP);
        assertTrue(Host.waitFor(() -> view(R.id.speaking_view).getVisibility() == View.GONE, 5000));
        // After release, the 200 ms pause lets frames already under way be counted; the count must
        // then stay the same for 500 ms, which shows that sending stopped.
        Host.settle(200);
        int after = talked();
        Host.settle(500);
        assertEquals(after, talked());
    }

    /** The host's speaker: counts the samples the app plays. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        /**
         * Static, so it spans every AudioTrack and every test in the JVM; callers compare values
         * before and after, never the absolute count.
         */
        static final AtomicInteger played = new AtomicInteger();

        @Implementation
        protected int native_write_short(short[] audio, int offset, int size, int format, boolean blocking) {
            // Returning size tells the caller that every sample was written.
            played.addAndGet(size);
            return size;
        }
    }

    /** Whether the speaker gets samples in the next half second. */
    private static boolean playsSound() throws InterruptedException {
        // Half a second with no new samples counts as silence.
        int before = Speaker.played.get();
        Host.settle(500);
        return Speaker.played.get() > before;
    }

    private int talked() {
        // Talkback frames that HubHost counted for the Front Door camera, cast from the untyped
        // state value.
        return (int) HubHost.cameraState(HUB_UID, FRONT_DOOR, "talkbackFrames");
    }

    /** Logs in and plays the first camera, its picture drawn on the surface a device would give. */
    private void play() throws Exception {
        showHome();
        // Waits for the first row's hub status before clicking its play button.
        assertTrue(Host.waitFor(() -> connected(0), 15000));
        row(0).findViewById(R.id.btn_play).performClick();
        ViewGroup player = view(R.id.lv_parent);
        assertTrue(Host.waitFor(() -> player.getChildCount() > 0, 15000));
        // The surface is given only after the player view exists, because textureView looks inside
        // it; later steps click the full-screen button that this wait requires.
        HubHost.giveSurface(HubHost.textureView(player));
        assertTrue(Host.waitFor(() -> view(R.id.btn_full_screen).getVisibility() == View.VISIBLE, 5000));
    }

    private void fullScreen() {
        // RECORD_AUDIO is granted before full screen, which the talk test passes through.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        view(R.id.btn_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        HubHost.turn(home);
    }

    private void showHome() throws Exception {
        // Login returns the home activity; the camera list fragment is then found on it and kept
        // in page.
        home = (FragmentActivity) Host.logIn();
        page = HubHost.fragment(home, CamListFragment.class);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // Unchecked cast: a wrong target type throws ClassCastException where the result is
        // assigned.
        return (T) page.getView().findViewById(id);
    }

    private View row(int position) {
        RecyclerView list = view(R.id.recyclerview);
        // getChildAt counts laid-out children, so the position matches the adapter position only
        // while the list is at its top; a row not yet laid out is null.
        return list.getChildAt(position);
    }

    private boolean connected(int position) {
        // False while the row is missing, so waitFor keeps polling instead of failing on null.
        return row(position) != null && row(position).findViewById(R.id.fl_connected).isShown();
    }

    private List<String> rowTexts(int position) {
        View row = row(position);
        return row == null ? Collections.emptyList() : Host.texts(row);
    }

    private String string(int id) {
        return home.getString(id);
    }

    private void assertShows(View row, int viewId, int drawableId) {
        ImageView image = row.findViewById(viewId);
        // Drawables loaded from the same resource share a ConstantState, so equal states mean the
        // view shows that resource.
        assertEquals(home.getDrawable(drawableId).getConstantState(), image.getDrawable().getConstantState());
    }
}
