/*
 * Wraps CustomAdUtility for one activity. initialize asks the server for fresh settings, the load
 * methods fill the given containers from the cached settings, and loadInterstitial reads the
 * full-screen interval that showInterstitial counts against. loadInterstitial must run before
 * showInterstitial; otherwise the interval stays 0 and no full-screen ad ever appears.
 */
package com.sc.englishtohindigujdictionary.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.sc.englishtohindigujdictionary.ResourceIds;
import com.sc.englishtohindigujdictionary.customutil.PrefsStore;
import com.sc.englishtohindigujdictionary.customutil.adsclass.CustomAdUtility;

/**
 * The house ads of one screen: fresh settings from the ad server, the banners and native ad from the
 * cached settings, and a full-screen ad every so many screen changes.
 */
public class AdManager {
    private final Activity activity;
    /**
     * Copied once from the preferences; settings saved later take effect only after another
     * loadInterstitial.
     */
    private int screenChangesPerAd;
    /**
     * Counted per AdManager, so each activity starts again at 0.
     */
    private int screenChanges;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        CustomAdUtility.loadAdsSettings(activity);
    }

    public void loadTopBanner(ViewGroup container) {
        CustomAdUtility.loadBannerAds(activity, container);
    }

    public void loadBottomBanner(ViewGroup container) {
        CustomAdUtility.loadShortBannerAds(activity, container);
    }

    public void showBanner(ViewGroup container) {
        CustomAdUtility.loadOfferBanner(activity, container);
    }

    public void loadNativeAd() {
        CustomAdUtility.loadNativeAds(activity, activity.findViewById(ResourceIds.nativeAdContainer));
    }

    /**
     * Takes the number of screen changes between full-screen ads from the settings; 0 (none yet)
     * shows none.
     */
    public void loadInterstitial() {
        screenChangesPerAd = PrefsStore.getInt(PrefsStore.APP_DATA_COUNT_KEY);
    }

    /**
     * The house ads have one full-screen format, so this prepares the same one.
     */
    public void loadRewardedAd() {
        loadInterstitial();
    }

    /**
     * Counts a screen change and opens the full-screen ad on every screenChangesPerAd-th.
     */
    public void showInterstitial() {
        screenChanges++;
        // Example with an interval of 3: the first and second calls show nothing, and the third
        // and sixth open the ad.
        if (screenChangesPerAd > 0 && screenChanges % screenChangesPerAd == 0) {
            CustomAdUtility.loadFullScreenAds(activity);
        }
    }
}
