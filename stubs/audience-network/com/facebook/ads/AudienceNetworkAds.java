// Stand-in for the Facebook Audience Network SDK, which is not served here: the one call the home
// screen makes, doing nothing. The app shows only its own house ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
