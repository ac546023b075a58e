// Stand-in for AppLovin MAX's MaxNativeAdLoader: a load never fills and answers onNativeAdLoadFailed.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    // Answered on a later turn: the callers set the listener after loadAd().
    public void loadAd(MaxNativeAdView nativeAdView) {
        // Always reports NO_FILL, whereas MAX's loader requests a native ad and renders it into
        // nativeAdView.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL);
        });
    }

    public void destroy(MaxAd ad) {
    }
}
