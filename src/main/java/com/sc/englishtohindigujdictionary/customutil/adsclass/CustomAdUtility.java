/*
 * Fetches a promotional ad configuration from a server and caches the raw JSON reply in PrefsStore
 * under ADS_SETTINGS_KEY. It also copies that reply's fields into separate preference keys, and it
 * renders promoted apps from the cache into view containers. loadAdsSettings has to run first.
 * When the reply's status is not "0", it stores the JSON and calls setModelToPrefValue. When the
 * request fails, it empties the cache and setAdsPreferences writes fixed defaults. Each loader
 * re-parses the cached string with Gson on every call and then either lists all apps in a
 * horizontal RecyclerView or binds one randomly picked app into an inflated layout. A tap reports
 * a hit through setHitCount, then launches the app if it is installed or opens its link otherwise.
 */
package com.sc.englishtohindigujdictionary.customutil.adsclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sc.englishtohindigujdictionary.GujratiTranslatorApp;
import com.sc.englishtohindigujdictionary.LayoutIds;
import com.sc.englishtohindigujdictionary.ResourceIds;
import com.sc.englishtohindigujdictionary.ResourceStrings;
import com.sc.englishtohindigujdictionary.customutil.AdImageTransform;
import com.sc.englishtohindigujdictionary.customutil.AdApiClient;
import com.sc.englishtohindigujdictionary.customutil.DebugLog;
import com.sc.englishtohindigujdictionary.customutil.FullScreenAdActivity;
import com.sc.englishtohindigujdictionary.customutil.OfferAdAdapter;
import com.sc.englishtohindigujdictionary.customutil.PrefsStore;
import com.sc.englishtohindigujdictionary.utils.AdKeys;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Everything is static and keeps no per-object state; the fetch, the copy into keys and the
 * loaders hand data to each other through PrefsStore entries rather than return values.
 */
public class CustomAdUtility {

    /**
     * Install-button labels. The click listeners compare the button's text with ANDROID_ENGAGAUGE
     * to choose between launching the app and opening its link, so this text also serves as the
     * banner's installed/not-installed marker.
     */
    public static String ANDROID_ENGAGAUGE = "Open App";
    public static String ANDROID = "Install Now";
    public static String WEB = "Learn More";

    /**
     * Sent as publisher_id in the body of the settings request built by loadAdsSettings.
     */
    public static String PUBLISHER_ID = "40";

    /**
     * Sent as package in the body of the settings request built by loadAdsSettings.
     */
    public static String APPLICATION_ID = "com.sc.englishtohindigujdictionary";

