/*
 * Deferred native ad request that AdsManager.loadNativeAd posts about 10 ms after showing the
 * placeholder. run builds an AdLoader for the stored unit id. A NativeAdLoadedListener built from
 * the screen name, activity, shimmer, slot position, container and ad view gets the loaded ad, and
 * an AdListenerImpl holding this task with code 2 gets the other events. The activity's
 * reloadNativeAds flag is set as soon as the request is sent.
 */
package ads2;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import ads.BaseAdActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import listeners.AdListenerImpl;

public final class NativeAdLoadTask implements Runnable {
    public final AdsManager owner;

    public final String screenName;
    public final RelativeLayout rlt_native;
    public final Activity activity;
    public final ShimmerFrameLayout containerShimmer;
    public final int position;
    public final RelativeLayout relativeLayout;
    public final NativeAdView adView;
    public final String unitAds;
    public final View shimmerContainerNative;
    public final String method;
    public final int layoutId;
    public final NativeClickListener adListener;

    /**
     * The argument order differs from the field order: AdsManager passes the resolved unit id as
     * unitAds, the stripped screen name as both method and screenName, and the loading placeholder
     * as shimmerContainerNative.
     */
    public NativeAdLoadTask(AdsManager owner, Activity activity, String unitAds, String method, ShimmerFrameLayout containerShimmer, int position, RelativeLayout relativeLayout, NativeAdView adView, String screenName, RelativeLayout rlt_native, View shimmerContainerNative, int layoutId, NativeClickListener adListener) {
        this.owner = owner;
        this.activity = activity;
        this.unitAds = unitAds;
        this.method = method;
        this.containerShimmer = containerShimmer;
        this.position = position;
        this.relativeLayout = relativeLayout;
        this.adView = adView;
        this.screenName = screenName;
        this.rlt_native = rlt_native;
        this.shimmerContainerNative = shimmerContainerNative;
        this.layoutId = layoutId;
        this.adListener = adListener;
    }

    @Override
    public final void run() {
        // The video starts muted, and the options match those in AdsManager.preloadNativeAd.
        AdLoader thatAdLoader = new AdLoader.Builder(this.activity, this.unitAds).forNativeAd(new NativeAdLoadedListener(this.method, this.activity, this.containerShimmer, this.position, this.relativeLayout, this.adView)).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).setMediaAspectRatio(2).setAdChoicesPlacement(1).build()).withAdListener(new AdListenerImpl(this, 2)).build();
        AdRequest adRequestAdManagerAdRequest = new AdRequest.Builder().build();
        thatAdLoader.loadAd(adRequestAdManagerAdRequest);

        // loadAd returns before any result arrives, so the log and the reloadNativeAds flag happen
        // whether or not the load succeeds; the cast requires a BaseAdActivity.
        Log.e("ads.log", "Admob Native ads load");
        ((BaseAdActivity) this.activity).reloadNativeAds = true;
    }
}
