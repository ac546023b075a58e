// Stand-in for AppLovin MAX's banner MaxAdView: an empty view whose load never fills and answers onAdLoadFailed.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * The revenue listener is dropped here, and loadAd() always reports NO_FILL, whereas MAX
     * fetches and shows a banner.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    // Answered on a later turn: the callers set the listener after loadAd().
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
        });
    }

    public void destroy() {
    }
}
