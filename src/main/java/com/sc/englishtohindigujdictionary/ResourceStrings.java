package com.sc.englishtohindigujdictionary;

/**
 * The string resources, each the R field it stands for.
 */
public final class ResourceStrings {
    public static final int about = R.string.about;
    public static final int appLink = R.string.appLink;
    public static final int appName = R.string.appName;
    public static final int defaultBannerId = R.string.defaultBannerId;
    public static final int defaultInterstitialId = R.string.defaultInterstitialId;
    public static final int defaultNativeId = R.string.defaultNativeId;
    public static final int defaultRewardedId = R.string.defaultRewardedId;
    public static final int h = R.string.h;
    public static final int i = R.string.i;
    public static final int j = R.string.j;
    public static final int translatorUrl = R.string.translatorUrl;
}
