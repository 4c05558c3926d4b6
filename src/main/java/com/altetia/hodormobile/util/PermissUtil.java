/*
 * Checks one runtime permission per method and requests it when missing. On API levels above
 * LOLLIPOP_MR1 a false return means the permission is not held and a request has been sent; the
 * answer arrives later through the activity's onRequestPermissionsResult under that method's
 * request code, so the caller must act again there. On older levels every method returns true
 * without checking.
 */
package com.altetia.hodormobile.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissUtil {

    public static boolean requestCameraPermission(Activity activity){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 0x23 (35) is the request code the activity matches for the camera result.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0x23);
                return false;
            }
            return true;
        }
        return true;
    }

    public static boolean requestRecordAudioPermission(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0x33 (51) identifies the record-audio result.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 0x33);
                return false;
            }
            return true;
        }
        return true;
    }

    public static boolean requestChangeNetworkStatePermission(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // What ConnectivityManager.requestNetwork needs (CHANGE_NETWORK_STATE, or WRITE_SETTINGS,
            // which requestPermissions can never grant).
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CHANGE_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0x43 (67) identifies the network-state result.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CHANGE_NETWORK_STATE}, 0x43);
                return false;
            }
            return true;
        }
        return true;
    }

}
