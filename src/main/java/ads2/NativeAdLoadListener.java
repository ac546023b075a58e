/*
 * Handles MAX native ad events for one slot and the views prepared by AppLovinAdHelper.loadNative.
 * A load destroys the ad that the same BaseAdActivity slot held before, stores the new ad there
 * and shows its view in adContainer. A failure stops the shimmer and empties nativeContainer. A
 * click updates the per-ad-unit and per-session click counters, calls the optional
 * NativeClickListener and passes the temporary do-not-show flag to the app's ad manager.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

import ads.BaseAdActivity;
import config.RemoteConfig;
import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication;

public final class NativeAdLoadListener extends MaxNativeAdListener {
    /**
     * Slot number 1 to 5, shared with loadNative; any other value skips all slot handling.
     */
    public final int adIndex;
    public final Activity activity;
    public final ShimmerFrameLayout shimmer;
    public final RelativeLayout adContainer;
    public final String placement;
    public final RelativeLayout nativeContainer;
    /**
     * Effective ad unit id; adKey plus _click names the click counter that loadNative also passes
     * to c.M with 0.
     */
    public final String adKey;
    public final NativeClickListener clickListener;

    public NativeAdLoadListener(int adIndex, Activity activity, ShimmerFrameLayout shimmer, RelativeLayout adContainer, String placement, RelativeLayout nativeContainer, String adKey, NativeClickListener clickListener) {
        super();
        this.adIndex = adIndex;
        this.activity = activity;
        this.shimmer = shimmer;
        this.adContainer = adContainer;
        this.placement = placement;
        this.nativeContainer = nativeContainer;
        this.adKey = adKey;
        this.clickListener = clickListener;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        super.onNativeAdClicked(maxAd);
        // Per-ad-unit count: read, increased by one, written back, read again and compared with
        // admob_invalid_native_click. At or above the limit, DeferredActionRunner gets
        // nativeContainer 100 ms later. Example: with a limit of 2, a second read of 2 posts it.
        int u = com.bumptech.glide.c.u(adKey + "_click") + 1;
        String p = androidx.collection.a_2.p(new StringBuilder(), adKey, "_click");
        com.bumptech.glide.c.M(u, p);
        if (com.bumptech.glide.c.u(adKey + "_click") >= RemoteConfig.getInstance().getLong("admob_invalid_native_click")) {
            new Handler().postDelayed(new DeferredActionRunner(nativeContainer, 1), 100L);
        }
        // The caller's listener runs before the session counters are updated, so it is called even
        // on the click that reaches the session limit.
        NativeClickListener nativeClickListener = clickListener;
        if (nativeClickListener != null) nativeClickListener.onClick();
        // The session total defaults to 0. Reaching applovin_total_click_per_session passes
        // applovin_disable_session, the key AppLovinAdHelper checks before each load and show, and
        // the click time under applovin_time_click.
        int v = com.bumptech.glide.c.v("applovin_total_click_per_session", 0) + 1;
        Log.i("dev.tag", "Applovin applovinTotalClickPerSession = " + v);
        com.bumptech.glide.c.M(v, "applovin_total_click_per_session");
        if (v >= RemoteConfig.getInstance().getLong("applovin_total_click_per_session")) {
            com.bumptech.glide.c.K("applovin_disable_session", true);
            com.bumptech.glide.c.O(System.currentTimeMillis(), "applovin_time_click");
        }
        try {
            AdsManager.getInstance().logEvent("applovin_total_click_per_session_" + v);
        } catch (Exception ignored) {
        }
        // Each side step is wrapped, so an exception there does not end the handler early.
        try {
            MyApplication.instance.adManager.setDoNotShowAdsTempOutSite(true);
        } catch (Exception ignored) {
        }
    }


    @Override
    public final void onNativeAdLoadFailed(String s, MaxError it) {
        super.onNativeAdLoadFailed(s, it);
        ShimmerFrameLayout shimmerFrameLayout = shimmer;
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
        }
        // Only the rlt_native view is emptied; the outer container keeps the inflated layout.
        RelativeLayout relativeLayout = nativeContainer;
        relativeLayout.removeAllViews();
        relativeLayout.requestLayout();
        Log.e("dev.tag", "Applovin: load native ads onNativeAdLoadFailed (" + placement + ")");
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        try {
            // loadNative has already put this load's loader in the slot, so that loader is asked
            // to destroy the MaxAd kept from the previous load in the same slot; any exception is
            // ignored.
            if (adIndex == 1 && ((BaseAdActivity) activity).maxLoaderSlot1 != null) {
                ((BaseAdActivity) activity).maxLoaderSlot1.destroy(((BaseAdActivity) activity).maxAdSlot1);
            } else if (adIndex == 2 && ((BaseAdActivity) activity).maxLoaderSlot2 != null) {
                ((BaseAdActivity) activity).maxLoaderSlot2.destroy(((BaseAdActivity) activity).maxAdSlot2);
            } else if (adIndex == 3 && ((BaseAdActivity) activity).maxLoaderSlot3 != null) {
                ((BaseAdActivity) activity).maxLoaderSlot3.destroy(((BaseAdActivity) activity).maxAdSlot3);
            } else if (adIndex == 4 && ((BaseAdActivity) activity).maxLoaderSlot4 != null) {
                ((BaseAdActivity) activity).maxLoaderSlot4.destroy(((BaseAdActivity) activity).maxAdSlot4);
            } else if (adIndex == 5 && ((BaseAdActivity) activity).maxLoaderSlot5 != null) {
                ((BaseAdActivity) activity).maxLoaderSlot5.destroy(((BaseAdActivity) activity).maxAdSlot5);
            }
        } catch (Exception ignored) {
        }
        ShimmerFrameLayout shimmerFrameLayout = shimmer;
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
        }
        // The new ad replaces the slot's ad, so the next load in this slot can destroy it. This
        // cast requires a BaseAdActivity for indexes 1 to 5.
        if (adIndex == 1) {
            ((BaseAdActivity) activity).maxAdSlot1 = maxAd;
        } else if (adIndex == 2) {
            ((BaseAdActivity) activity).maxAdSlot2 = maxAd;
        } else if (adIndex == 3) {
            ((BaseAdActivity) activity).maxAdSlot3 = maxAd;
        } else if (adIndex == 4) {
            ((BaseAdActivity) activity).maxAdSlot4 = maxAd;
        } else if (adIndex == 5) {
            ((BaseAdActivity) activity).maxAdSlot5 = maxAd;
        }
        // Removing all views first drops the placeholder before the native ad view is added.
        RelativeLayout relativeLayout = adContainer;
        relativeLayout.removeAllViews();
        relativeLayout.addView(maxNativeAdView);
        Log.e("dev.tag", "Applovin: load native ads onNativeAdLoaded (" + placement + ")");
    }
}
