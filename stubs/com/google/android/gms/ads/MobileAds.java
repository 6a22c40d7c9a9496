// Stand-in for the ads SDK's entry point, which no registry here serves: it contacts no service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
