package com.altetia.hodormobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.altetia.cloudstub.CloudStub;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.ui.HomeActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /** What the cloud stand-in was sent on app-tokens, from the given position on. */
    private static List<JsonObject> tokensSince(int from) {
        try {
            CloudStub cloud = CloudStub.start();
            synchronized (cloud) {
                List<JsonObject> all = ReflectionHelpers.getField(cloud, "appTokens");
                return new ArrayList<>(all.subList(from, all.size()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** J25, googleplay: Home sends the Firebase token; a message shows a notification that opens Home. */
    @Test
    public void firebaseTokenIsSentAndAMessageNotificationOpensHome() throws Exception {
        int before = tokensSince(0).size();
        Host.logIn();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertTrue(Host.waitFor(() -> tokensSince(before).stream().anyMatch(t ->
            t.get("channel").getAsString().equals("fcm") && t.get("token").getAsString().equals(token)), 10000));

        Application app = RuntimeEnvironment.getApplication();
        assertTrue(FirebaseMessagingService.deliverMessage(app, "hub", null, "Motion", "Front Door saw motion"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(136);
        assertEquals("Motion", shadowOf(shown).getContentTitle());
        assertEquals("Front Door saw motion", shadowOf(shown).getContentText());
        shown.contentIntent.send();
        Activity opened = Host.start(shadowOf(app).getNextStartedActivity());
        assertTrue(opened instanceof HomeActivity);
    }

    /** J25, any other channel: the Baidu bind's ids reach HodorPushReceiver and the server. */
    @Test
    public void baiduBindIdsAreKeptAndSentInOtherChannels() throws Exception {
        HodorPushReceiver.pushUserId = null;
        HodorPushReceiver.pushChannelId = null;
        int before = tokensSince(0).size();
        Host.useChannel("china");
        Host.logIn();
        assertTrue(Host.waitFor(() -> !tokensSince(before).isEmpty(), 10000));
        JsonObject sent = tokensSince(before).get(0);
        assertEquals("baidu", sent.get("channel").getAsString());
        assertNotNull(HodorPushReceiver.pushUserId);
        assertEquals(HodorPushReceiver.pushUserId, sent.getAsJsonObject("ext").get("baidu_userid").getAsString());
        assertEquals(HodorPushReceiver.pushChannelId, sent.getAsJsonObject("ext").get("baidu_channelid").getAsString());
    }
}
