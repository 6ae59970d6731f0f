/*
 * String constants for ad id slots, grouped under the FB and MO prefixes that match PrefsStore's
 * keys.
 */
package com.sc.englishtohindigujdictionary.utils;

/**
 * Placeholder ad network ids, written to the preferences while the ad server's settings are not in
 * effect.
 */
public class AdKeys {
    public static final String FB_APP_ID = "YOUR_FB_APP_ID";
    public static final String FB_BANNER_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static final String FB_INTERSTITIAL_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static final String FB_NATIVE_BANNER_ID = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static final String FB_REWARDED_ID = "YOUR_FB_REWARDED_PLACEMENT_ID";
    public static final String MO_INTERSTITIAL_ID = "YOUR_MO_INTERSTITIAL_ID";
}
