/*
 * Gives every layout resource a second name as a constant, so code refers to LayoutIds fields
 * instead of R.layout directly; each value is exactly the R id.
 */
package com.sc.englishtohindigujdictionary;

/**
 * The layout resources, each the R field it stands for.
 */
public final class LayoutIds {
    public static final int activityDualHinGujDetail = R.layout.activityDualHinGujDetail;
    public static final int activityDualHinGujFavouritList = R.layout.activityDualHinGujFavouritList;
    public static final int activityDualHinGujMain = R.layout.activityDualHinGujMain;
    public static final int customBannerAd = R.layout.customBannerAd;
    public static final int customNativeAd = R.layout.customNativeAd;
    public static final int customOfferAdList = R.layout.customOfferAdList;
    public static final int customShortBannerAd = R.layout.customShortBannerAd;
    public static final int exitDialog = R.layout.exitDialog;
    public static final int fullScreenAd = R.layout.fullScreenAd;
    public static final int internetConnectionDialog = R.layout.internetConnectionDialog;
    /**
     * WordListAdapter hands this layout to ArrayAdapter and casts each row to a TextView, so the
     * layout's root must be a TextView.
     */
    public static final int listItem = R.layout.listItem;
    /**
     * OfferAdAdapter inflates this layout for each row and looks up adIcon, adTitle and
     * installButton inside it.
     */
    public static final int offerAdItem = R.layout.offerAdItem;
    public static final int rateDialog = R.layout.rateDialog;
    public static final int versionUpdateDialog = R.layout.versionUpdateDialog;
}
