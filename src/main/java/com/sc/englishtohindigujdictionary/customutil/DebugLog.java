/*
 * Passes a tag and message straight to android.util.Log at info or debug level.
 */
package com.sc.englishtohindigujdictionary.customutil;

import android.util.Log;

public class DebugLog {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
