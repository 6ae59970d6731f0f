/*
 * Covers the home screen's voice search, translator, rate, share and more-apps actions, the word
 * screen's menu, the launch-counted rate dialog and the exit dialog. Each test starts from a
 * freshly set-up main activity. It clicks a view, then reads the intent that the shadow recorded.
 * clickAndGetStarted pairs those two steps, and several store links are compared against the same
 * details-page URL.
 */
package com.sc.englishtohindigujdictionary;

import static com.sc.englishtohindigujdictionary.TestSupport.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sc.englishtohindigujdictionary.customutil.PrefsStore;
import com.sc.englishtohindigujdictionary.model.WordEntry;
import com.sc.englishtohindigujdictionary.ui.DualHinGujDetailActivity;
import com.sc.englishtohindigujdictionary.ui.DualHinGujMainActivity;
import com.sc.englishtohindigujdictionary.ui.DualHinGujOnlineTranslatorActivity;
import com.sc.englishtohindigujdictionary.utils.RatePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {
    /**
     * Every rate path is expected to open this same details page: the home layout, the FAB, the
     * word menu, the rate dialog and the exit dialog.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.sc.englishtohindigujdictionary";
    private DualHinGujMainActivity home;

    @Before
    public void launch() {
        home = Robolectric.buildActivity(DualHinGujMainActivity.class).setup().get();
    }

    /**
     * Returns null if the click started no activity. The assertions that follow would then fail
     * with a NullPointerException.
     */
    private Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void voiceSearchFillsTheSearchOrSaysWhenNoRecogniserExists() {
        home.findViewById(ResourceIds.voiceSearchButton).performClick();
        // Voice search starts the recogniser for a result, not as a plain start, so the request is
        // taken from the for-result queue.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(home.getString(ResourceStrings.speechPrompt), request.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        // Two candidates are returned. Only the first, "moon", goes into the search box, and it
        // filters the list to one row.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(asList("moon", "noon"))));
        assertEquals("moon", ((EditText) home.findViewById(ResourceIds.searchBox)).getText().toString());
        assertEquals(asList("moon"), rows(home.findViewById(ResourceIds.searchResultList)));

        // With intent checking on, Robolectric throws when nothing resolves the recogniser intent.
        // The app must catch that and show the not-supported toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(ResourceIds.voiceSearchButton).performClick();
        assertEquals(home.getString(ResourceStrings.speechNotSupported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void translatorOpensThePageForTheSearchText() {
        ((EditText) home.findViewById(ResourceIds.searchBox)).setText("good morning");
        Intent opened = clickAndGetStarted(home, ResourceIds.translateButton);
        assertEquals("good morning", opened.getStringExtra("headtranslation"));
        Activity translator = Robolectric.buildActivity(DualHinGujOnlineTranslatorActivity.class, opened).setup().get();
        WebView page = (WebView) ((FrameLayout) translator.findViewById(android.R.id.content)).getChildAt(0);
        // The search text is appended to the translator URL with the space encoded as %20. The
        // page is the WebView set as the activity's whole content view.
        assertEquals(home.getString(ResourceStrings.translatorUrl) + "good%20morning", shadowOf(page).getLastLoadedUrl());

        assertEquals(DualHinGujOnlineTranslatorActivity.class.getName(), clickAndGetStarted(home, ResourceIds.translatorButton).getComponent().getClassName());
    }

    @Test
    public void appOptionsRateShareAndOpenMoreApps() {
        assertEquals(STORE_PAGE, clickAndGetStarted(home, ResourceIds.rateAppLayout).getDataString());
        assertEquals(STORE_PAGE, clickAndGetStarted(home, ResourceIds.rateAppFab).getDataString());
        Intent share = clickAndGetStarted(home, ResourceIds.shareAppLayout);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share chooser wraps a send intent whose text is exactly the app link string.
        assertEquals(home.getString(ResourceStrings.appLink), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        ((BottomNavigationView) home.findViewById(ResourceIds.bottomNavigation)).setSelectedItemId(ResourceIds.navShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        // Before any pref is set, more apps opens the developer page built into the app.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", clickAndGetStarted(home, ResourceIds.moreAppsLayout).getDataString());
        // A MORE_APPS_KEY value stored in PrefsStore replaces that default. The FAB is checked
        // after the value is stored.
        PrefsStore.putString(PrefsStore.MORE_APPS_KEY, "https://example.com/more-apps");
        assertEquals("https://example.com/more-apps", clickAndGetStarted(home, ResourceIds.moreAppsFab).getDataString());
    }

    @Test
    public void menuOfTheWordScreenShowsAboutAndRates() {
        // The detail screen is built straight from an intent carrying a WordEntry, with no search
        // needed.
        Intent word = new Intent(home, DualHinGujDetailActivity.class).putExtra("word", new WordEntry(1, "go", "जाना", "જવું", "0"));
        DualHinGujDetailActivity detail = Robolectric.buildActivity(DualHinGujDetailActivity.class, word).setup().get();
        shadowOf(detail).clickMenuItem(ResourceIds.actionAbout);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(detail.getString(ResourceStrings.about), ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        shadowOf(detail).clickMenuItem(ResourceIds.actionRate);
        assertEquals(STORE_PAGE, shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateDialogShowsOnTheNthLaunchAndCountingStartsAgain() {
        // The launch number is read from a string resource and parsed as an int.
        int nth = Integer.parseInt(home.getString(ResourceStrings.rateDialogLaunch));
        // The launch in @Before showed no dialog, and the count saved next overwrites whatever
        // that launch stored.
        assertNull(ShadowDialog.getLatestDialog());
        // Saving nth - 2 leaves two launches to go. For example, with nth = 5 the count is 3: the
        // next launch makes it 4 with no dialog, and the one after reaches 5, shows the dialog and
        // resets the count to 0.
        RatePrefs.saveRateCount(RatePrefs.rateKey, nth - 2);
        DualHinGujMainActivity launch = Robolectric.buildActivity(DualHinGujMainActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        launch = Robolectric.buildActivity(DualHinGujMainActivity.class).setup().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(0, RatePrefs.getRateCount(RatePrefs.rateKey));
        rate.findViewById(ResourceIds.rateNowButton).performClick();
        assertFalse(rate.isShowing());
        assertEquals(STORE_PAGE, shadowOf(launch).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOnAnEmptySearchAsksBeforeExiting() {
        // The search box is empty here, so back shows the exit dialog instead of finishing.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(ResourceIds.exitCancelButton).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        // The test keeps the first dialog's buttons for the later back presses. Each of them must
        // therefore act on a shown dialog: cancel closes it, rate opens the store, confirm
        // finishes the activity.
        home.onBackPressed();
        exit.findViewById(ResourceIds.exitRateButton).performClick();
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());

        home.onBackPressed();
        exit.findViewById(ResourceIds.exitConfirmButton).performClick();
        assertTrue(home.isFinishing());
    }
}
