/*
 * Holds the ad server's settings answer as plain objects that Gson fills by reflection. Gson
 * matches JSON keys to field names exactly, so the field spellings, capitals and underscores
 * included, are the wire format. Renaming a field silently leaves it at its default. Keys missing
 * from the JSON leave strings and lists null, ints 0 and booleans false. The getters only read;
 * nothing here changes a value after parsing.
 */
package com.sc.englishtohindigujdictionary.customutil.adsclass;

import java.util.List;

/**
 * The ad server's settings answer, read by Gson: the status ("1" with settings, "0" without), the
 * ad networks' flags and ids, this app's fields and the house ads' apps.
 */
public class AdSettingsResponce {
    /**
     * Left null when the key is missing from the answer.
     */
    private String status;
    /**
     * The settings body; it may be null when the status carries no settings.
     */
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * This app's settings: its id and version, its links, each network's enable flag and unit ids,
     * and the list of promoted apps.
     */
    public static class Data {
        /**
         * Numeric in the JSON; a value that is not a number makes Gson throw while parsing.
         */
        private int appId;
        /**
         * Kept as text exactly as sent, not as a number.
         */
        private String appVersionCode;
        private String appData;
        private String appMoreApps;
        private String appPrivacyPolicy;
        private boolean appExitStatus;
        private boolean appIsLive;
        private String appLink;
        private boolean GANADS;
        private boolean FBADS;
        private boolean MOADS;
        private String GANInterstitialAds;
        private String GANBannerAds;
        private String GANRewarededAds;
        private String GANNativeAds;
        private String GANId;
        private String GANNativeBanner;
        private String FBInterstitialAds;
        private String FBId;
        private String FBBannerAds;
        private String FBNativeBanner;
        private String FBNativeAds;
        private String FBRewarededAds;
        private String MOInterstitialAds;
        private String MONativeAds;
        private String MONativeBanner;
        /**
         * Null when the key is absent; OfferAdAdapter takes such a list and calls size on it.
         */
        private List<CustomAdsAppListItem> customAdsAppList;

        public int getAppId() {
            return appId;
        }

        public String getAppVersionCode() {
            return appVersionCode;
        }

        public String getAppData() {
            return appData;
        }

        public String getAppMoreApps() {
            return appMoreApps;
        }

        public String getAppPrivacyPolicy() {
            return appPrivacyPolicy;
        }

        public boolean isAppExitStatus() {
            return appExitStatus;
        }

        public boolean isAppIsLive() {
            return appIsLive;
        }

        public String getAppLink() {
            return appLink;
        }

        public boolean isGANADS() {
            return GANADS;
        }

        public boolean isFBADS() {
            return FBADS;
        }

        public boolean isMOADS() {
            return MOADS;
        }

        public String getGANInterstitialAds() {
            return GANInterstitialAds;
        }

        public String getGANBannerAds() {
            return GANBannerAds;
        }

        public String getGANRewarededAds() {
            return GANRewarededAds;
        }

        public String getGANNativeAds() {
            return GANNativeAds;
        }

        public String getGANId() {
            return GANId;
        }

        public String getGANNativeBanner() {
            return GANNativeBanner;
        }

        public String getFBInterstitialAds() {
            return FBInterstitialAds;
        }

        public String getFBId() {
            return FBId;
        }

        public String getFBBannerAds() {
            return FBBannerAds;
        }

        public String getFBNativeBanner() {
            return FBNativeBanner;
        }

        public String getFBNativeAds() {
            return FBNativeAds;
        }

        public String getFBRewarededAds() {
            return FBRewarededAds;
        }

        public String getMOInterstitialAds() {
            return MOInterstitialAds;
        }

        public String getMONativeAds() {
            return MONativeAds;
        }

        public String getMONativeBanner() {
            return MONativeBanner;
        }

        public List<CustomAdsAppListItem> getCustomAdsAppList() {
            return customAdsAppList;
        }
    }

    /**
     * One promoted app, as OfferAdAdapter uses it. The icon is appended to the image base URL and
     * app_type chooses the web or Android label. appPackage is checked for installation and
     * launched when present; otherwise appLink is opened.
     */
    public static class CustomAdsAppListItem {
        /**
         * Sent as text in the hit report when the row is clicked.
         */
        private int appId;
        private String appName;
        private String appPackage;
        private String appIcon;
        private String appBanner;
        private String appLink;
        /**
         * Named with an underscore to match its JSON key; "web" in any case marks a web offer.
         */
        private String app_type;

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppBanner() {
            return appBanner;
        }

        public String getAppLink() {
            return appLink;
        }

        public String getApp_type() {
            return app_type;
        }
    }
}
