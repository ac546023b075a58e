/*
 * Sets up a banner the first time its container is laid out. It sizes a placeholder view inside
 * the container and then hands loading to one of two paths. The AdMob path runs only when both
 * AppLovin flags are off and the session disable flag is not set; it posts BannerLoadRunnable.
 * Otherwise a_2 with code 12 is posted. The bannerPending flag on the shared AdsManager stops a
 * second setup.
 */
package ads2;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.bumptech.glide.c;
import com.google.android.gms.ads.AdSize;

import app.ads2.AdUtils;
import ads.BaseAdActivity;
import config.RemoteConfig;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdsManager adManager;
    public final Activity activity;
    public final RelativeLayout container;
    public final String adUnitKey;

    public BannerLayoutListener(AdsManager adsManager, Activity activity, RelativeLayout relativeLayout, String str) {
        this.adManager = adsManager;
        this.activity = activity;
        this.container = relativeLayout;
        this.adUnitKey = str;
    }

    /**
     * Global layout callbacks can fire many times, and bannerPending lets only the first one
     * proceed. Nothing here sets the flag back to false.
     */
    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        AdsManager adsManager = this.adManager;
        if (adsManager.bannerPending) {
            return;
        }
        adsManager.bannerPending = true;
        RelativeLayout relativeLayout = this.container;
        Activity activity = this.activity;
        // Inflation runs before the null check, and attachToRoot is false, so the placeholder is
        // added later by hand with explicit layout params.
        View inflate = activity.getLayoutInflater().inflate(R.layout.ads_item_admob_banner, relativeLayout, false);
        if (relativeLayout == null) {
            return;
        }
        // The container is recorded on the activity, which must be a BaseAdActivity, before either
        // path runs.
        relativeLayout.removeAllViews();
        ((BaseAdActivity) activity).bannerContainer = relativeLayout;
        if (!RemoteConfig.getInstance().getBoolean("applovin_enable") && !c.p("admob_disable_session") && !RemoteConfig.getInstance().getBoolean("applovin_enable_banner")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // Width in dp is widthPixels divided by density; for example, 1080 px at density 2.75
            // gives 392 dp. The anchored adaptive height for that width is converted back to
            // pixels, so the placeholder matches the banner that BannerLoadRunnable later requests
            // with the same width.
            layoutParams.height = AdUtils.dpToPx(activity, AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density)).getHeight());
            inflate.setLayoutParams(layoutParams);
            inflate.requestLayout();
            relativeLayout.addView(inflate, layoutParams);
            relativeLayout.requestLayout();
            // Posted 100 ms later, so the AdView is built after the placeholder layout has been
            // requested.
            new Handler().postDelayed(new BannerLoadRunnable(adsManager, activity, this.adUnitKey, relativeLayout, inflate), 100L);
            return;
        }
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
        // This path uses the fixed banner_height dimension instead of an adaptive size.
        layoutParams2.height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        inflate.setLayoutParams(layoutParams2);
        inflate.requestLayout();
        relativeLayout.addView(inflate, layoutParams2);
        relativeLayout.requestLayout();
        new Handler().postDelayed(new com.vungle.ads.internal.ui.a_2(12, activity, relativeLayout), 10L);
    }
}
