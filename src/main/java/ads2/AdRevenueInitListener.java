/*
 * Serves as both an AppLovin SDK init listener and a MAX revenue listener, built by
 * AppLovinAdHelper with a type code. Every revenue report goes to AppLovinAdHelper.trackAdRevenue
 * whatever the code, and init completion starts an interstitial load.
 */
package ads2;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AdRevenueInitListener implements AppLovinSdk.SdkInitializationListener, MaxAdRevenueListener {
    /**
     * Type code set by AppLovinAdHelper: 0 as the interstitial init listener, 1 interstitial, 2
     * banner, 3 native.
     */
    public final int adType;
    public final AppLovinAdHelper helper;
    public final Activity activity;

    public AdRevenueInitListener(AppLovinAdHelper helper, Activity activity, int adType) {
        this.adType = adType;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        switch (adType) {
            case 1: {
                helper.getClass();
                AppLovinAdHelper.trackAdRevenue(maxAd, activity);
                break;
            }
            case 2: {
                helper.getClass();
                AppLovinAdHelper.trackAdRevenue(maxAd, activity);
                break;
            }
            default: {
                helper.getClass();
                AppLovinAdHelper.trackAdRevenue(maxAd, activity);
                break;
            }
        }
    }


    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration config) {
        helper.getClass();
        Log.i("dev.tag", "AppLovinHelp: Init SDK Done");
        // Init completion always leads to loadInterstitial, so initAndLoadInterstitial is the only
        // method that hands this class to initialize.
        helper.loadInterstitial(activity);
    }
}
