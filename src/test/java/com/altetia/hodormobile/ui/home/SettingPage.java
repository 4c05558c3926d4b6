package com.altetia.hodormobile.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test steps for Home page 2 (settings) and the screens it leads to, and for any activity's
 * screen on top, its texts and its dialogs.
 */
public final class SettingPage {

    private SettingPage() {
    }

    /**
     * Logs in, waits until the camera list shows both cameras' status from the hub, opens the
     * settings tab and waits until its hub and camera rows are shown and none is connecting.
     */
    public static Activity open() throws Exception {
        Activity home = Host.logIn();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        if (!Host.waitFor(() -> list.getChildCount() == 2
            && list.getChildAt(0).findViewById(R.id.fl_connected).getVisibility() == View.VISIBLE
            && list.getChildAt(1).findViewById(R.id.fl_connected).getVisibility() == View.VISIBLE, 15000)) {
            throw new AssertionError("the hub's status of the cameras does not show");
        }
        home.findViewById(R.id.tab_three).performClick();
        RecyclerView hubs = home.findViewById(R.id.rv_net_gates);
        RecyclerView cams = home.findViewById(R.id.rv_cams);
        if (!Host.waitFor(() -> row(hubs, "C2D3E401") != null && row(cams, "Front Door") != null
            && opens(hubs, cams), 15000)) {
            throw new AssertionError("no hubs and cameras that open on the settings page: " + icons(hubs) + icons(cams));
        }
        return home;
    }

    private static String icons(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append('=')
                .append(statusIcon(list.getChildAt(i))).append(' ');
        }
        return out.toString();
    }

    /** No row connecting: a click on any opens its details. */
    private static boolean opens(RecyclerView... lists) {
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if ("icon_connecting".equals(statusIcon(list.getChildAt(i)))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The fragment on top of the activity's fragment container. */
    public static Fragment top(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Waits until a fragment of this type is on top, and returns it. */
    public static <T extends Fragment> T waitForTop(Activity activity, Class<T> type) throws InterruptedException {
        if (!Host.waitFor(() -> type.isInstance(top(activity)) && top(activity).getView() != null, 15000)) {
            throw new AssertionError("not shown: " + type.getSimpleName() + ", but " + top(activity));
        }
        return type.cast(top(activity));
    }

    /** The device row whose name is this text, or null. */
    public static View row(RecyclerView list, String name) {
        return row(list, R.id.tv_name, name);
    }

    /** The list row whose text view of this id shows this text, or null. */
    public static View row(RecyclerView list, int textId, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null && shown.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The names shown in a list, in order. */
    public static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            out.append(out.length() == 0 ? "" : ",").append(text.getText());
        }
        return out.toString();
    }

    /** The drawable resource name an image view shows, or null. */
    public static String icon(ImageView image) {
        if (image.getDrawable() == null) {
            return null;
        }
        int id = shadowOf(image.getDrawable()).getCreatedFromResId();
        return id <= 0 ? null : image.getResources().getResourceEntryName(id);
    }

    public static String statusIcon(View row) {
        return icon(row.findViewById(R.id.im_status));
    }

    /** Clicks the button with this text in the dialog shown last. */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = button(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no button " + text + " in " + Host.texts(dialog.getWindow().getDecorView()));
        }
        button.performClick();
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
