/*
 * Tests push setup for two channels after a full login through Host. With the default channel, the
 * Firebase instance token must reach the server's app token list, and a delivered message must
 * show a notification whose intent opens HomeActivity. With the "china" channel, the ids the Baidu
 * bind keeps in HodorPushReceiver must be the ones sent to the server.
 */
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

import com.altetia.cloudstub.Cloud;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.ui.HomeActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /** J25, googleplay: Home sends the Firebase token; a message shows a notification that opens Home. */
    @Test
    public void firebaseTokenIsSentAndAMessageNotificationOpensHome() throws Exception {
        Host.logIn();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Polls the server until one stored token has channel "fcm" and this instance's token.
        assertTrue(Host.waitFor(() -> Cloud.appTokens().stream().anyMatch(t ->
            t.get("channel").getAsString().equals("fcm") && t.get("token").getAsString().equals(token)), 10000));

        Application app = RuntimeEnvironment.getApplication();
        // deliverMessage must report the message as handed over; the notification it shows is then
        // read by its id.
        assertTrue(FirebaseMessagingService.deliverMessage(app, "hub", null, "Motion", "Front Door saw motion"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(136);
        assertEquals("Motion", shadowOf(shown).getContentTitle());
        assertEquals("Front Door saw motion", shadowOf(shown).getContentText());
        // Sending the content intent and starting the activity it queued shows where a tap on the
        // notification leads.
        shown.contentIntent.send();
        Activity opened = Host.start(shadowOf(app).getNextStartedActivity());
        assertTrue(opened instanceof HomeActivity);
    }

    /** J25, any other channel: the Baidu bind's ids reach HodorPushReceiver and the server. */
    @Test
    public void baiduBindIdsAreKeptAndSentInOtherChannels() throws Exception {
        // The static ids are cleared so values left by an earlier test cannot satisfy the checks.
        HodorPushReceiver.pushUserId = null;
        HodorPushReceiver.pushChannelId = null;
        Host.useChannel("china");
        Host.logIn();
        assertTrue(Host.waitFor(() -> !Cloud.appTokens().isEmpty(), 10000));
        // The first token stored after this login is the one checked.
        JsonObject sent = Cloud.appTokens().get(0);
        assertEquals("baidu", sent.get("channel").getAsString());
        assertNotNull(HodorPushReceiver.pushUserId);
        // The ids sent under "ext" must equal the ones HodorPushReceiver kept.
        assertEquals(HodorPushReceiver.pushUserId, sent.getAsJsonObject("ext").get("baidu_userid").getAsString());
        assertEquals(HodorPushReceiver.pushChannelId, sent.getAsJsonObject("ext").get("baidu_channelid").getAsString());
    }
}
