package com.altetia.hodormobile.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * darkText true asks for dark status bar icons on a light bar (from API 23), false for light
     * icons.
     */
    public static void setStatusBarMode(boolean darkText, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (darkText) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    /**
     * Landscape hides the status bar (full screen), portrait shows it again.
     */
    public static void adaptToConfiguration(Configuration configuration, Activity activity) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Same as adaptToConfiguration.
     */
    public static void updateStatusBar(Configuration configuration, Activity activity) {
        adaptToConfiguration(configuration, activity);
    }
}
