/*
 * Runs the app-level actions for one activity through implicit intents and a dialog. rateApp opens
 * this package's store listing, shareApp sends the appLink text through a chooser, showAbout shows
 * the app name and about text, and moreApps opens the stored more-apps link.
 */
package com.sc.englishtohindigujdictionary.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.sc.englishtohindigujdictionary.ResourceStrings;
import com.sc.englishtohindigujdictionary.customutil.PrefsStore;

/**
 * The app options of the home screen and the option menus: rate, share, about and more apps.
 */
public class OptionsMenuHandler {
    private final Activity activity;

    public OptionsMenuHandler(Activity activity) {
        this.activity = activity;
    }

    public void rateApp() {
        // Uses the running package name, so the link always points at this app's own listing.
        open("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(ResourceStrings.appLink));
        // The chooser lets the user pick the target app every time.
        activity.startActivity(Intent.createChooser(intent, "Share App"));
    }

    public void showAbout() {
        new AlertDialog.Builder(activity)
                .setTitle(ResourceStrings.appName)
                .setMessage(ResourceStrings.about)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Opens the more-apps page from the ad settings, or the developer page while none is stored.
     */
    public void moreApps() {
        String link = PrefsStore.getString(PrefsStore.MORE_APPS_KEY);
        // PrefsStore returns empty text for a missing key, so this fallback covers both an unset
        // value and an empty one.
        open(TextUtils.isEmpty(link) ? "https://play.google.com/store/apps/developer?id=Example+Studio" : link);
    }

    /**
     * Hands the link to whichever app handles a view intent for it.
     */
    private void open(String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
