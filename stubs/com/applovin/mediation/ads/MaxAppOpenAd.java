// Stand-in for AppLovin MAX's MaxAppOpenAd: a load never fills (NoFillFullscreenAd); showing does nothing.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends NoFillFullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    /**
     * Shows nothing here, unlike MAX.
     */
    public void showAd() {
    }
}
