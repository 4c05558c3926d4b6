package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.altetia.cloudstub.Cloud;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest extends SettingScreens {

    /**
     * J24: the settings page's title button opens the feedback screen; the text and the contact
     * reach the server in their own fields, and the success message shows.
     */
    @Test
    public void feedbackReachesServer() throws Exception {
        Host.useChannel("huawei");
        Activity home = openSettings();
        home.findViewById(R.id.icon_title_right).performClick();
        assertTrue(Host.waitFor(() -> top(home) instanceof FeedbackFragment && shown(home) != null, 10000));
        ((TextView) shown(home).findViewById(R.id.et_feedback_body)).setText("Night view is too dark");
        ((TextView) shown(home).findViewById(R.id.et_contact_number)).setText("reader@example.com");
        shown(home).findViewById(R.id.btn_send_message).performClick();
        assertTrue(Host.waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(Cloud.feedbacks().stream().anyMatch(f -> "Night view is too dark".equals(f.get("content").getAsString())
            && "reader@example.com".equals(f.get("email").getAsString())));
    }
}
