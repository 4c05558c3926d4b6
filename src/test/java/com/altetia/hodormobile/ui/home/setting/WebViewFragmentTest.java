/*
 * Robolectric tests that tapping a link on the Register screen, or the title button on the
 * settings page, pushes a WebViewFragment whose WebView loads the expected address. pageOf waits
 * for that fragment to reach the top and reads back the address its WebView was given. tapLink
 * picks the link to tap by the exact text its clickable span covers.
 */
package com.altetia.hodormobile.ui.home.setting;

import static com.altetia.hodormobile.ui.home.SettingPage.waitForTop;
import static com.altetia.hodormobile.ui.splash.AccountScreens.fromLogin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.home.SettingPage;
import com.altetia.hodormobile.ui.splash.RegisterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    private static String pageOf(Activity activity) throws InterruptedException {
        WebViewFragment page = waitForTop(activity, WebViewFragment.class);
        // Robolectric's WebView shadow records the last URL handed to it, so the check needs no
        // page to be fetched.
        return shadowOf((WebView) page.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Taps the link that covers the phrase in the text view. */
    private static void tapLink(TextView links, String phrase) {
        Spanned text = (Spanned) links.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The covered text must equal the phrase exactly, so "Privacy Policy" would not find
            // the "Privacy Policys" span. The first matching span is clicked.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(phrase)) {
                span.onClick(links);
                return;
            }
        }
        // Reached when no clickable span covers exactly the phrase, which includes text that holds
        // no spans at all.
        throw new AssertionError("no link on " + phrase);
    }

    /** J4: the Terms of Service and Privacy links on Register open their pages. */
    @Test
    public void registerLinksOpenTheirPages() throws Exception {
        Activity splash = Host.launch();
        TextView links = fromLogin(splash, R.id.tv_register, RegisterFragment.class).getView()
            .findViewById(R.id.tv_privacy_policys);

        tapLink(links, "Terms of Service");
        assertEquals("http://www.vendor.example/TermsofuseEN.html?page=app", pageOf(splash));
        // Going back pops the web page so the Register screen is on top again. The same links view
        // can then be tapped a second time.
        splash.onBackPressed();
        waitForTop(splash, RegisterFragment.class);
        tapLink(links, "Privacy Policys");
        assertEquals("http://www.vendor.example/PrivacyEN.html?page=app", pageOf(splash));
    }

    /** J4: in the googleplay channel the settings page's title button opens the Help page. */
    @Test
    public void helpOnTheSettingsPageOpensTheHelpPage() throws Exception {
        Activity home = SettingPage.open();
        home.findViewById(R.id.icon_title_right).performClick();

        assertEquals("http://support.example/", pageOf(home));
    }
}
