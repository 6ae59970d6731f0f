/*
 * Stores the counter that decides when the rate dialog shows, in PrefsStore under a key the caller
 * passes, so it lasts across launches.
 */
package com.sc.englishtohindigujdictionary.utils;

import com.sc.englishtohindigujdictionary.customutil.PrefsStore;

/**
 * The launch count that the rate dialog waits on, kept across launches.
 */
public class RatePrefs {
    public static int rateCount;
    public static String rateKey = "RATE_COUNT";

    /**
     * Reads the counter straight from PrefsStore on every call.
     */
    public static int getRateCount(String key) {
        return PrefsStore.getInt(key);
    }

    public static void saveRateCount(String key, int count) {
        PrefsStore.putInt(key, count);
    }
}
