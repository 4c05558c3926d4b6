/*
 * Opens HomeActivity from the given activity and finishes that activity, so Back from home does
 * not return to it; activity must be non-null.
 */
package com.altetia.hodormobile.util;

import android.app.Activity;
import android.content.Intent;

import com.altetia.hodormobile.ui.HomeActivity;

public class ActivityNavigator {

    public static void navigateToHome(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
