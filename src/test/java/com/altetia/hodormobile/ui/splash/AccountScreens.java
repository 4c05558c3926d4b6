package com.altetia.hodormobile.ui.splash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.cache.DiskCacheStore;
import com.altetia.hodormobile.data.cache.MemCacheStore;
import com.altetia.hodormobile.ui.home.SettingPage;

import org.robolectric.RuntimeEnvironment;

/**
 * For the tests of the account screens: the way from Login to its links, typing into a screen's
 * fields, pressing its buttons, and the session the app keeps on disk.
 */
public final class AccountScreens {
    private AccountScreens() {
    }

    /** Launches the app with no session and opens the Login screen's link with the given id. */
    public static <T extends Fragment> T fromLogin(Activity splash, int link, Class<T> type) throws InterruptedException {
        SettingPage.waitForTop(splash, LoginFragment.class).getView().findViewById(link).performClick();
        return SettingPage.waitForTop(splash, type);
    }

    public static void type(Fragment screen, int field, String text) {
        ((TextView) screen.getView().findViewById(field)).setText(text);
    }

    public static void click(Fragment screen, int button) {
        View view = screen.getView().findViewById(button);
        assertTrue("disabled", view.isEnabled());
        view.performClick();
    }

    /** The session as the app keeps it on disk, through the app's own CurrentAccountInfo. */
    public static CurrentAccountInfo session() {
        Context app = RuntimeEnvironment.getApplication();
        return new CurrentAccountInfo(app, new DiskCacheStore(app), new MemCacheStore());
    }
}
