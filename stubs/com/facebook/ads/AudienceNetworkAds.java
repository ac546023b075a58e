// Stand-in for Meta Audience Network's AudienceNetworkAds: initialisation does nothing more.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * No initialisation happens here.
     */
    public static void initialize(Context context) {
    }
}
