/*
 * Reacts to the full-screen events of one shown interstitial. On show, it stamps the ad manager's
 * last load time and the app-open manager's last shown time. On dismissal or a failed show, finish
 * clears the held ad, reports the outcome to any waiting callback, and starts loading the next ad
 * for the same activity.
 */
package com.google.ads.mediation;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads2.AdOpenManager;
import ads2.AdsManager;
import ads2.InterstitialCallback;

/**
 * The app's show events of an AdMob interstitial (the package is the code's own naming): the held
 * ad is used up, the waiting callback hears whether it showed, and the next one is loaded.
 */
public final class d_2 extends FullScreenContentCallback {
    public final InterstitialCallback loadCallback;
    public final String adapterName;

    public d_2(InterstitialCallback loadCallback, String adapterName) {
        this.loadCallback = loadCallback;
        this.adapterName = adapterName;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("anh.dt", "Admob: InterstitialAd showed: " + adapterName);
        loadCallback.adManager.setLastLoadTime(System.currentTimeMillis());
        AdOpenManager.instance.lastAdShownMs = System.currentTimeMillis();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        finish(false);
    }

    private void finish(boolean shown) {
        AdsManager manager = loadCallback.adManager;
        // Cleared before the callback runs, so the callback and the reload both see no held ad.
        manager.interstitial = null;
        if (manager.interstitialCallback != null) {
            manager.interstitialCallback.onResult(shown);
        }
        // Reloading happens on both paths, whether the ad was dismissed or failed to show.
        manager.loadInterstitial(loadCallback.activity);
    }
}
