/*
 * Names the string resources as constants equal to their R.string ids, for use with getString and
 * the dialog builders.
 */
package com.sc.englishtohindigujdictionary;

/**
 * The string resources, each the R field it stands for.
 */
public final class ResourceStrings {
    public static final int about = R.string.about;
    /**
     * Sent as the body text when OptionsMenuHandler shares the app.
     */
    public static final int appLink = R.string.appLink;
    public static final int appName = R.string.appName;
    public static final int defaultBannerId = R.string.defaultBannerId;
    public static final int defaultInterstitialId = R.string.defaultInterstitialId;
    public static final int defaultNativeId = R.string.defaultNativeId;
    public static final int defaultRewardedId = R.string.defaultRewardedId;
    public static final int rateDialogLaunch = R.string.rateDialogLaunch;
    public static final int speechNotSupported = R.string.speechNotSupported;
    public static final int speechPrompt = R.string.speechPrompt;
    /**
     * DualHinGujOnlineTranslatorActivity appends the encoded text to this value as it stands, so
     * the value must end exactly where the text belongs.
     */
    public static final int translatorUrl = R.string.translatorUrl;
}
