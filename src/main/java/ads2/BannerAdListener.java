/*
 * Handles MAX banner events for one container and banner view. A load puts the banner in the
 * container, a failure empties it, and a click updates a per-ad-unit counter and a per-session
 * counter. Reaching those limits can post a delayed action and pass applovin_disable_session. All
 * other events are ignored.
 */
package ads2;

import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.safedk.android.internal.special.SpecialsBridge;

import actions.DelayedClickAction;
import config.RemoteConfig;
import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final RelativeLayout container;
    public final MaxAdView adView;
    /**
     * Ad unit id from loadBanner, used as the prefix of the click counter key.
     */
    public final String placement;

    public BannerAdListener(RelativeLayout container, MaxAdView adView, String placement) {
        this.container = container;
        this.adView = adView;
        this.placement = placement;
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        // The placement_click count is read, increased by one, written back, then read again and
        // compared with admob_invalid_native_click. Example: a second read of 3 with a limit of 3
        // posts DelayedClickAction 100 ms later.
        int u = com.bumptech.glide.c.u(placement + "_click") + 1;
        String p = androidx.collection.a_2.p(new StringBuilder(), placement, "_click");
        com.bumptech.glide.c.M(u, p);
        if (com.bumptech.glide.c.u(placement + "_click") >= RemoteConfig.getInstance().getLong("admob_invalid_native_click")) {
            new Handler().postDelayed(new DelayedClickAction(this, 17), 100L);
        }
        // The session total starts at 0 when absent. Reaching applovin_total_click_per_session
        // passes applovin_disable_session, the key AppLovinAdHelper checks before loading or
        // showing, along with the click time under applovin_time_click.
        int v = com.bumptech.glide.c.v("applovin_total_click_per_session", 0) + 1;
        Log.i("dev.tag", "Applovin applovinTotalClickPerSession = " + v);
        com.bumptech.glide.c.M(v, "applovin_total_click_per_session");
        if (v >= RemoteConfig.getInstance().getLong("applovin_total_click_per_session")) {
            com.bumptech.glide.c.K("applovin_disable_session", true);
            com.bumptech.glide.c.O(System.currentTimeMillis(), "applovin_time_click");
        }
        // Logging and the do-not-show call are each wrapped, so a failure in one does not stop the
        // other.
        try {
            AdsManager.getInstance().logEvent("applovin_total_click_per_session_" + v);
        } catch (Exception ignored) {
        }
        try {
            MyApplication.instance.adManager.setDoNotShowAdsTempOutSite(true);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String s, MaxError it) {
        try {
            container.removeAllViews();
            container.requestLayout();
            Log.e("dev.tag", "AppLovin: Load banner onAdLoadFailed");
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // If the session check passes by the time the ad loads, the banner is removed and handed
        // to SpecialsBridge.maxAdViewDestroy instead of being shown.
        if (com.bumptech.glide.c.p("applovin_disable_session")) {
            try {
                container.removeAllViews();
                SpecialsBridge.maxAdViewDestroy(adView);
            } catch (Exception ignored) {
            }
        } else {
            // Removing all views first drops the shimmer placeholder before the banner is added.
            container.removeAllViews();
            container.addView(adView);
            Log.e("dev.tag", "AppLovin: Load banner onAdLoaded");
        }
    }
}
