// Stand-in for Google Mobile Ads' banner AdView: an empty view whose load never fills and answers onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The ad unit ID and the size are ignored, and loadAd does not check that they were set. The
     * library's AdView throws IllegalStateException when loadAd runs without them.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.NO_FILL);
        });
    }

    public void destroy() {
    }
}
