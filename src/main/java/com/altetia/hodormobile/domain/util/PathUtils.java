/*
 * Builds absolute paths under the app's internal files directory for a background picture per
 * serial and for event files per camera serial and event id. Dagger makes it a singleton, and the
 * constructor also stores itself in a static field so that getInstance works outside injection.
 * getInstance returns null until the first construction.
 */
package com.altetia.hodormobile.domain.util;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PathUtils {
    private static PathUtils instance;
    @Inject PathUtils(Context context){
        this.context = context;
        instance = this;
    }
    public static PathUtils getInstance(){
        return instance;
    }


    Context context;
    public String getBackgroundPicPath(String sn) {
        // sn is followed directly by pic_bg with no separator; for example, sn "H1" gives
        // <filesDir>/H1pic_bg.
        return context.getFilesDir().getAbsolutePath() + "/" + sn + "pic_bg";
    }

    public String getEventPicPath(String camSn, int eventId) {
        // camSn and eventId are joined with no separator; for example, "C1" and 7 give
        // <filesDir>/C17_rdt_event.jpg.
        return context.getFilesDir().getAbsolutePath() + "/" + camSn + eventId + "_rdt_event.jpg";
    }

    public String getEventPath(String camSn, int eventId) {
        return context.getFilesDir().getAbsolutePath() + "/" + camSn + eventId + "_rdt_event";
    }
}
