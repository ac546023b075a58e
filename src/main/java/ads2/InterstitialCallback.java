/*
 * Handles the result of an AdMob interstitial load for AdsManager. On success it stores the ad in
 * the manager's interstitial field and attaches a full screen callback built from this object and
 * the mediation adapter name. On failure it clears that field and posts DelayedAdTask mode 1,
 * which starts an AppLovin interstitial load 1000 to 1999 ms later.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

public final class InterstitialCallback extends InterstitialAdLoadCallback {
    public final AdsManager adManager;
    public final Activity activity;

    public InterstitialCallback(AdsManager adsManager, Activity activity) {
        this.adManager = adsManager;
        this.activity = activity;
    }

    /**
     * The field is nulled first, so code reading adsManager.interstitial does not find an ad from
     * an earlier load.
     */
    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.e("anh.dt", "Admob: InterstitialAd onAdFailedToLoad = " + adError.getMessage());
        this.adManager.interstitial = null;
        new Handler().postDelayed(new DelayedAdTask(this.activity, 1), new Random().nextInt(1000) + 1000);
    }

    /**
     * The ad is stored before the callback is attached, because the callback is set on the stored
     * field.
     */
    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Log.i("anh.dt", "Admob: InterstitialAd onAdLoaded: " + interstitialAd.getResponseInfo().getMediationAdapterClassName());
        AdsManager adsManager = this.adManager;
        adsManager.interstitial = interstitialAd;
        String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        adsManager.interstitial.setFullScreenContentCallback(new com.google.ads.mediation.d_2(this, mediationAdapterClassName));
    }
}
