package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.altetia.cloudstub.CloudStub;
import com.altetia.hodormobile.BaseApplication;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = FeedbackFragmentTest.OtherChannelApp.class)
public class FeedbackFragmentTest extends SettingScreens {

    /**
     * The app as shipped for a channel other than googleplay: the Walle settings file it reads
     * (the asset walle_channel.json) names another channel, with the same server addresses. The
     * file comes in an extra asset package, added before the app reads its channel.
     */
    public static class OtherChannelApp extends BaseApplication {
        @Override
        public void onCreate() {
            try {
                File apk = File.createTempFile("channel", ".apk");
                apk.deleteOnExit();
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    zip.putNextEntry(new ZipEntry("assets/walle_channel.json"));
                    zip.write(("{\"channel\":\"huawei\",\"extraInfo\":{"
                        + "\"account_baseurl\":\"http://127.0.0.1:18080/auth/\","
                        + "\"api_baseurl\":\"http://127.0.0.1:18080/api/v4/\","
                        + "\"device_baseurl\":\"http://127.0.0.1:18080/api/v4/\"}}").getBytes(StandardCharsets.UTF_8));
                }
                getAssets().addAssetPath(apk.getPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /**
     * J24: the settings page's title button opens the feedback screen; the text and the contact
     * reach the server in their own fields, and the success message shows.
     */
    @Test
    public void feedbackReachesServer() throws Exception {
        Activity home = openSettings();
        home.findViewById(R.id.icon_title_right).performClick();
        assertTrue(Host.waitFor(() -> top(home) instanceof FeedbackFragment && shown(home) != null, 10000));
        ((TextView) shown(home).findViewById(R.id.et_feedback_body)).setText("Night view is too dark");
        ((TextView) shown(home).findViewById(R.id.et_contact_number)).setText("reader@example.com");
        shown(home).findViewById(R.id.btn_send_message).performClick();
        assertTrue(Host.waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(feedbacks().stream().anyMatch(f -> "Night view is too dark".equals(f.get("content").getAsString())
            && "reader@example.com".equals(f.get("email").getAsString())));
    }

    /** The feedbacks the cloud stand-in was sent (its record list is package-private). */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> feedbacks() throws Exception {
        Field feedbacks = CloudStub.class.getDeclaredField("feedbacks");
        feedbacks.setAccessible(true);
        return (List<JsonObject>) feedbacks.get(CloudStub.start());
    }
}
