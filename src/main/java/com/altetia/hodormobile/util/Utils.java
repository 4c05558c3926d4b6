/*
 * Assorted helpers: registering a video file with MediaStore, reading app metadata and version,
 * scoring passwords, and mapping signal and battery readings to icon drawables.
 * insertVideoToMediaStore builds its row with buildVideoContentValues and falls back to a
 * media-scan broadcast when the insert yields no URI.
 */
package com.altetia.hodormobile.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.Trace;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * Public, static and mutable, so any code may read or replace it at any time.
     */
    public static String pushLog;

    /**
     * Formats the current time in the device's default time zone as 14 digits, year down to
     * seconds. A new SimpleDateFormat per call avoids sharing that non-thread-safe class.
     */
    public static String currentTimestamp() {
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date(now));
    }

    public static boolean scanMediaFile(Context context, File file) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        scanIntent.setData(contentUri);
        context.sendBroadcast(scanIntent);
        // Always true: sendBroadcast only queues the request and gives no result.
        return true;
    }

    public static boolean insertVideoToMediaStore(Context c, File file) {
        ContentResolver resolver = c.getContentResolver();

        long createTime = System.currentTimeMillis();

        ContentValues newItemValues = buildVideoContentValues(c, file, createTime);

        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, newItemValues);

        // A null URI means no row was inserted; the scan broadcast asks the media scanner to index
        // the file instead, and false reports the fallback.
        if (uri == null) {
            scanMediaFile(c, file);
            return false;
        }
        return true;
    }

    public static ContentValues buildVideoContentValues(Context c, File file, long createTime) {
        ContentValues newItemValues = new ContentValues();
        // The title is the name's underscore-separated parts minus the last, each prefixed with
        // "_": "cam_01_clip.mp4" gives "_cam_01", and a name without "_" gives an empty title.
        String[] ary = file.getName().split("_");
        StringBuilder sbfileName = new StringBuilder();
        for (int i = 0; i < ary.length - 1; i++) {
            sbfileName.append("_").append(ary[i]);
        }
        String fileName = sbfileName.toString();
        newItemValues.put(MediaStore.Video.Media.TITLE, fileName);
        newItemValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        newItemValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // One timestamp fills all three date columns.
        newItemValues.put(MediaStore.Video.Media.DATE_TAKEN, createTime);
        newItemValues.put(MediaStore.Video.Media.DATE_MODIFIED, createTime);
        newItemValues.put(MediaStore.Video.Media.DATE_ADDED, createTime);
        newItemValues.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        newItemValues.put(MediaStore.Video.Media.SIZE, file.length());
        Trace.logDebug(newItemValues.toString());
        return newItemValues;
    }

    public static String getAppVersionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string stands for an unknown version when the package lookup fails.
            versionName = "";
        }
        return versionName;
    }

    /**
     * Scores 0 to 4: one point each for a digit, an ASCII lowercase letter and an ASCII uppercase
     * letter, found by stripping each class and seeing the length drop, plus one if anything else
     * remains. "abC1!" scores 4, "abc" 1, "" 0; null throws.
     */
    public static int calcPasswordStrength(String pwd) {
        int strength = 0;
        int leaseLength = pwd.length();

        String remain = pwd.replaceAll("[0-9]", "");
        if (remain.length() < leaseLength) {
            strength++;
            leaseLength = remain.length();
        }
        remain = remain.replaceAll("[a-z]", "");
        if (remain.length() < leaseLength) {
            strength++;
            leaseLength = remain.length();
        }
        remain = remain.replaceAll("[A-Z]", "");
        if (remain.length() < leaseLength) {
            strength++;
            leaseLength = remain.length();
        }
        if (remain.length() > 0) {
            strength++;
        }
        return strength;
    }

    /**
     * Null context or key, a missing metaData bundle, a missing key or a failed lookup all give
     * null; Bundle.getString also gives null when the value under key is not a String.
     */
    public static String getMetaDataString(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        String value = null;
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info != null ? info.metaData : null;
            if (metaData != null) {
                value = metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ApiKey", "error " + e.getMessage());
        }
        return value;
    }

    public static int getWifiIconRes(int rssi) {
        int res = R.drawable.icon_wifi_01;
        // Only 2, 3 and 4 pick other icons, and not in numeric order (3 maps to icon_wifi_04, 4 to
        // icon_wifi_03); every other value keeps icon_wifi_01.
        switch (rssi) {
            case 2:
                res = R.drawable.icon_wifi_02;
                break;
            case 4:
                res = R.drawable.icon_wifi_03;
                break;
            case 3:
                res = R.drawable.icon_wifi_04;
                break;
        }
        return res;
    }

    public static int getPowerIconRes(int battery) {
        // Bands: below 10 uses list_01, 10 to 39 list_04, 40 to 69 list_03, and 70 or more,
        // including values over 100, list_02.
        if (battery < 10) {
            return R.drawable.icon_power_list_01;
        } else if (battery >= 10 && battery < 40) {
            return R.drawable.icon_power_list_04;
        } else if (battery >= 40 && battery < 70) {
            return R.drawable.icon_power_list_03;
        } else {
            return R.drawable.icon_power_list_02;
        }
    }
}
