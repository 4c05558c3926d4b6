/*
 * Robolectric tests of the event player. Each test logs in, opens the events tab, waits for a full
 * first page of 15 events and taps the newest row's image. It then builds the started
 * DvPlayerActivity from the intent that tap recorded. The cloud case checks that the clip saved at
 * FileDownloadUtils' default path, plus an "mp4" suffix, starts with an MP4 header. The SD card
 * case first switches the list source, then checks the raw clip's size and the converted file in
 * the files directory. The failure case stops CloudStub after the list has loaded.
 */
package com.altetia.hodormobile.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetia.cloudstub.CloudStub;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.HubHost;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * J12: an event row's image opens the player, which fetches the clip and plays it as MP4; a fetch
 * that fails leaves the play button, and the player's download button says the download failed.
 */
@RunWith(RobolectricTestRunner.class)
public class DvPlayerActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
        Host.provideFileDownloadService();
    }

    @Test
    public void cloudClipIsDownloadedConvertedAndPlayed() throws Exception {
        // false skips the SD card switch, so the newest row of the list as first loaded is opened.
        ActivityController<DvPlayerActivity> controller = openNewestEvent(openEventList(), false);
        DvPlayerActivity player = controller.get();
        // playing() holds only once the loading image, the grey cover and the play button are all
        // hidden. The 15 s limit leaves time for fetching and converting.
        assertTrue(Host.waitFor(() -> playing(player), 15000));
        EventInfo event = (EventInfo) player.getIntent().getSerializableExtra("eventInfo");
        // The converted file's name is the default download path with "mp4" appended, and its
        // first eight bytes must carry the ftyp box.
        assertMp4(new File(FileDownloadUtils.getDefaultSaveFilePath(event.getUrl()) + "mp4"));

        controller.pause().stop().destroy();
        // Destroying through the controller runs the player's teardown. After it, the player must
        // no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(player));
    }

    @Test
    public void sdCardClipIsRequestedReceivedInFullAndPlayed() throws Exception {
        ActivityController<DvPlayerActivity> controller = openNewestEvent(openEventList(), true);
        DvPlayerActivity player = controller.get();
        assertTrue(Host.waitFor(() -> playing(player), 15000));
        // The whole clip must have arrived: tmpvideo in the external cache is exactly as long as
        // the source clip file on disk.
        assertEquals(Files.size(Paths.get("stubs/hub-clip.h264")),
            new File(player.getExternalCacheDir(), "tmpvideo").length());
        EventInfo event = (EventInfo) player.getIntent().getSerializableExtra("eventInfo");
        // The converted SD card clip is named from the event's camera MAC, its timestamp and
        // "_rdt_event".
        assertMp4(new File(player.getFilesDir(), event.getCam_mac() + event.getTimestamp() + "_rdt_event"));
        controller.pause().stop().destroy();
    }

    @Test
    public void failedClipDownloadOffersPlayAgainAndTellsUser() throws Exception {
        Activity home = openEventList();
        // Stopping the server after the list is filled, and before the tap, lets the rows exist
        // while the clip fetch fails.
        CloudStub.stop();
        ActivityController<DvPlayerActivity> controller = openNewestEvent(home, false);
        DvPlayerActivity player = controller.get();
        // A failed fetch must bring the play button back, and the next line checks the loading
        // image is hidden again.
        assertTrue(Host.waitFor(() -> player.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, player.findViewById(R.id.loading_gif_img).getVisibility());

        player.findViewById(R.id.im_download).performClick();
        // The failure toast appears asynchronously, so the latest toast text is polled until it
        // matches.
        assertTrue(Host.waitFor(() -> player.getString(R.string.download_error).equals(ShadowToast.getTextOfLatestToast()), 15000));
        controller.pause().stop().destroy();
    }

    /** Logs in and opens Home page 1 with its first page of cloud events. */
    private static Activity openEventList() throws Exception {
        Activity home = Host.logIn();
        home.findViewById(R.id.tab_two).performClick();
        // 15 equals CloudStub.PAGE_SIZE, one full page. Waiting for it guarantees row 0 exists
        // before openNewestEvent taps it.
        assertTrue(Host.waitFor(() -> events(home).getData().size() == 15, 15000));
        return home;
    }

    /** Switches page 1 to the SD card if asked and taps the first row's image. */
    private static ActivityController<DvPlayerActivity> openNewestEvent(Activity home, boolean sdCard) throws Exception {
        BaseQuickAdapter<?, ?> adapter = events(home);
        if (sdCard) {
            // The switch is tapped only after the hub connection is up. The wait then needs a full
            // page again and the given type on the first row, so the old cloud list cannot satisfy
            // it.
            assertTrue(Host.waitFor(HubHost::hubConnected, 15000));
            home.findViewById(R.id.icon_title_left_2).performClick();
            assertTrue(Host.waitFor(() -> adapter.getData().size() == 15
                && "-888".equals(((EventInfo) adapter.getData().get(0)).getType()), 10000));
        }
        RecyclerView rv = home.findViewById(R.id.rv);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out. This line
        // relies on row 0 being laid out already.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im).performClick();
        // Under Robolectric the tap only records the intent. The player is built from it here and
        // taken through create, start and resume by setup().
        return Robolectric.buildActivity(DvPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static BaseQuickAdapter<?, ?> events(Activity home) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.rv)).getAdapter();
    }

    /** What topOnStart leaves: no loading picture, no grey cover, no play button. */
    private static boolean playing(Activity player) {
        return player.findViewById(R.id.loading_gif_img).getVisibility() == View.GONE
            && player.findViewById(R.id.view_gary).getVisibility() == View.GONE
            && player.findViewById(R.id.btn_play).getVisibility() == View.GONE;
    }

    private static void assertMp4(File file) throws Exception {
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(8, in.read(head));
        }
        // Bytes 4 to 7 of an MP4 file name its first box type, "ftyp". Bytes 0 to 3, the box size,
        // are not checked.
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
    }
}
