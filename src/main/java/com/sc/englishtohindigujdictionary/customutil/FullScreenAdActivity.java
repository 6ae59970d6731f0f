/*
 * Shows the full-screen house ad. On create it inflates fullScreenAd, fills the native ad and the
 * offer list through CustomAdUtility, and closes when the close button is clicked.
 */
package com.sc.englishtohindigujdictionary.customutil;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sc.englishtohindigujdictionary.LayoutIds;
import com.sc.englishtohindigujdictionary.ResourceIds;
import com.sc.englishtohindigujdictionary.customutil.adsclass.CustomAdUtility;

/**
 * The full-screen house ad: a native ad over the offer list, and a close button.
 */
public class FullScreenAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fullScreenAd);
        // Both containers must exist in fullScreenAd, because these lookups pass on whatever
        // findViewById returns.
        CustomAdUtility.loadNativeAds(this, findViewById(ResourceIds.nativeAdContainer));
        CustomAdUtility.loadOfferHorizontalAds(this, findViewById(ResourceIds.offerAdContainer));
        findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this screen, which returns the user to the screen that launched it.
                finish();
            }
        });
    }
}
