/*
 * Publishes the application context in a static field at startup, for code that has no Context of
 * its own.
 */
package com.sc.englishtohindigujdictionary;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps its context where the static helpers (PrefsStore, CustomAdUtility) read
 * it.
 */
public class GujratiTranslatorApp extends Application {
    /**
     * Null until onCreate runs, so PrefsStore and AdApiClient.instance need the Application to
     * have started first.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
