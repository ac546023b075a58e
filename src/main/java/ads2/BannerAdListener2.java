/*
 * AdMob listener for one banner, created by BannerLoadRunnable. On a click it raises two counts
 * through the c helpers, one keyed by the banner's unit id and one for the whole session. Each
 * count is compared with a remote config limit. Passing the per-banner limit posts a task that
 * takes the banner out of its container. Passing the session limit sets "admob_disable_session",
 * and from then on onAdLoaded destroys a new banner instead of adding it. On a load failure it
 * posts a SwitchTask after a short random delay.
 */
package ads2;

import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.bumptech.glide.c;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Random;

import config.RemoteConfig;

public final class BannerAdListener2 extends AdListener {
    public final BannerLoadRunnable loader;
    public final AdView adView;
    /**
     * Holds the ad unit id, not the placement key, because BannerLoadRunnable passes adUnitId
     * here; the resulting "_click" key matches the one BannerLoadRunnable resets before each load.
     */
    public final String adKey;

    public BannerAdListener2(BannerLoadRunnable bannerLoadRunnable, AdView adView, String str) {
        this.loader = bannerLoadRunnable;
        this.adView = adView;
        this.adKey = str;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        StringBuilder sb = new StringBuilder();
        String str = this.adKey;
        String sb2 = androidx.collection.a_2.p(sb, str, "_click");
        // The value stored is c.u of the same key plus one, so a stored 2 becomes 3 after this
        // click.
        c.M(c.u(str + "_click") + 1, sb2);
        // Once the per-unit count reaches admob_invalid_banner_click, a_2 with code 13 is posted
        // for the loader's container and this AdView after 10 ms.
        if (c.u(str + "_click") >= RemoteConfig.getInstance().getLong("admob_invalid_banner_click")) {
            BannerLoadRunnable bannerLoadRunnable = this.loader;
            new Handler().postDelayed(new com.vungle.ads.internal.ui.a_2(13, bannerLoadRunnable.container, this.adView), 10L);
        }
        // c.v is given a default of 0, and one is added for this click. For example, a stored 4
        // becomes 5, and 5 is then compared with the remote limit.
        int v5 = c.v("admob_total_click_per_session", 0) + 1;
        Log.i("anh.dt", "Admob admobTotalClickPerSession = " + v5);
        c.M(v5, "admob_total_click_per_session");
        // Reaching the limit sets "admob_disable_session", passes the current time to c.O under
        // "admob_time_click", and posts DelayedAdTask mode 3 after 1000 to 1999 ms. nextInt(1000)
        // returns 0 to 999, and 1000 is added.
        if (v5 >= RemoteConfig.getInstance().getLong("admob_total_click_per_session")) {
            c.K("admob_disable_session", true);
            c.O(System.currentTimeMillis(), "admob_time_click");
            BannerLoadRunnable bannerLoadRunnable2 = this.loader;
            new Handler().postDelayed(new DelayedAdTask(bannerLoadRunnable2.activity, 3), new Random().nextInt(1000) + 1000);
        }
        try {
            AdsManager.logEvent("admob_click_per_session_" + v5);
        } catch (Exception e5) {
        }
    }

    /**
     * Posts tasks.SwitchTask with code 27 after 300 to 499 ms. nextInt(200) returns 0 to 199, and
     * 300 is added.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Log.e("anh.dt", "Admob: Banner onAdFailedToLoad");
        BannerLoadRunnable bannerLoadRunnable = this.loader;
        new Handler().postDelayed(new tasks.SwitchTask(bannerLoadRunnable.adView, bannerLoadRunnable.activity, bannerLoadRunnable.container, 27), new Random().nextInt(200) + 300);
    }

    /**
     * While the session flag is set, the loaded banner is destroyed and the container emptied, so
     * no ad appears.
     */
    @Override
    public final void onAdLoaded() {
        Log.i("anh.dt", "Admob: Banner onAdLoaded");
        super.onAdLoaded();
        boolean p4 = c.p("admob_disable_session");
        BannerLoadRunnable bannerLoadRunnable = this.loader;
        AdView adView = this.adView;
        if (p4) {
            try {
                bannerLoadRunnable.container.removeAllViews();
                adView.destroy();
                return;
            } catch (Exception e5) {
                return;
            }
        }
        try {
            bannerLoadRunnable.container.removeAllViews();
            // WRAP_CONTENT on both axes, and rule 13 is RelativeLayout.CENTER_IN_PARENT, so the
            // banner sits centred in the container it has just replaced.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(13);
            bannerLoadRunnable.container.addView(adView, layoutParams);
        } catch (Exception e6) {
        }
    }
}
