/*
 * Receives a loaded AdMob native ad and posts a NativeAdShower 10 ms later, passing on the stored
 * activity, shimmer, slot position, container and NativeAdView. There are two constructors. The
 * second keeps every view it is given. The first leaves shimmerLayout and adView null, so the
 * shower stores the ad in its slot and empties the container but adds no view.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;
    public final Activity activity;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * Slot number, 1 to 5, that NativeAdShower uses to pick the BaseAdActivity field for the ad.
     */
    public final int position;
    public final RelativeLayout container;
    public final NativeAdView adView;

    /**
     * The AdsManager and NativeClickListener arguments are not stored.
     */
    public NativeAdLoadedListener(AdsManager adsManager, String str, RelativeLayout relativeLayout, int i5, Activity activity, NativeClickListener nativeClickListener) {
        this.shimmerLayout = null;
        this.adUnitId = str;
        this.container = relativeLayout;
        this.position = i5;
        this.activity = activity;
        this.adView = null;
    }

    public NativeAdLoadedListener(String str, Activity activity, ShimmerFrameLayout shimmerFrameLayout, int i5, RelativeLayout relativeLayout, NativeAdView nativeAdView) {
        this.adUnitId = str;
        this.activity = activity;
        this.shimmerLayout = shimmerFrameLayout;
        this.position = i5;
        this.container = relativeLayout;
        this.adView = nativeAdView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.i("anh.dt", "Admob: Native onNativeAdLoaded and Showed (" + this.adUnitId + ")");
        new Handler().postDelayed(new NativeAdShower(this.activity, nativeAd, this.shimmerLayout, this.position, this.container, this.adView), 10L);
    }
}
