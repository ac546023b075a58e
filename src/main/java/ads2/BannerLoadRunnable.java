/*
 * Builds and loads one AdMob adaptive banner for a placement key. It picks the ad unit id from
 * remote config or from the bundled resource, then passes 0 to c.M under that id's "_click" key.
 * It asks for the same anchored adaptive size as BannerLayoutListener and can add collapsible
 * extras. BannerAdListener2 is attached as the listener. The fields are read back by that listener
 * to reach the container, activity and placeholder.
 */
package ads2;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.c;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.UUID;

import ads.BaseAdActivity;
import config.RemoteConfig;

public final class BannerLoadRunnable implements Runnable {
    public final AdsManager adManager;
    public final Activity activity;
    public final String adKey;
    public final RelativeLayout container;
    public final View adView;

    public BannerLoadRunnable(AdsManager adsManager, Activity activity, String str, RelativeLayout relativeLayout, View view) {
        this.adManager = adsManager;
        this.activity = activity;
        this.adKey = str;
        this.container = relativeLayout;
        this.adView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        AdView adView = new AdView(activity);
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        String str = this.adKey;
        String adUnitId;
        // Placement-specific id first, then the shared banner id, then the bundled one
        if (remoteConfig.getString(str + "_banner_id").isEmpty()) {
            adUnitId = RemoteConfig.getInstance().getString("admob_banner");
            if (adUnitId.isEmpty()) {
                adUnitId = activity.getString(R.string.admob_banner_live);
            }
        } else {
            adUnitId = RemoteConfig.getInstance().getString(str + "_banner_id");
        }
        adView.setAdUnitId(adUnitId);
        // The key is built from adUnitId, and BannerAdListener2 receives adUnitId as its adKey, so
        // this call and the listener's click updates use the same key.
        c.M(0, adUnitId + "_click");
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Same width calculation as BannerLayoutListener, for example 1080 px at density 2.75
        // gives 392 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        Bundle bundle = new Bundle();
        // A new random UUID is generated for each request, and the "bottom" and id extras are used
        // only when a_2.n returns true for the key and "_banner_collapsible".
        bundle.putString("collapsible", "bottom");
        bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
        AdRequest build = com.mbridge.msdk.dycreator.baseview.a_2.n(str, "_banner_collapsible", RemoteConfig.getInstance()) ? new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build() : new AdRequest.Builder().build();
        adView.setAdListener(new BannerAdListener2(this, adView, adUnitId));
        Log.i("anh.dt", "Admob: Banner load ads");
        // reloadBanner is set right after loadAd() returns, before either listener callback has
        // run, and the activity must be a BaseAdActivity.
        adView.loadAd(build);
        ((BaseAdActivity) activity).reloadBanner = true;
    }
}
