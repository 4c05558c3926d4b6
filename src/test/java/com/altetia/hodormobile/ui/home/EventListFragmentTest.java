/*
 * Tests the event list tab of the home screen. Each test logs in through Host, opens tab two and
 * reads the RecyclerView's adapter data, switching between the cloud source and the hub's SD-card
 * source with the title button icon_title_left_2. Paging is checked by the list growing from one
 * page of 15 to all 18 events after a scroll, and by strict ordering. Downloads are checked
 * through toasts, the saved file's MP4 header and a MediaStore insert. openEventList, or the same
 * steps, must run first, since the helpers read the home and rv fields it sets.
 */
package com.altetia.hodormobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetia.cloudstub.Cloud;
import com.altetia.cloudstub.CloudStub;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.HubHost;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.p2p.HodorManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonNull;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Home page 1 (J10, J11, J13): the seed user's cameras CAM0001/CAM0002 have 18 cloud events,
 * 2024-05-03 18:40 UTC the newest, and the same 18 recordings on hub C2D3E401's SD card.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListFragmentTest {
    private Activity home;
    private RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
        // Downloads need Host's file download service, which is registered before login for every
        // test.
        Host.provideFileDownloadService();
    }

    private void openEventList() throws Exception {
        home = Host.logIn();
        home.findViewById(R.id.tab_two).performClick();
        rv = home.findViewById(R.id.rv);
        // The first page holds 15 of the 18 events; waiting for exactly 15 also shows that the
        // first load did not fetch them all.
        assertTrue(Host.waitFor(() -> shown().size() == 15, 15000));
    }

    @SuppressWarnings("unchecked")
    private List<EventInfo> shown() {
        // This is the adapter's own data list, so polls see rows as pages arrive.
        return ((BaseQuickAdapter<EventInfo, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void cloudEventsNewestFirstPagedOnScrollPickedByDayReloadedOnPull() throws Exception {
        openEventList();
        assertEquals("2024-05-03T18:40:00Z", shown().get(0).getDatetime());
        scrollToEnd();
        assertTrue(Host.waitFor(() -> shown().size() == 18, 10000));
        // After all 18 arrive, a further half second with 18 still shown shows that no extra or
        // repeated page was appended.
        Host.settle(500);
        assertEquals(18, shown().size());
        // Strict order across both pages means newest first, with no event shown twice.
        for (int i = 1; i < shown().size(); i++) {
            assertTrue(shown().get(i - 1).getDatetime().compareTo(shown().get(i).getDatetime()) > 0);
        }

        pickDay(2024, 4, 2);
        // After a day is picked, the list restarts at that day's events.
        assertTrue(Host.waitFor(() -> shown().get(0).getDatetime().startsWith("2024-05-02"), 10000));

        pull();
        // A pull drops the day filter and reloads from the newest event.
        assertTrue(Host.waitFor(() -> shown().get(0).getDatetime().equals("2024-05-03T18:40:00Z"), 10000));
    }

    @Test
    public void emptyDayOlderThanSevenDaysShowsHint() throws Exception {
        openEventList();
        pickDay(2024, 3, 1);
        assertTrue(Host.waitFor(() -> shown().isEmpty(), 10000));
        // The settle lets the hint row be bound before its text is searched.
        Host.settle(200);
        assertTrue(Host.texts(rv).contains(home.getString(R.string.only_save_seven_day_data)));
    }

    @Test
    public void sdCardSourceListsHubEventsPagedByLastEventTime() throws Exception {
        openEventList();
        showSdCardEvents();
        // SD-card rows carry the camera mac and a Unix timestamp, which are checked in place of
        // the cloud's date string.
        assertEquals("B0C1D2E3F401", shown().get(0).getCam_mac());
        assertEquals(1714761600, shown().get(0).getTimestamp());
        scrollToEnd();
        assertTrue(Host.waitFor(() -> shown().size() == 18, 10000));
        Host.settle(500);
        assertEquals(18, shown().size());
        for (int i = 1; i < shown().size(); i++) {
            // Strictly falling timestamps across pages mean newest first with no repeats.
            assertTrue(shown().get(i - 1).getTimestamp() > shown().get(i).getTimestamp());
        }
    }

    @Test
    public void downloadButtonSavesCloudAndSdCardClipsAsMp4AndTellsUser() throws Exception {
        openEventList();
        downloadNewestAndAssertSaved(false);

        // The second download starts from the SD-card list.
        showSdCardEvents();
        // back to the cloud's list while the SD-card clip comes: it is saved under its own name
        downloadNewestAndAssertSaved(true);
    }

    private void downloadNewestAndAssertSaved(boolean switchSource) throws Exception {
        // The event is captured before the click because a source switch replaces the adapter
        // data.
        EventInfo event = shown().get(0);
        // Reset so that the latest toast is this click's and not one from a previous download.
        ShadowToast.reset();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_download).performClick();
        assertEquals(home.getString(R.string.start_download), ShadowToast.getTextOfLatestToast());
        // Switching the source mid-download must not change the file's name: the file is still
        // checked against the captured event.
        if (switchSource) {
            home.findViewById(R.id.icon_title_left_2).performClick();
        }
        assertTrue(Host.waitFor(() -> home.getString(R.string.save_video_success).equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertSavedAsMp4(event);
    }

    /** An SD-card clip from a hub gone off the network: the user is told, each time the download is tried. */
    @Test
    public void sdCardDownloadFromAnUnreachableHubTellsUser() throws Exception {
        openEventList();
        showSdCardEvents();
        // Marks the hub offline and drops its existing connection, so the download cannot reach
        // it.
        HubHost.setOnline(HubHost.HUB_UID, false);
        HodorManager.providers.get(HubHost.HUB_UID).disconnect();
        // Tried twice, so a second attempt after a failure must also be answered with the start
        // toast and then the error.
        for (int tries = 0; tries < 2; tries++) {
            ShadowToast.reset();
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_download).performClick();
            assertEquals(home.getString(R.string.start_download), ShadowToast.getTextOfLatestToast());
            assertTrue(Host.waitFor(() -> home.getString(R.string.download_error).equals(ShadowToast.getTextOfLatestToast()), 10000));
        }
    }

    /** J11 for a user with no hubs: the SD-card source shows its empty list, the spinner ends. */
    @Test
    public void sdCardSourceWithNoHubsEndsTheRefresh() throws Exception {
        // Clearing the hub's owner before login leaves the user with no hub.
        Cloud.record("hubs", "C2D3E401").add("owner", JsonNull.INSTANCE);
        home = Host.logIn();
        home.findViewById(R.id.tab_two).performClick();
        rv = home.findViewById(R.id.rv);
        // The list's parent must be the SwipeRefreshLayout, or this cast throws.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) rv.getParent();
        home.findViewById(R.id.icon_title_left_2).performClick();
        // The refresh must end even with no hub to ask, and the list must stay empty.
        assertTrue(Host.waitFor(() -> !layout.isRefreshing(), 10000));
        assertTrue(shown().isEmpty());
    }

    @Test
    public void editModeDownloadsEverySelectedEvent() throws Exception {
        openEventList();
        // The right title button enters edit mode, where the download bar shows but stays disabled
        // until a row is checked.
        home.findViewById(R.id.icon_title_right).performClick();
        View download = home.findViewById(R.id.ll_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertFalse(download.isEnabled());
        Host.settle(200);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        Host.settle(200);
        assertTrue(download.isEnabled());
        download.performClick();
        // Two MediaStore inserts mean one saved file per checked event, and the success toast must
        // also be the latest.
        assertTrue(Host.waitFor(() -> shadowOf(home.getContentResolver()).getInsertStatements().size() == 2
            && home.getString(R.string.save_video_success).equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertSavedAsMp4(shown().get(0));
        assertSavedAsMp4(shown().get(1));
    }

    @Test
    public void failedDownloadTellsUser() throws Exception {
        openEventList();
        // Stopping the cloud after the list has loaded makes the download request fail.
        CloudStub.stop();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.im_download).performClick();
        assertTrue(Host.waitFor(() -> home.getString(R.string.download_error).equals(ShadowToast.getTextOfLatestToast()), 15000));
    }

    private void assertSavedAsMp4(EventInfo event) throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(),
            "camstore/eventVideos/" + event.getVedioNameLocal() + ".mp4");
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(8, in.read(head));
        }
        // In an MP4 the first box's type sits in bytes 4 to 7, after its 4-byte size, so "ftyp"
        // there marks an MP4 file; a file shorter than 8 bytes fails the read check above.
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        boolean inMediaStore = false;
        for (ShadowContentResolver.InsertStatement insert : shadowOf(home.getContentResolver()).getInsertStatements()) {
            // Any insert into the video collection whose DATA column holds the file's absolute
            // path counts.
            inMediaStore |= insert.getUri().equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                && saved.getAbsolutePath().equals(insert.getContentValues().getAsString(MediaStore.Video.Media.DATA));
        }
        assertTrue(inMediaStore);
    }

    private void showSdCardEvents() throws Exception {
        assertTrue(Host.waitFor(HubHost::hubConnected, 15000));
        home.findViewById(R.id.icon_title_left_2).performClick();
        // The type check makes the wait ignore the cloud page, which also holds 15 rows; the first
        // SD-card row's type must read "-888".
        assertTrue(Host.waitFor(() -> shown().size() == 15 && "-888".equals(shown().get(0).getType()), 10000));
    }

    private void scrollToEnd() {
        // Only called while a full page is shown, so the position is never -1.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
    }

    /** The calendar title button; month from 0 as DatePicker counts it. */
    private void pickDay(int year, int month, int day) throws Exception {
        home.findViewById(R.id.icon_title_left).performClick();
        Host.settle(100);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A finger dragged down the list from its top; the spinner's animation runs to its end. */
    private void pull() throws Exception {
        // SwipeRefreshLayout starts a refresh only when its child cannot scroll up, so the list
        // goes back to its top first.
        rv.scrollToPosition(0);
        Host.settle(100);
        View layout = (View) rv.getParent();
        HubHost.drag(layout, 600);
        HubHost.endAnimations(layout);
    }
}
