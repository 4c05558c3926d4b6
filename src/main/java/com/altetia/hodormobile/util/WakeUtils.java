/*
 * Holds at most one screen-bright wake lock in a static field: acquire is a no-op while one is
 * held, and release frees and forgets it, so calls should pair. ON_AFTER_RELEASE restarts the
 * user-activity timer on release, keeping the screen on a little longer.
 */
package com.altetia.hodormobile.util;

import android.content.Context;
import android.os.PowerManager;

public class WakeUtils {
    static private PowerManager.WakeLock wakeLock;
    public static void acquireWakeLock(Context cxt) {
        if (wakeLock != null) {
            return;
        }
        PowerManager pm = (PowerManager) cxt.getSystemService(Context.POWER_SERVICE);
        assert pm != null;
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,"==KeepScreenOn==");
        // No timeout, so the screen stays bright until releaseWakeLock runs.
        wakeLock.acquire();
    }

    public static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock=null;
        }
    }
}
