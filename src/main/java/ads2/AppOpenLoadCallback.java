/*
 * Mobile Ads load listener created by loadAd2. Both outcomes clear admobLoading so loadAd2 can
 * request again; success stores the ad, its mediation adapter name and the load time.
 */
package ads2;

import android.content.ContextWrapper;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vungle.ads.internal.ui.a_2;

import java.util.Date;
import java.util.Random;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final ContextWrapper context;

    public AppOpenLoadCallback(AppOpenAdManager manager, ContextWrapper context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("anh.dt", "Admob: Load AppOpenAd onAdFailedToLoad: " + loadAdError.getMessage());
        manager.admobLoading = false;
        // new Random().nextInt(1) is always 0, so the a_2 task is posted with a 1 ms delay.
        new Handler().postDelayed(new a_2(9, this, context), new Random().nextInt(1) + 1);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(Object obj) {
        // The ad arrives typed as Object and is cast back to AppOpenAd.
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        AppOpenAdManager appOpenAdManager = manager;
        appOpenAdManager.mediationAdapter = appOpenAd.getResponseInfo().getMediationAdapterClassName();
        Log.i("anh.dt", "Admob: Load AppOpenAd onAdLoaded: " + appOpenAdManager.mediationAdapter);
        appOpenAdManager.admobLoading = false;
        appOpenAdManager.admobAd = appOpenAd;
        // This time starts the four-hour window checked by isAdmobAdAvailable.
        appOpenAdManager.lastLoadTime = new Date().getTime();
    }
}
