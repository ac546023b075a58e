// Stand-in for Google Mobile Ads' InterstitialAd: a load never fills and answers onAdFailedToLoad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // The real SDK requests an ad and may fill it.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.NO_FILL));
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void show(android.app.Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
