/*
 * A Robolectric test of sending feedback: after the channel is set and the settings page opened,
 * the title's right icon opens the feedback screen. The test fills the body and contact fields,
 * sends, waits for the thanks toast and checks that the server holds an entry with the body under
 * "content" and the contact under "email".
 */
package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.altetia.cloudstub.Cloud;
import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.home.SettingPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /**
     * J24: the settings page's title button opens the feedback screen; the text and the contact
     * reach the server in their own fields, and the success message shows.
     */
    @Test
    public void feedbackReachesServer() throws Exception {
        // The channel is set before SettingPage.open, so the app starts with it.
        Host.useChannel("huawei");
        Activity home = SettingPage.open();
        home.findViewById(R.id.icon_title_right).performClick();
        View screen = SettingPage.waitForTop(home, FeedbackFragment.class).getView();
        ((TextView) screen.findViewById(R.id.et_feedback_body)).setText("Night view is too dark");
        ((TextView) screen.findViewById(R.id.et_contact_number)).setText("reader@example.com");
        screen.findViewById(R.id.btn_send_message).performClick();
        assertTrue(Host.waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // anyMatch lets other stored feedback entries exist; only one entry must carry both values
        // together.
        assertTrue(Cloud.feedbacks().stream().anyMatch(f -> "Night view is too dark".equals(f.get("content").getAsString())
            && "reader@example.com".equals(f.get("email").getAsString())));
    }
}
