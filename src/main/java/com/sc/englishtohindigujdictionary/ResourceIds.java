/*
 * Mirrors the view and menu item ids from R.id as constants, so layouts, menus and Java code must
 * all agree on these names. Each value is the R id itself, which findViewById and menu handling
 * compare against.
 */
package com.sc.englishtohindigujdictionary;

/**
 * The view and menu item ids, each the R field it stands for.
 */
public final class ResourceIds {
    public static final int actionAbout = R.id.actionAbout;
    public static final int actionMoreApps = R.id.actionMoreApps;
    public static final int actionRate = R.id.actionRate;
    public static final int actionShare = R.id.actionShare;
    public static final int adBackground = R.id.adBackground;
    public static final int adBanner = R.id.adBanner;
    /**
     * Looked up in each offerAdItem row by OfferAdAdapter.Holder, which loads the app icon into it
     * with Glide.
     */
    public static final int adIcon = R.id.adIcon;
    /**
     * The text view that shows the app name in an OfferAdAdapter row.
     */
    public static final int adTitle = R.id.adTitle;
    public static final int bottomAdContainer = R.id.bottomAdContainer;
    public static final int bottomNavigation = R.id.bottomNavigation;
    public static final int clearButton = R.id.clearButton;
    /**
     * FullScreenAdActivity finishes itself when this view is clicked, so the fullScreenAd layout
     * must contain it.
     */
    public static final int closeButton = R.id.closeButton;
    public static final int copyButton = R.id.copyButton;
    public static final int detailAdContainer = R.id.detailAdContainer;
    public static final int dialogMessage = R.id.dialogMessage;
    public static final int exitButton = R.id.exitButton;
    public static final int exitCancelButton = R.id.exitCancelButton;
    public static final int exitConfirmButton = R.id.exitConfirmButton;
    public static final int exitRateButton = R.id.exitRateButton;
    public static final int favouriteAdContainer = R.id.favouriteAdContainer;
    public static final int favouriteButton = R.id.favouriteButton;
    public static final int favouriteList = R.id.favouriteList;
    public static final int favouritesButton = R.id.favouritesButton;
    public static final int gujaratiList = R.id.gujaratiList;
    public static final int hindiList = R.id.hindiList;
    public static final int homeLayout = R.id.homeLayout;
    /**
     * OfferAdAdapter uses this view as a TextView label. Its text (web, Android or the installed
     * marker) also decides whether a click launches the app or opens its link.
     */
    public static final int installButton = R.id.installButton;
    public static final int moreAppsFab = R.id.moreAppsFab;
    public static final int moreAppsLayout = R.id.moreAppsLayout;
    /**
     * Both AdManager.loadNativeAd and FullScreenAdActivity look up this id. Any layout shown by
     * those screens therefore needs a view with this id to hold the native ad.
     */
    public static final int nativeAdContainer = R.id.nativeAdContainer;
    public static final int navFavourites = R.id.navFavourites;
    public static final int navShare = R.id.navShare;
    public static final int navTranslator = R.id.navTranslator;
    /**
     * FullScreenAdActivity fills this container with the horizontal offer list.
     */
    public static final int offerAdContainer = R.id.offerAdContainer;
    public static final int offerRecycler = R.id.offerRecycler;
    public static final int okButton = R.id.okButton;
    public static final int randomWordButton = R.id.randomWordButton;
    public static final int rateAppFab = R.id.rateAppFab;
    public static final int rateAppLayout = R.id.rateAppLayout;
    public static final int rateLaterButton = R.id.rateLaterButton;
    public static final int rateNowButton = R.id.rateNowButton;
    public static final int searchBox = R.id.searchBox;
    public static final int searchResultList = R.id.searchResultList;
    public static final int searchToolbar = R.id.searchToolbar;
    public static final int shareAppFab = R.id.shareAppFab;
    public static final int shareAppLayout = R.id.shareAppLayout;
    public static final int shareButton = R.id.shareButton;
    public static final int speakButton = R.id.speakButton;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarTitle = R.id.toolbarTitle;
    public static final int toolbarWordTitle = R.id.toolbarWordTitle;
    public static final int topAdContainer = R.id.topAdContainer;
    public static final int translateButton = R.id.translateButton;
    public static final int translatorButton = R.id.translatorButton;
    public static final int voiceSearchButton = R.id.voiceSearchButton;
    public static final int wordText = R.id.wordText;
}
