// Stand-in shared by AppLovin MAX's MaxAppOpenAd and MaxInterstitialAd: a load never fills and answers onAdLoadFailed; it is never ready.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class NoFillFullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    NoFillFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    // Answered on a later turn: the callers set the listener after loadAd().
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
        });
    }

    public boolean isReady() {
        // Always false here, while in MAX it turns true once an ad has loaded.
        return false;
    }
}
