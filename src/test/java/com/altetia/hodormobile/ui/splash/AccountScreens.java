package com.altetia.hodormobile.ui.splash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.cache.CurrentAccountInfo;
import com.altetia.hodormobile.data.cache.DiskCacheStore;
import com.altetia.hodormobile.data.cache.MemCacheStore;

import org.robolectric.RuntimeEnvironment;

/**
 * For the tests of the account screens: the screen shown on top of an activity, typing into a
 * screen's fields, and the session the app keeps on disk.
 */
public final class AccountScreens {
    private AccountScreens() {
    }

    /** The screen on top of the activity's fragment container. */
    public static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Waits until a screen of the type is on top, and returns it. */
    public static <T extends Fragment> T await(Activity activity, Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName() + " not shown", Host.waitFor(() -> type.isInstance(shown(activity)), 15000));
        return type.cast(shown(activity));
    }

    /** Launches the app with no session and opens the Login screen's link with the given id. */
    public static <T extends Fragment> T fromLogin(Activity splash, int link, Class<T> type) throws InterruptedException {
        await(splash, LoginFragment.class).getView().findViewById(link).performClick();
        return await(splash, type);
    }

    public static void type(Fragment screen, int field, String text) {
        ((TextView) screen.getView().findViewById(field)).setText(text);
    }

    public static String text(Fragment screen, int field) {
        return ((TextView) screen.getView().findViewById(field)).getText().toString();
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
