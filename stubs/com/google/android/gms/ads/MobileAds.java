// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * This ignores its arguments here, whereas the SDK initializes the ads library.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
