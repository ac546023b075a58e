// Stand-in for AppLovin MAX's MaxInterstitialAd: a load never fills (NoFillFullscreenAd); showing does nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

public class MaxInterstitialAd extends NoFillFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    /**
     * Shows nothing here, unlike MAX's interstitial.
     */
    public void showAd(Activity activity) {
    }
}
