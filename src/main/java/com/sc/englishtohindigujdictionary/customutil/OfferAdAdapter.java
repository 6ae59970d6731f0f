/*
 * Binds the ad server's list of promoted apps to RecyclerView rows. Each bind loads the icon, sets
 * the name, and picks a label: web, Android, or the installed marker when the package is on the
 * device. A click reports a hit with the shared app id. It then launches the installed app or
 * opens the app link, choosing by the label text set during binding. setAppId must run before any
 * click for the hit to carry this app's id.
 */
package com.sc.englishtohindigujdictionary.customutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sc.englishtohindigujdictionary.LayoutIds;
import com.sc.englishtohindigujdictionary.ResourceIds;
import com.sc.englishtohindigujdictionary.customutil.adsclass.AdSettingsResponce;
import com.sc.englishtohindigujdictionary.customutil.adsclass.CustomAdUtility;

import java.util.List;

/**
 * The offer list's rows: each ad app's icon, name and label. A click reports a hit and opens the app
 * when it is installed, else its link, as the banners do.
 */
public class OfferAdAdapter extends RecyclerView.Adapter<OfferAdAdapter.Holder> {
    /**
     * Static, so every adapter instance shares one value; it is null until setAppId runs.
     */
    private static String appId;
    /**
     * Kept as given; the adapter never copies or changes the list.
     */
    private final List<AdSettingsResponce.CustomAdsAppListItem> list;
    private final Context context;

    public OfferAdAdapter(List<AdSettingsResponce.CustomAdsAppListItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * This app's id on the ad server, sent with each hit.
     */
    public static void setAppId(String id) {
        appId = id;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(LayoutIds.offerAdItem, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AdSettingsResponce.CustomAdsAppListItem item = list.get(position);
        // The icon value is appended to IMAGE_BASE_URL, so the server must send a path relative to
        // the images folder.
        Glide.with(context).load(AdApiClient.IMAGE_BASE_URL + item.getAppIcon()).into(holder.icon);
        holder.title.setText(item.getAppName());
        // The type match ignores case, so "Web" and "WEB" both count as web; any other type is
        // shown as Android.
        holder.label.setText(item.getApp_type().toLowerCase().equals("web") ? CustomAdUtility.WEB : CustomAdUtility.ANDROID);
        // For apps already installed, this replaces the type label, which also switches the click
        // to launching the app.
        if (CustomAdUtility.appInstalledOrNot(context, item.getAppPackage())) {
            holder.label.setText(CustomAdUtility.ANDROID_ENGAGAUGE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAdUtility.setHitCount(appId, "" + item.getAppId());
                // The click reads the label at click time, so the installed check made during
                // binding decides which branch runs.
                if (holder.label.getText().equals(CustomAdUtility.ANDROID_ENGAGAUGE)) {
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(item.getAppPackage()));
                } else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three views of an offerAdItem row so that binding does not search for them again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title, label;

        Holder(View view) {
            super(view);
            icon = view.findViewById(ResourceIds.adIcon);
            title = view.findViewById(ResourceIds.adTitle);
            label = view.findViewById(ResourceIds.installButton);
        }
    }
}
