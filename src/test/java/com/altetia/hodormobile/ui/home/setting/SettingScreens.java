package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;

import java.util.ArrayList;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests of the settings screens share: the stand-ins, the way to the settings page, the
 * screen on top and its confirm dialogs.
 */
public abstract class SettingScreens {
    /** The seed's bound hub (C2D3E401). */
    static final String HUB_UID = "HUBUID00000000000001";

    @Before
    public void bringUpStubs() throws Exception {
        Host.bringUpStubs();
    }

    /**
     * Logs in, waits until the camera list shows both cameras' status from the hub, and shows the
     * settings page.
     */
    static Activity openSettings() throws Exception {
        Activity home = Host.logIn();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        assertTrue(Host.waitFor(() -> list.getChildCount() == 2
            && list.getChildAt(0).findViewById(R.id.fl_connected).getVisibility() == View.VISIBLE
            && list.getChildAt(1).findViewById(R.id.fl_connected).getVisibility() == View.VISIBLE, 15000));
        ((BottomNavigationView) home.findViewById(R.id.bnv)).setSelectedItemId(R.id.tab_three);
        RecyclerView cams = home.findViewById(R.id.rv_cams);
        assertTrue(Host.waitFor(() -> cams.getChildCount() == 2, 15000));
        return home;
    }

    /** The screen on top. */
    static Fragment top(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The view of the screen on top. */
    static View shown(Activity activity) {
        return top(activity).getView();
    }

    /** Presses Confirm in the dialog shown last. */
    static void confirm() throws InterruptedException {
        Host.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> buttons = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(buttons, "Confirm", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }
}
