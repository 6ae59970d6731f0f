/*
 * Checks the house ads against the local ad server started before every test. A first launch
 * fetches the settings JSON and caches it in PrefsStore. Later launches read that cache to fill
 * the banners, the native ad, the offer lists and the full-screen ad, and to decide on the update
 * and offline dialogs. Some tests write the cache or statics directly to force a case, then launch
 * or call CustomAdUtility and pump the main looper through TestSupport.idleUntil.
 */
package com.sc.englishtohindigujdictionary;

import static com.sc.englishtohindigujdictionary.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sc.englishtohindigujdictionary.customutil.FullScreenAdActivity;
import com.sc.englishtohindigujdictionary.customutil.PrefsStore;
import com.sc.englishtohindigujdictionary.customutil.adsclass.CustomAdUtility;
import com.sc.englishtohindigujdictionary.model.WordEntry;
import com.sc.englishtohindigujdictionary.ui.DualHinGujDetailActivity;
import com.sc.englishtohindigujdictionary.ui.DualHinGujMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Every settings value checked here comes from the server's canned answer: three apps, version
 * code 14 and the app's own store link.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    /**
     * The server's canned settings are expected to carry this store link as the app link.
     */
    private static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.sc.englishtohindigujdictionary";

    @Before
    public void startServer() throws Exception {
        // Returns at once if a server is already running. A test that stops the server relies on
        // the next test starting a new one.
        TestSupport.startAdServer();
    }

    private static DualHinGujMainActivity launch() {
        return Robolectric.buildActivity(DualHinGujMainActivity.class).setup().get();
    }

    /**
     * Returns the raw cached settings JSON. A test treats an empty string as "not fetched" or
     * "cleared".
     */
    private static String cache() {
        return PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);
    }

    /** A first launch, which fetches and caches the settings. */
    private static void fetchSettings() throws Exception {
        launch();
        // The fetch runs in the background, so the looper is pumped until the cache fills, or for
        // at most ten seconds.
        assertTrue(idleUntil(() -> !cache().isEmpty()));
    }

    private static String label(String appName) {
        // Among the server's apps, only "Daily Hindi Phrases" expects the WEB label on its install
        // button. Every other app expects ANDROID.
        return appName.equals("Daily Hindi Phrases") ? CustomAdUtility.WEB : CustomAdUtility.ANDROID;
    }

    @Test
    public void settingsAreFetchedCachedAndAppliedAndANewerVersionPromptsAnUpdate() throws Exception {
        fetchSettings();
        assertEquals("1", new JSONObject(cache()).getString("status"));
        assertEquals(APP_LINK, PrefsStore.getString(PrefsStore.APP_LINK_KEY));
        // A successful fetch spreads the settings into their own preferences: the app link, the
        // number of apps (3) and the version code as a string.
        assertEquals(3, PrefsStore.getInt(PrefsStore.APP_DATA_COUNT_KEY));
        assertEquals("14", PrefsStore.getString(PrefsStore.APP_VERSION_CODE_KEY));

        // The second launch compares the cached version code 14 with the app's own. That makes the
        // update dialog appear, and its button opens the app link.
        DualHinGujMainActivity second = launch();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.findViewById(ResourceIds.exitButton).performClick();
        assertEquals(APP_LINK, shadowOf(second).getNextStartedActivity().getDataString());
    }

    @Test
    public void statusZeroLeavesTheCacheAndPreferencesAndAFailedRequestClearsTheCache() throws Exception {
        fetchSettings();
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // Known values are planted in the cache and the app link, so that leaving them untouched
        // can be checked exactly.
        PrefsStore.putString(PrefsStore.ADS_SETTINGS_KEY, "{\"status\":\"1\"}");
        PrefsStore.putString(PrefsStore.APP_LINK_KEY, "kept");
        // PUBLISHER_ID is a static field, so it is restored to "40" in the finally block.
        // Otherwise every later test in this JVM would send the changed id.
        CustomAdUtility.PUBLISHER_ID = "41";
        try {
            CustomAdUtility.loadAdsSettings(context);
            // The condition never holds, so this just pumps the looper for about two seconds (40
            // rounds of 50 ms) to let the reply arrive and be ignored.
            idleUntil(() -> false, 2000);
        } finally {
            CustomAdUtility.PUBLISHER_ID = "40";
        }
        assertEquals("{\"status\":\"1\"}", cache());
        assertEquals("kept", PrefsStore.getString(PrefsStore.APP_LINK_KEY));

        // With the server gone the request fails, and a failed request empties the cache rather
        // than keeping the old settings.
        TestSupport.stopAdServer();
        CustomAdUtility.loadAdsSettings(context);
        assertTrue(idleUntil(() -> cache().isEmpty()));
    }

    @Test
    public void offlineShowsTheConnectionDialogWhoseSettingsButtonOpensWirelessSettings() {
        Activity home = launch();
        // Both mobile and Wi-Fi are marked disconnected, so loadAdsSettings shows the offline
        // dialog at once instead of requesting.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        CustomAdUtility.loadAdsSettings(home);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        offline.findViewById(ResourceIds.exitButton).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void bannersNativeAdAndOfferListShowTheCachedApps() throws Exception {
        fetchSettings();
        DualHinGujMainActivity home = launch();
        // The banner or ad in each container is picked from the cached apps. Only the install
        // label is checked, against the title that happens to be shown.
        for (int container : new int[] {ResourceIds.topAdContainer, ResourceIds.bottomAdContainer, ResourceIds.nativeAdContainer}) {
            View ad = home.findViewById(container);
            String name = ((TextView) ad.findViewById(ResourceIds.adTitle)).getText().toString();
            assertEquals(label(name), ((TextView) ad.findViewById(ResourceIds.installButton)).getText().toString());
        }

        Intent word = new Intent(home, DualHinGujDetailActivity.class).putExtra("word", new WordEntry(1, "go", "जाना", "જવું", "0"));
        Activity detail = Robolectric.buildActivity(DualHinGujDetailActivity.class, word).setup().get();
        RecyclerView offers = detail.findViewById(ResourceIds.offerRecycler);
        // The detail screen's offer list holds all three cached apps. That matches the
        // APP_DATA_COUNT stored by the fetch.
        assertEquals(3, offers.getAdapter().getItemCount());
        // getChildAt(1) is the second laid-out row, so the list must have been laid out by
        // setup().
        View row = offers.getChildAt(1);
        String name = ((TextView) row.findViewById(ResourceIds.adTitle)).getText().toString();
        assertEquals(label(name), ((TextView) row.findViewById(ResourceIds.installButton)).getText().toString());
    }

    @Test
    public void anEmptyAppListHidesTheContainer() throws Exception {
        // The cache is written directly and no fetch happens. A status of 1 with an empty app list
        // must hide both banner containers.
        PrefsStore.putString(PrefsStore.ADS_SETTINGS_KEY, "{\"status\":\"1\",\"data\":{\"customAdsAppList\":[]}}");
        DualHinGujMainActivity home = launch();
        assertEquals(View.GONE, home.findViewById(ResourceIds.topAdContainer).getVisibility());
        assertEquals(View.GONE, home.findViewById(ResourceIds.bottomAdContainer).getVisibility());
    }

    @Test
    public void fullScreenAdOpensOnEveryNthScreenChange() throws Exception {
        fetchSettings();
        DualHinGujMainActivity home = launch();
        // The first two screen changes start only the detail screen. The assertNull proves that no
        // full-screen ad was queued alongside them.
        for (int change = 1; change <= 2; change++) {
            home.findViewById(ResourceIds.randomWordButton).performClick();
            assertEquals(DualHinGujDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        // The third change is the one that starts the full-screen ad.
        home.findViewById(ResourceIds.randomWordButton).performClick();
        Intent fullScreen = shadowOf(home).getNextStartedActivity();
        assertEquals(FullScreenAdActivity.class.getName(), fullScreen.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(FullScreenAdActivity.class, fullScreen).setup().get();
        // The full-screen ad lists the same three cached apps and has a banner. Its close button
        // finishes it.
        assertEquals(3, ((RecyclerView) ad.findViewById(ResourceIds.offerRecycler)).getAdapter().getItemCount());
        assertNotNull(ad.findViewById(ResourceIds.adBanner));
        ad.findViewById(ResourceIds.closeButton).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void fullScreenAdOpensOnlyOnStatusOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsStore.putString(PrefsStore.ADS_SETTINGS_KEY, "{\"status\":\"0\",\"data\":{\"customAdsAppList\":[]}}");
        // With status "0" nothing starts. With status "1" the ad activity starts even though the
        // app list is empty.
        CustomAdUtility.loadFullScreenAds(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        PrefsStore.putString(PrefsStore.ADS_SETTINGS_KEY, "{\"status\":\"1\",\"data\":{\"customAdsAppList\":[]}}");
        CustomAdUtility.loadFullScreenAds(activity);
        assertEquals(FullScreenAdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adClickReportsAHitAndOpensTheAdsLink() throws Exception {
        fetchSettings();
        DualHinGujMainActivity home = launch();
        ViewGroup banner = home.findViewById(ResourceIds.topAdContainer);
        String name = ((TextView) banner.findViewById(ResourceIds.adTitle)).getText().toString();
        // The cached entry whose appName matches the shown banner supplies the appId and link to
        // check against.
        JSONArray apps = new JSONObject(cache()).getJSONObject("data").getJSONArray("customAdsAppList");
        JSONObject app = null;
        for (int i = 0; i < apps.length(); i++) {
            if (apps.getJSONObject(i).getString("appName").equals(name)) {
                app = apps.getJSONObject(i);
            }
        }
        String id = app.getString("appId");
        // The server's "hits" map is read before the click. A missing id counts as 0 through
        // optInt.
        int before = new JSONObject(TestSupport.get("hits")).optInt(id);

        banner.findViewById(ResourceIds.installButton).performClick();
        assertEquals(app.getString("appLink"), shadowOf(home).getNextStartedActivity().getDataString());
        // The hit is reported in the background, so the looper is pumped until that app's count on
        // the server has risen by exactly one.
        assertTrue(idleUntil(() -> {
            try {
                return new JSONObject(TestSupport.get("hits")).optInt(id) == before + 1;
            } catch (Exception e) {
                return false;
            }
        }));

        // The server refuses a hit for an app that it does not know, with no body.
        CustomAdUtility.setHitCount("99", id);
        // The wait succeeds once any log under the "request" tag has the message "::null".
        assertTrue(idleUntil(() -> ShadowLog.getLogsForTag("request").stream().anyMatch(log -> log.msg.equals("::null"))));
    }

    @Test
    public void updatePromptShowsOnlyAboveThirteen() {
        // A cached version code of 13 must show no dialog, while 14 does in the first test.
        PrefsStore.putString(PrefsStore.APP_VERSION_CODE_KEY, "13");
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
