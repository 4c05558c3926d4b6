/*
 * Thin static wrappers over android.util.Log that log under the tag "Moobox" at error, debug or
 * verbose level.
 */
package com.altetia.hodormobile.domain.util;

import android.util.Log;

public class Trace {
    public static void  logError(String message)
    {
        Log.e("Moobox",message);
    }


    public static void  logError(Throwable t)
    {
        // Index 0 of a fresh Throwable's stack trace is this method, so index 1 is its caller; the
        // logged file and line therefore point to where logError was called.
        StackTraceElement stackTraceElement = new Throwable().getStackTrace() [1];
        String msg = "("+stackTraceElement.getFileName()  + ":"
                + stackTraceElement.getLineNumber() + ")\n";
        Log.e("Moobox", msg + Log.getStackTraceString(t));
    }


    public static void  logDebug(String message)
    {
        Log.d("Moobox",message);
    }


    /**
     * Alias that just delegates to logVerbose.
     */
    public static void  verbose(String message)
    {
        logVerbose(message);
    }
    public static void  logVerbose(String message)
    {
        Log.v("Moobox",message);
    }


}
