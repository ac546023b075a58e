/*
 * Places a loaded native ad in its slot and in the container. If the activity is already
 * destroyed, the ad is destroyed and nothing else happens. Otherwise it stops the shimmer, records
 * the ad in the BaseAdActivity field for its position, empties the container, and then adds and
 * binds the NativeAdView if one was given. AdCleaner later destroys ads through those same fields.
 */
package ads2;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads2.AdUtils;
import ads.BaseAdActivity;

public final class NativeAdShower implements Runnable {
    public final Activity activity;
    public final NativeAd nativeAd;
    public final ShimmerFrameLayout shimmerLayout;
    public final int position;
    public final RelativeLayout container;
    public final NativeAdView nativeAdView;

    public NativeAdShower(Activity activity, NativeAd nativeAd, ShimmerFrameLayout shimmerFrameLayout, int i5, RelativeLayout relativeLayout, NativeAdView nativeAdView) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.shimmerLayout = shimmerFrameLayout;
        this.position = i5;
        this.container = relativeLayout;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        // Stops here, so the views of a finished activity are not touched and the ad is not
        // recorded in a slot.
        if (activity.isDestroyed()) {
            this.nativeAd.destroy();
            return;
        }
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
        // Null when the first NativeAdLoadedListener constructor was used.
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
        }
        int i5 = this.position;
        // Positions 1 to 5 map to top, bottom and slots 1 to 3. Any other value leaves every field
        // unchanged. An ad already in the chosen field is replaced without destroy() being called
        // here.
        if (i5 == 1) {
            ((BaseAdActivity) activity).nativeAdTop = this.nativeAd;
        } else if (i5 == 2) {
            ((BaseAdActivity) activity).nativeAdBottom = this.nativeAd;
        } else if (i5 == 3) {
            ((BaseAdActivity) activity).nativeAdSlot1 = this.nativeAd;
        } else if (i5 == 4) {
            ((BaseAdActivity) activity).nativeAdSlot2 = this.nativeAd;
        } else if (i5 == 5) {
            ((BaseAdActivity) activity).nativeAdSlot3 = this.nativeAd;
        }
        RelativeLayout relativeLayout = this.container;
        // The container is emptied even when no NativeAdView was given, so with a null view the
        // slot ends up blank.
        relativeLayout.removeAllViews();
        NativeAdView nativeAdView = this.nativeAdView;
        if (nativeAdView != null) {
            // The view is added before AdUtils.bindNativeAd fills it with the ad.
            relativeLayout.addView(nativeAdView);
            AdUtils.bindNativeAd(this.nativeAd, nativeAdView);
        }
    }
}
