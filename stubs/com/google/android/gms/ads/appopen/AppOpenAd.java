// Stand-in for Google Mobile Ads' AppOpenAd: a load never fills and answers onAdFailedToLoad.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public abstract class AppOpenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.NO_FILL));
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void show(android.app.Activity activity);

    // Typed on Object: the caller overrides onAdLoaded(Object).
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<Object> {
    }
}
