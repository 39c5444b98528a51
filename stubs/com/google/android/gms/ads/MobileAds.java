// Stand-in for the Mobile Ads SDK (an ad service that is not rebuilt): initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
