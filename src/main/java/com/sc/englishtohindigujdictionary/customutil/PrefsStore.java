/*
 * Wraps one private SharedPreferences file with typed getters and setters, keyed by the constants
 * here. Every call opens the file by name through the application context, so it works from any
 * class once the Application has started. Writes use apply: later reads see the new value at once,
 * while the disk write happens in the background. Missing keys read as empty text, false or 0.
 */
package com.sc.englishtohindigujdictionary.customutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.sc.englishtohindigujdictionary.GujratiTranslatorApp;

/**
 * The app's preferences: the cached ad settings and the values copied from them.
 */
public class PrefsStore {
    /**
     * Holds the cached settings answer as text; the other keys hold single values taken from it.
     */
    public static final String ADS_SETTINGS_KEY = "ADS_SETTINGS";
    /**
     * Read by AdManager.loadInterstitial as the number of screen changes between full-screen ads.
     */
    public static final String APP_DATA_COUNT_KEY = "APP_DATA_COUNT";
    public static final String APP_ID_KEY = "APP_ID";
    public static final String APP_LINK_KEY = "APP_LINK";
    public static final String APP_VERSION_CODE_KEY = "APP_VERSION_CODE";
    /**
     * Read by OptionsMenuHandler.moreApps, which falls back to another page when this is empty.
     */
    public static final String MORE_APPS_KEY = "MORE_APPS";
    public static final String PRIVACY_POLICY_KEY = "PRIVACY_POLICY";
    public static final String GAN_ENABLED_KEY = "GAN_ENABLED";
    public static final String GAN_ID_KEY = "GAN_ID";
    public static final String GAN_BANNER_KEY = "GAN_BANNER";
    public static final String GAN_INTERSTITIAL_KEY = "GAN_INTERSTITIAL";
    public static final String GAN_NATIVE_KEY = "GAN_NATIVE";
    public static final String GAN_NATIVE_BANNER_KEY = "GAN_NATIVE_BANNER";
    public static final String GAN_REWARDED_KEY = "GAN_REWARDED";
    public static final String FB_ENABLED_KEY = "FB_ENABLED";
    public static final String FB_ID_KEY = "FB_ID";
    public static final String FB_BANNER_KEY = "FB_BANNER";
    public static final String FB_INTERSTITIAL_KEY = "FB_INTERSTITIAL";
    public static final String FB_NATIVE_KEY = "FB_NATIVE";
    public static final String FB_NATIVE_BANNER_KEY = "FB_NATIVE_BANNER";
    public static final String FB_REWARDED_KEY = "FB_REWARDED";
    public static final String MO_ENABLED_KEY = "MO_ENABLED";
    public static final String MO_INTERSTITIAL_KEY = "MO_INTERSTITIAL";
    public static final String MO_NATIVE_KEY = "MO_NATIVE";
    public static final String MO_NATIVE_BANNER_KEY = "MO_NATIVE_BANNER";

    /**
     * Looks up the preferences file on each call instead of keeping it in a field.
     */
    private static SharedPreferences preferences() {
        return GujratiTranslatorApp.appContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Empty text when the key is absent.
     */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        // Reads 0 when the key is absent, which AdManager treats as no full-screen ads.
        return preferences().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