    /**
     * Shows every cached promoted app in a horizontal list inside the container, replacing its
     * children, and hides the container when the list is empty. Unlike loadOfferHorizontalAds it
     * makes no status check, so a cached reply with status "0" still renders if its list has
     * entries. An empty cache does nothing at all; a parse error, or a context that is not an
     * Activity, is caught and only logged.
     */
    public static void loadOfferBanner(Context context, ViewGroup fav_ad_view_container) {

        DebugLog.info("CUSTOMADS", "::OFFER");
        String ads_settings = PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);
        DebugLog.info("CUSTOMADS", "::OFFER" + ads_settings);
        DebugLog.debug("SPONSER", " Ads=loadOfferBanner>");
        if (!TextUtils.isEmpty(ads_settings)) {
            try {
                // Inflated with no parent so addView below can attach it. It is built even when
                // the list then turns out empty, in which case it is simply dropped.
                View content_view = ((Activity) context).getLayoutInflater().inflate(LayoutIds.customOfferAdList, null);

                AdSettingsResponce adsSetting = new Gson().fromJson(ads_settings, AdSettingsResponce.class);
                // An empty list hides the container, so no blank strip takes up space.
                if (adsSetting.getData().getCustomAdsAppList().size() < 1) {
                    fav_ad_view_container.setVisibility(View.GONE);
                } else {

                    Log.d("responsedata", adsSetting.getStatus() + " :: " + adsSetting.getData().getCustomAdsAppList().size());

                    fav_ad_view_container.setVisibility(View.VISIBLE);
                    // Clearing first keeps repeated calls from stacking several lists in the same
                    // container.
                    fav_ad_view_container.removeAllViews();
                    androidx.recyclerview.widget.RecyclerView rv_main_recycler = content_view.findViewById(ResourceIds.offerRecycler);
                    rv_main_recycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));

                    OfferAdAdapter adapter = new OfferAdAdapter(adsSetting.getData().getCustomAdsAppList(), context);
                    // Set through the class rather than the adapter instance; the "" + prefix
                    // turns the id into text before it is passed on.
                    OfferAdAdapter.setAppId("" + adsSetting.getData().getAppId());
                    rv_main_recycler.setAdapter(adapter);
                    fav_ad_view_container.addView(content_view);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the update dialog when the version code cached by setModelToPrefValue or
     * setAdsPreferences is greater than 13. With a stored "14" the test 13 < 14 holds and the
     * dialog opens, while "13" or lower shows nothing. A missing or non-numeric value makes
     * parseInt throw, and the catch below means no dialog appears.
     */
    public static void checkVersionCode(Context context) {
        String version = PrefsStore.getString(PrefsStore.APP_VERSION_CODE_KEY);
        try {
            // 13 is the version code of this build
            DebugLog.info("check_version", "" + version + "::" + 13 + " :: " + (13 < Integer.parseInt(version)));

            if (13 < Integer.parseInt(version)) {
                showVersionUpdateDailog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rendering as loadOfferBanner, except that it first returns when the cached reply's
     * status is "0". all_settings reads the same key as ads_settings.
     */
    public static void loadOfferHorizontalAds(Context context, ViewGroup ban_ad_view_container) {

        DebugLog.info("CUSTOMADS", "::OFFER");
        String ads_settings = PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);
        DebugLog.info("CUSTOMADS", "::OFFER" + ads_settings);
        String all_settings = PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);
        DebugLog.info("CUSTOMADS", "::OFFER" + all_settings);
        // An empty cache or one without a status field makes JSONObject throw JSONException. That
        // is caught so control reaches the emptiness check, and an empty string then skips
        // rendering.
        try {
            JSONObject jsonObject = new JSONObject(all_settings);
            if (jsonObject.getString("status").equals("0")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(ads_settings)) {
            try {
                View content_view = ((Activity) context).getLayoutInflater().inflate(LayoutIds.customOfferAdList, null);

                AdSettingsResponce adsSetting = new Gson().fromJson(ads_settings, AdSettingsResponce.class);
                if (adsSetting.getData().getCustomAdsAppList().size() < 1) {
                    ban_ad_view_container.setVisibility(View.GONE);
                } else {


                    Log.d("responsedata", adsSetting.getStatus() + " :: " + adsSetting.getData().getCustomAdsAppList().size());

                    ban_ad_view_container.setVisibility(View.VISIBLE);
                    ban_ad_view_container.removeAllViews();
                    androidx.recyclerview.widget.RecyclerView rv_main_recycler = content_view.findViewById(ResourceIds.offerRecycler);
                    rv_main_recycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));

                    OfferAdAdapter adapter = new OfferAdAdapter(adsSetting.getData().getCustomAdsAppList(), context);
                    OfferAdAdapter.setAppId("" + adsSetting.getData().getAppId());
                    rv_main_recycler.setAdapter(adapter);
                    ban_ad_view_container.addView(content_view);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens FullScreenAdActivity only when the cached reply's status is "1". Status "0" returns
     * early, any other status or an empty cache does nothing, and Gson errors land in the outer
     * catch.
     */
    public static void loadFullScreenAds(Context context) {


        DebugLog.debug("FULLSCREEN", " DIALOG SHOW");
        try {
            String ads_settings = PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);
            DebugLog.info("CUSTOMADS", "::OFFER" + ads_settings);
            try {
                JSONObject jsonObject = new JSONObject(ads_settings);
                if (jsonObject.getString("status").equals("0")) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(ads_settings)) {

                AdSettingsResponce adsSetting = new Gson().fromJson(ads_settings, AdSettingsResponce.class);
                if (adsSetting.getStatus().equals("1")) {
                    Intent i = new Intent(context, FullScreenAdActivity.class);
                    // setFlags replaces every flag with this single one and adds no new-task flag,
                    // so the caller is expected to pass an Activity context; otherwise
                    // startActivity throws and the exception is only logged.
                    i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    context.startActivity(i);
                }
            } else {
                DebugLog.debug("FULLSCREEN", " NOT LOADED");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one randomly chosen promoted app (icon, name and action label) into the short banner
     * layout and appends it to the container. The container is not cleared first, so each call
     * adds another banner. Every tap target shares one listener.
     */
    public static void loadShortBannerAds(Activity context, ViewGroup ban_ad_view_container) {

        DebugLog.info("CUSTOMADS", "::loadNativeAds");
        String ads_settings = PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);
        DebugLog.info("CUSTOMADS", "::loadNativeAds" + ads_settings);
        DebugLog.info("customshort", "::loadShortBannerAds" + ads_settings);
        if (!TextUtils.isEmpty(ads_settings)) {
            try {
                View content_view = context.getLayoutInflater().inflate(LayoutIds.customShortBannerAd, null);

                AdSettingsResponce adsSetting = new Gson().fromJson(ads_settings, AdSettingsResponce.class);
                if (adsSetting.getData().getCustomAdsAppList().size() < 1) {
                    ban_ad_view_container.setVisibility(View.GONE);
                } else {

                    Log.d("Single_ad_responsedata", adsSetting.getStatus() + " :: " + adsSetting.getData().getCustomAdsAppList().size());
                    Log.d("customshort", adsSetting.getStatus() + " :: " + adsSetting.getData().getCustomAdsAppList().size());
                    ImageView ad_icon = content_view.findViewById(ResourceIds.adIcon);
                    TextView ad_title = content_view.findViewById(ResourceIds.adTitle);
                    TextView bt_install = content_view.findViewById(ResourceIds.installButton);

                    // nextInt(size) returns 0 to size-1, and the size check above keeps that in
                    // range. With 3 apps the index is 0, 1 or 2, so each call may show a different
                    // app.
                    Random r = new Random();
                    int index = r.nextInt(adsSetting.getData().getCustomAdsAppList().size());

                    AdSettingsResponce.CustomAdsAppListItem item = adsSetting.getData().getCustomAdsAppList().get(index);
                    String ads_icon = AdApiClient.IMAGE_BASE_URL + item.getAppIcon();
                    Glide.with(context).load(ads_icon).into(ad_icon);
                    ad_title.setText(item.getAppName());
                    // setSelected(true) marks the title as selected, which a TextView with marquee
                    // ellipsizing needs before it scrolls a long name. The hasFocusable call only
                    // returns a value, and that value is discarded.
                    ad_title.hasFocusable();
                    ad_title.setSelected(true);
                    // The type check ignores case, so "Web" and "WEB" also get the WEB label;
                    // every other type gets ANDROID. A null type throws here and the outer catch
                    // leaves the container untouched.
                    if (item.getApp_type().toLowerCase().equals("web")) {
                        bt_install.setText(WEB);
                    } else {
                        bt_install.setText(ANDROID);
                    }

                    // An installed package overrides both labels, web items included, because the
                    // listener decides what to do from this text alone. A lookup error keeps the
                    // label chosen above.
                    try {
                        if (appInstalledOrNot(context, item.getAppPackage()))
                            bt_install.setText(ANDROID_ENGAGAUGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    ban_ad_view_container.addView(content_view);
                    ban_ad_view_container.setVisibility(View.VISIBLE);

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The hit is reported before navigation, whether or not the launch
                            // then works. The first id is the host app's id from the reply and the
                            // second is the clicked item's id.
                            setHitCount("" + adsSetting.getData().getAppId(), "" + item.getAppId());
                            // The label reflects whether the package was installed at the time the
                            // banner was built, not at the time of the tap.
                            if (bt_install.getText().equals(ANDROID_ENGAGAUGE)) {
                                Intent i = context.getPackageManager().getLaunchIntentForPackage(item.getAppPackage());
                                context.startActivity(i);
                            } else {
                                // Every other label opens the item's link with ACTION_VIEW, so the
                                // system picks whatever app handles that URI.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                                context.startActivity(i);
                            }
                        }
                    };

                    ad_title.setOnClickListener(listener);
                    bt_install.setOnClickListener(listener);
                    ad_icon.setOnClickListener(listener);
                    // The container also takes clicks, so a tap anywhere on the banner counts the
                    // same as tapping the button.
                    ban_ad_view_container.setOnClickListener(listener);
                    ban_ad_view_container.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same flow as loadShortBannerAds with the native layout. That layout adds a banner image and
     * a background built from the banner URL through AdImageTransform. Here, too, the view is
     * appended without clearing the container.
     */
    public static void loadNativeAds(Activity context, ViewGroup ads_view_container) {
        DebugLog.info("CUSTOMADS", "::loadNativeAds");
        String ads_settings = PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);
        DebugLog.debug("CUSTOMADS", "::loadNativeAds" + ads_settings);
        if (!TextUtils.isEmpty(ads_settings)) {
            try {
                View content_view = context.getLayoutInflater().inflate(LayoutIds.customNativeAd, null);

                AdSettingsResponce adsSetting = new Gson().fromJson(ads_settings, AdSettingsResponce.class);


                if (adsSetting.getData().getCustomAdsAppList().size() < 1) {
                    ads_view_container.setVisibility(View.GONE);
                } else {

                    Log.d("Single_ad_responsedata", adsSetting.getStatus() + " :: " + adsSetting.getData().getCustomAdsAppList().size());

                    ImageView ad_banner = content_view.findViewById(ResourceIds.adBanner);
                    ImageView ad_icon = content_view.findViewById(ResourceIds.adIcon);
                    ImageView ad_background = content_view.findViewById(ResourceIds.adBackground);
                    TextView ad_title = content_view.findViewById(ResourceIds.adTitle);
                    TextView bt_install = content_view.findViewById(ResourceIds.installButton);

                    Random r = new Random();
                    int index = r.nextInt(adsSetting.getData().getCustomAdsAppList().size());

                    AdSettingsResponce.CustomAdsAppListItem item = adsSetting.getData().getCustomAdsAppList().get(index);
                    String ads_banner = AdApiClient.IMAGE_BASE_URL + item.getAppBanner();
                    String ads_icon = AdApiClient.IMAGE_BASE_URL + item.getAppIcon();

                    // Glide loads run asynchronously. ad_banner gets two requests in a row; the
                    // later one for the same target replaces the earlier, so it ends up showing
                    // the banner URL.
                    Glide.with(context).load(ads_icon).into(ad_icon);
                    Glide.with(context).load(ads_icon).into(ad_banner);
                    Glide.with(context).load(ads_banner).into(ad_banner);
                    // The background reuses the banner URL but passes it through AdImageTransform
                    // before display.
                    Glide.with(context).load(ads_banner).transform(new AdImageTransform(context)).into(ad_background);
                    ad_title.setText(item.getAppName());
                    ad_title.hasFocusable();
                    ad_title.setSelected(true);
                    DebugLog.info("app_type", "::" + item.getApp_type().toLowerCase());
                    if (item.getApp_type().toLowerCase().equals("web")) {
                        bt_install.setText(WEB);
                    } else {
                        bt_install.setText(ANDROID);
                    }

                    try {
                        if (appInstalledOrNot(context, item.getAppPackage()))
                            bt_install.setText(ANDROID_ENGAGAUGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHitCount("" + adsSetting.getData().getAppId(), "" + item.getAppId());
                            if (bt_install.getText().equals(ANDROID_ENGAGAUGE)) {
                                Intent i = context.getPackageManager().getLaunchIntentForPackage(item.getAppPackage());
                                context.startActivity(i);
                            } else {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                                context.startActivity(i);
                            }
                        }
                    };

                    ad_title.setOnClickListener(listener);
                    ad_icon.setOnClickListener(listener);
                    ad_banner.setOnClickListener(listener);
                    bt_install.setOnClickListener(listener);
                    ads_view_container.setOnClickListener(listener);
                    // Added after all listeners are set; since the container is not cleared,
                    // repeated calls append more ad views.
                    ads_view_container.addView(content_view);
                    ads_view_container.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as loadShortBannerAds with the customBannerAd layout. It picks one random app,
     * shows its icon and title, chooses the install or open label, shares a single click listener
     * and appends the view without clearing the container.
     */
    public static void loadBannerAds(Activity context, ViewGroup ads_view_container) {
        DebugLog.info("CUSTOMADS", "::loadNativeAds");
        String ads_settings = PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);
        DebugLog.info("CUSTOMADS", "::loadNativeAds" + ads_settings);
        if (!TextUtils.isEmpty(ads_settings)) {
            try {
                View content_view = context.getLayoutInflater().inflate(LayoutIds.customBannerAd, null);

                AdSettingsResponce adsSetting = new Gson().fromJson(ads_settings, AdSettingsResponce.class);
                if (adsSetting.getData().getCustomAdsAppList().size() < 1) {
                    ads_view_container.setVisibility(View.GONE);
                } else {

                    Log.d("Single_ad_responsedata", adsSetting.getStatus() + " :: " + adsSetting.getData().getCustomAdsAppList().size());

                    ImageView ad_icon = content_view.findViewById(ResourceIds.adIcon);
                    TextView ad_title = content_view.findViewById(ResourceIds.adTitle);
                    TextView bt_install = content_view.findViewById(ResourceIds.installButton);

                    Random r = new Random();
                    int index = r.nextInt(adsSetting.getData().getCustomAdsAppList().size());

                    AdSettingsResponce.CustomAdsAppListItem item = adsSetting.getData().getCustomAdsAppList().get(index);
                    String ads_icon = AdApiClient.IMAGE_BASE_URL + item.getAppIcon();
                    Glide.with(context).load(ads_icon).into(ad_icon);
                    ad_title.setText(item.getAppName());
                    ad_title.hasFocusable();
                    ad_title.setSelected(true);
                    if (item.getApp_type().toLowerCase().equals("web")) {
                        bt_install.setText(WEB);
                    } else {
                        bt_install.setText(ANDROID);
                    }

                    try {
                        if (appInstalledOrNot(context, item.getAppPackage()))
                            bt_install.setText(ANDROID_ENGAGAUGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    ads_view_container.addView(content_view);
                    ads_view_container.setVisibility(View.VISIBLE);

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHitCount("" + adsSetting.getData().getAppId(), "" + item.getAppId());
                            if (bt_install.getText().equals(ANDROID_ENGAGAUGE)) {
                                Intent i = context.getPackageManager().getLaunchIntentForPackage(item.getAppPackage());
                                context.startActivity(i);
                            } else {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                                context.startActivity(i);
                            }
                        }
                    };

                    ad_title.setOnClickListener(listener);
                    ad_icon.setOnClickListener(listener);
                    bt_install.setOnClickListener(listener);
                    ads_view_container.setOnClickListener(listener);
                    ads_view_container.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Answers by asking PackageManager for the package's info. NameNotFoundException means not
     * installed, and success means installed. The uri parameter holds a package name, not a URI.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;

        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Sends the settings request only when connected without a VPN; otherwise it shows the
     * internet dialog and sends nothing. The body is JSON with package and publisher_id. The call
     * is enqueued, so the cache and preference keys may still hold old values when this method
     * returns.
     */
    public static void loadAdsSettings(Context context) {
        try {

            DebugLog.info("APICALL", "API CALL START SUCCESSFULLY");

            if (checkInternetVPNConnectionDailog(context)) {
                final JSONObject singal_ad_list = new JSONObject();
                singal_ad_list.put("package", APPLICATION_ID);
                singal_ad_list.put("publisher_id", PUBLISHER_ID);
                okhttp3.MediaType MEDIA_TYPE = okhttp3.MediaType.parse("application/json; charset=utf-8");
                okhttp3.RequestBody body = okhttp3.RequestBody.create(MEDIA_TYPE, singal_ad_list.toString());
                AdApiClient.instance().fetchAdSettings(body).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            DebugLog.info("APICALL", "::" + response.body().toString());

                            // A reply with status "0" returns from onResponse at once. The
                            // previous cache and preference values stay as they were, and the
                            // second block below is skipped as well.
                            JSONObject jsobj = new JSONObject(response.body().toString());
                            String status = jsobj.getString("status");
                            if (status.equals("0")) {
                                return;
                            }
                            // Stored before setModelToPrefValue runs because that method reads the
                            // configuration back from PrefsStore, not from the response object.
                            PrefsStore.putString(PrefsStore.ADS_SETTINGS_KEY, response.body().toString());
                            Log.e("CUSTOMADS SPONSERVALUE", "native ads---" + response.body().toString());
                            setModelToPrefValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stores the response again, falling back to the defaults if that fails
                        try {
                            // Runs whenever the first block did not return for status "0". If the
                            // first block threw before storing anything, for example on a missing
                            // body, this block throws in the same way and the catch below decides
                            // the outcome.
                            PrefsStore.putString(PrefsStore.ADS_SETTINGS_KEY, response.body().toString());
                            Log.e("CUSTOMADS After SPONSER", "native ads---" + response.body().toString());

                            setModelToPrefValue();
                        } catch (Exception e1) {
                            e1.printStackTrace();


                            // Emptied first so setAdsPreferences finds no status "1" and writes
                            // its fixed defaults.
                            PrefsStore.putString(PrefsStore.ADS_SETTINGS_KEY, "");


                            setAdsPreferences();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d("response", "" + t.getLocalizedMessage());

                        // A transport failure also discards any earlier cached reply, so the ad
                        // loaders show nothing until a later fetch succeeds.
                        PrefsStore.putString(PrefsStore.ADS_SETTINGS_KEY, "");


                        setAdsPreferences();

                    }
                });
                DebugLog.debug("request", singal_ad_list.toString());
            } else {
                showInternetConnectionDailog(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable dialog, so back presses and outside taps do not close it; close and ok only
     * dismiss. A Dialog needs a window-bearing context, so callers pass an Activity.
     */
    public static void showInternetConnectionDailog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(LayoutIds.internetConnectionDialog);
        DebugLog.debug("DAILOG", "INTERNET CONNECTION");
        Button ok_button = dialog.findViewById(ResourceIds.okButton);
        ImageView close_button = dialog.findViewById(ResourceIds.closeButton);
        TextView dailog_message_display = dialog.findViewById(ResourceIds.dialogMessage);
        Button exit_button = dialog.findViewById(ResourceIds.exitButton);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        exit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Rechecks at tap time. If the user is online without a VPN by then, no settings
                // screen opens.
                if (!checkInternetVPNConnectionDailog(context))
                    context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });

        dialog.show();
    }

    /**
     * Non-cancelable update prompt whose message includes the app name from resources. Close and
     * ok dismiss it. The exit button opens the store link through checkAppUpdate but leaves the
     * dialog showing, so it is still there when the user comes back.
     */
    public static void showVersionUpdateDailog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(LayoutIds.versionUpdateDialog);

        Button ok_button = dialog.findViewById(ResourceIds.okButton);
        ImageView close_button = dialog.findViewById(ResourceIds.closeButton);
        TextView dailog_message_display = dialog.findViewById(ResourceIds.dialogMessage);
        Button exit_button = dialog.findViewById(ResourceIds.exitButton);


        dailog_message_display.setText("Dear Users, \n" + context.getString(ResourceStrings.appName) + " Added Some more words in daily Uses !!");
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        exit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAppUpdate(context);
            }
        });

        dialog.show();
    }

    // An active VPN is treated the same as having no connection
    public static boolean checkInternetVPNConnectionDailog(final Context context) {
        // Connected with a VPN gives false, not connected gives false, and only connected without
        // a VPN reaches true. isConnectingToInternet may therefore run twice.
        if (isConnectingToInternet(context) && checkVPN()) {
            return false;
        } else if (!isConnectingToInternet(context)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true at the first network in the CONNECTED state; a null service or a null list
     * gives false. This reflects link state only, not whether any server is reachable.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Scans the network interfaces for a name containing "tun", "ppp" or "pptp", such as tun0 or
     * ppp0, and stops at the first match. A SocketException while listing them yields false.
     */
    public static boolean checkVPN() {

        boolean vpnInUse = false;
        try {
            java.util.List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String iface_value = "";
            for (NetworkInterface iface : networkInterfaces) {
                // iface_value keeps the name of the last interface found up. A down interface is
                // therefore tested with that earlier name, or with the empty string if none was up
                // yet, which matches none of the three.
                if (iface.isUp())
                    iface_value = iface.getName();


                if (iface_value.contains("tun") || iface_value.contains("ppp") || iface_value.contains("pptp")) {
                    vpnInUse = true;
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }


        return vpnInUse;

    }

    /**
     * Opens the link stored under APP_LINK_KEY, written by setModelToPrefValue or
     * setAdsPreferences. A missing link, or no app able to handle it, throws, and the exception is
     * only logged.
     */
    public static void checkAppUpdate(Context context) {
        try {
            String app_link = PrefsStore.getString(PrefsStore.APP_LINK_KEY);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_link)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the server settings when the cached status is "1". Otherwise it writes fixed
     * defaults.
     */
    public static void setAdsPreferences() {


        // Reads the cache rather than taking a parameter, so a caller that wants the defaults
        // empties the cache first, as loadAdsSettings does.
        String all_settings = PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);

        try {
            // A failure thrown by setModelToPrefValue is not a JSONException. It passes the inner
            // catch, is caught by the outer one, and still falls through to the defaults below.
            try {
                JSONObject jsonObject = new JSONObject(all_settings);
                if (jsonObject.getString("status").equals("1")) {
                    setModelToPrefValue();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reached for a cached status other than "1", for text that does not parse as JSON, and for
        // the empty cache that a failed request leaves.

        DebugLog.info("data", "Entry");

        // All three networks start enabled, and every key below is written whatever these flags
        // say.
        PrefsStore.putBoolean(PrefsStore.GAN_ENABLED_KEY, true);
        PrefsStore.putBoolean(PrefsStore.FB_ENABLED_KEY, true);
        PrefsStore.putBoolean(PrefsStore.MO_ENABLED_KEY, true);

        // 7 is also the value setModelToPrefValue stores when the server's count is not a number.
        PrefsStore.putInt(PrefsStore.APP_DATA_COUNT_KEY, 7);

        PrefsStore.putString(PrefsStore.GAN_INTERSTITIAL_KEY, GujratiTranslatorApp.appContext.getString(ResourceStrings.defaultInterstitialId));
        PrefsStore.putString(PrefsStore.GAN_BANNER_KEY, GujratiTranslatorApp.appContext.getString(ResourceStrings.defaultBannerId));
        PrefsStore.putString(PrefsStore.GAN_REWARDED_KEY, GujratiTranslatorApp.appContext.getString(ResourceStrings.defaultRewardedId));
        PrefsStore.putString(PrefsStore.GAN_NATIVE_KEY, GujratiTranslatorApp.appContext.getString(ResourceStrings.defaultNativeId));
        PrefsStore.putString(PrefsStore.GAN_ID_KEY, "YOUR_GAN_APP_ID");

        PrefsStore.putString(PrefsStore.FB_INTERSTITIAL_KEY, AdKeys.FB_INTERSTITIAL_ID);
        PrefsStore.putString(PrefsStore.FB_ID_KEY, AdKeys.FB_APP_ID);
        PrefsStore.putString(PrefsStore.FB_BANNER_KEY, AdKeys.FB_BANNER_ID);
        PrefsStore.putString(PrefsStore.FB_REWARDED_KEY, AdKeys.FB_REWARDED_ID);
        PrefsStore.putString(PrefsStore.FB_NATIVE_BANNER_KEY, AdKeys.FB_NATIVE_BANNER_ID);
        PrefsStore.putString(PrefsStore.FB_NATIVE_KEY, "YOUR_FB_NATIVE_PLACEMENT_ID");

        PrefsStore.putString(PrefsStore.MO_NATIVE_KEY, "YOUR_MO_NATIVE_AD_ID");

        PrefsStore.putString(PrefsStore.MO_INTERSTITIAL_KEY, AdKeys.MO_INTERSTITIAL_ID);
        PrefsStore.putString(PrefsStore.MO_NATIVE_BANNER_KEY, "YOUR_MO_NATIVE_BANNER_ID");

        PrefsStore.putString(PrefsStore.MORE_APPS_KEY, "https://play.google.com/store/apps/developer?id=Example+Studio");
        // Equal to the 13 in checkVersionCode, so with defaults the test 13 < 13 is false and no
        // update dialog appears.
        PrefsStore.putString(PrefsStore.APP_VERSION_CODE_KEY, "13");
        PrefsStore.putString(PrefsStore.PRIVACY_POLICY_KEY, "https://sites.google.com/view/examplestudio/");

        PrefsStore.putString(PrefsStore.APP_LINK_KEY, "https://play.google.com/store/apps/details?id=com.sc.englishtohindigujdictionary");


    }


    /**
     * Posts app_id and request_id to the hit endpoint and moves on. The reply or failure is only
     * logged, and nothing is retried or stored. Both ids arrive as strings built by concatenation.
     */
    public static void setHitCount(String app_id, String request_id) {

        final JSONObject singal_ad_list = new JSONObject();
        try {
            singal_ad_list.put("app_id", app_id);
            singal_ad_list.put("request_id", request_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okhttp3.MediaType MEDIA_TYPE = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(MEDIA_TYPE, singal_ad_list.toString());
        // This logs the RequestBody object's default text, not the JSON it carries.
        Log.e("request", "::" + body.toString());
        AdApiClient.instance().sendHitCount(body).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e("request", "::" + response.body());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("request", "::" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Copies fields of the cached reply into separate PrefsStore keys; a status of "0" leaves all
     * of them untouched. It has no guard of its own: a Gson failure or missing data throws to the
     * caller. Every caller in this class catches that.
     */
    public static void setModelToPrefValue() {


        String ads_settings = PrefsStore.getString(PrefsStore.ADS_SETTINGS_KEY);

        DebugLog.info("CUSTOMADS", "::OFFER" + ads_settings);

        try {
            // Text that is not JSON, or has no status, is only logged here and then goes to Gson.
            // Gson then decides whether it parses.
            JSONObject jsonObject = new JSONObject(ads_settings);
            if (jsonObject.getString("status").equals("0")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdSettingsResponce adsSetting = new Gson().fromJson(ads_settings, AdSettingsResponce.class);

        AdSettingsResponce.Data dataList = adsSetting.getData();
        PrefsStore.putBoolean(PrefsStore.GAN_ENABLED_KEY, dataList.isGANADS());
        PrefsStore.putBoolean(PrefsStore.FB_ENABLED_KEY, dataList.isFBADS());
        PrefsStore.putBoolean(PrefsStore.MO_ENABLED_KEY, dataList.isMOADS());


        // The "" + prefix stores an absent field as the text "null" rather than null. APP_LINK_KEY
        // below is stored without it, so a null link stays null.
        PrefsStore.putString(PrefsStore.APP_ID_KEY, "" + dataList.getAppId());
        PrefsStore.putString(PrefsStore.APP_VERSION_CODE_KEY, "" + dataList.getAppVersionCode());
        // Keeps the raw app data text under a literal key; the parsed count goes into
        // APP_DATA_COUNT_KEY further down.
        PrefsStore.putString("INTRESTIAL_CLICK", "" + dataList.getAppData());
        PrefsStore.putString(PrefsStore.MORE_APPS_KEY, "" + dataList.getAppMoreApps());
        PrefsStore.putString(PrefsStore.PRIVACY_POLICY_KEY, "" + dataList.getAppPrivacyPolicy());
        // EXIT_STATUS and FORCE_UPDATE are literal keys, not PrefsStore constants, so readers must
        // use the same spelling. FORCE_UPDATE receives the value of isAppIsLive.
        PrefsStore.putBoolean("EXIT_STATUS", dataList.isAppExitStatus());
        PrefsStore.putBoolean("FORCE_UPDATE", dataList.isAppIsLive());

        PrefsStore.putString(PrefsStore.APP_LINK_KEY, dataList.getAppLink());

        DebugLog.info("version", "::" + dataList.getAppVersionCode() + " :: " + PrefsStore.getString(PrefsStore.APP_VERSION_CODE_KEY));
        try {
            // For app data "5" the count becomes 5; a null or non-numeric value falls back to 7.
            PrefsStore.putInt(PrefsStore.APP_DATA_COUNT_KEY, Integer.parseInt(dataList.getAppData()));
        } catch (Exception e) {
            e.printStackTrace();
            PrefsStore.putInt(PrefsStore.APP_DATA_COUNT_KEY, 7);
        }

        // Each network's ids are rewritten only when its flag, just stored above, is true. A
        // disabled network keeps whatever ids were stored earlier, such as the setAdsPreferences
        // defaults.
        if (PrefsStore.getBoolean(PrefsStore.GAN_ENABLED_KEY)) {
            PrefsStore.putString(PrefsStore.GAN_INTERSTITIAL_KEY, dataList.getGANInterstitialAds());
            PrefsStore.putString(PrefsStore.GAN_BANNER_KEY, dataList.getGANBannerAds());
            PrefsStore.putString(PrefsStore.GAN_REWARDED_KEY, dataList.getGANRewarededAds());
            PrefsStore.putString(PrefsStore.GAN_NATIVE_KEY, dataList.getGANNativeAds());
            PrefsStore.putString(PrefsStore.GAN_ID_KEY, dataList.getGANId());
            PrefsStore.putString(PrefsStore.GAN_NATIVE_BANNER_KEY, dataList.getGANNativeBanner());
        }
        if (PrefsStore.getBoolean(PrefsStore.FB_ENABLED_KEY)) {
            PrefsStore.putString(PrefsStore.FB_INTERSTITIAL_KEY, dataList.getFBInterstitialAds());
            PrefsStore.putString(PrefsStore.FB_ID_KEY, dataList.getFBId());
            PrefsStore.putString(PrefsStore.FB_BANNER_KEY, dataList.getFBBannerAds());
            PrefsStore.putString(PrefsStore.FB_NATIVE_BANNER_KEY, dataList.getFBNativeBanner());
            PrefsStore.putString(PrefsStore.FB_NATIVE_KEY, dataList.getFBNativeAds());
            PrefsStore.putString(PrefsStore.FB_REWARDED_KEY, dataList.getFBRewarededAds());
        }
        if (PrefsStore.getBoolean(PrefsStore.MO_ENABLED_KEY)) {
            PrefsStore.putString(PrefsStore.MO_INTERSTITIAL_KEY, dataList.getMOInterstitialAds());
            PrefsStore.putString(PrefsStore.MO_NATIVE_KEY, dataList.getMONativeAds());
            PrefsStore.putString(PrefsStore.MO_NATIVE_BANNER_KEY, dataList.getMONativeBanner());
        }

    }
}
