/*
 * Central ad controller kept as one shared instance: it paces interstitials, fills native and
 * banner slots, and keeps a native ad fetched ahead of time. updateIntervals reads the pacing
 * values from RemoteConfig; until it runs, interDistance and screenCountLimit are 0, so only the
 * readiness checks gate tryShowInterstitial. tryShowInterstitial counts screens, applies the count
 * and time limits, then starts AdAppearActivity through showInterstitial when a loaded
 * interstitial or AppLovinAdHelper is ready. loadNativeAd chooses layouts, shows a shimmering
 * placeholder and records the slot on the BaseAdActivity. It then binds preloadedNative, posts
 * NativeAdLoadTask or BannerLoadTask, or hands off to AppLovinAdHelper, with RemoteConfig flags
 * and per-screen keys choosing the branch.
 */
package ads2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.BaseAdActivity;
import app.ads2.AdUtils;
import app.billing.MultiCallback;
import config.RemoteConfig;
import listeners.AdListenerImpl;

import com.ads.control.activity.AdAppearActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.utils.Logger;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.security.SecureRandom;

public final class AdsManager {
    /**
     * Created lazily by getInstance, with no locking around the null check.
     */
    public static AdsManager instance;
    /**
     * Minimum gap between interstitials in milliseconds; updateIntervals stores inter_distance
     * seconds times 1000, so 30 becomes 30000.
     */
    public long interDistance;
    /**
     * Start of the pacing window in epoch milliseconds; updateIntervals backdates it and
     * setLastLoadTime overwrites it.
     */
    public long lastInterstitialTime;
    /**
     * Incremented by tryShowInterstitial on every path except the callback-null case, and compared
     * against screenCountLimit; updateIntervals sets it equal to the limit so the count check
     * passes at once.
     */
    public int screenCount;
    public int screenCountLimit;
    /**
     * Set false by getInstance and cleared again at the start of every showBanner call.
     */
    public boolean bannerPending;
    /**
     * Holder filled by preloadNativeAd; loadNativeAd uses it only once its nativeAd is non-null,
     * then sets it to null and starts the next preload.
     */
    public NativeAdHolder preloadedNative;
    /**
     * A non-null value makes loadInterstitial return early and lets tryShowInterstitial treat the
     * interstitial as ready.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitial;
    /**
     * Callback from the latest tryShowInterstitial call that got past the activity checks; a later
     * call replaces it, and on the show paths it is stored without being called.
     */
    public AdShowCallback interstitialCallback;

    /**
     * Launches AdAppearActivity from the current activity with the extra "type" set to "inter";
     * neither interstitial nor interstitialCallback is read here.
     */
    public static void showInterstitial() {
        Intent intent = new Intent(AdOpenManager.instance.getCurrentActivity(), AdAppearActivity.class);
        intent.putExtra("type", "inter");
        startActivityLogged(AdOpenManager.instance.getCurrentActivity(), intent);
    }

    /**
     * The fields set explicitly match Java defaults; interDistance and screenCountLimit stay 0
     * until updateIntervals runs.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            AdsManager defaultObject = new AdsManager();
            defaultObject.lastInterstitialTime = 0L;
            defaultObject.bannerPending = false;
            defaultObject.preloadedNative = null;
            instance = defaultObject;
        }
        return instance;
    }

    /**
     * Sends a named event with no parameters through the Firebase Analytics instance for the
     * current activity; any Exception raised on the way is caught and dropped.
     */
    public static void logEvent(String str) {
        try {
            FirebaseAnalytics.getInstance(AdOpenManager.instance.getCurrentActivity()).a.zzy(str, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Puts only a loading placeholder into relativeLayout, using the same random and config-driven
     * layout choice as loadNativeAd, then hands the actual load to
     * AppLovinAdHelper.initAndLoadNative along with the placeholder view.
     */
    public static void showNativeLoadingPlaceholder(BaseAdActivity activity, int position, RelativeLayout relativeLayout, String screenName, int marginDp, NativeClickListener clickListener) {
        View loadingView;
        if (!com.mbridge.msdk.dycreator.baseview.a_2.n(screenName, "_enable_native_larger", RemoteConfig.getInstance())) {
            int topPercent = (int) RemoteConfig.getInstance().getLong(screenName + "_percent_native_medium_top");
            // nextInt(100) + 1 gives 1..100, and the strict "<" means topPercent 30 picks the top
            // layout for draws 1..29, about 29 percent; 0 or 1 never picks it and anything above
            // 100 always does.
            if (new SecureRandom().nextInt(100) + 1 < topPercent) {
                loadingView = activity.getLayoutInflater().inflate(R.layout.native_ads_medium_top_loading_new, (ViewGroup) relativeLayout, false);
            } else if (!com.mbridge.msdk.dycreator.baseview.a_2.n(screenName, "_bottom_new", RemoteConfig.getInstance())) {
                loadingView = activity.getLayoutInflater().inflate(R.layout.native_ads_medium_bottom_loading_new, (ViewGroup) relativeLayout, false);
            } else {
                loadingView = activity.getLayoutInflater().inflate(R.layout.native_ads_medium_bottom_loading, (ViewGroup) relativeLayout, false);
            }
        } else {
            loadingView = activity.getLayoutInflater().inflate(R.layout.native_ads_larger_bottom_loading, (ViewGroup) relativeLayout, false);
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(AdUtils.dpToPx(activity, (float) marginDp), AdUtils.dpToPx(activity, (float) marginDp), AdUtils.dpToPx(activity, (float) marginDp), AdUtils.dpToPx(activity, (float) marginDp));
        relativeLayout.addView(loadingView, layoutParams);
        relativeLayout.requestLayout();
        // The placeholder must contain container_ads_native, or the chained lookup throws; only
        // the shimmer view inside it may be missing.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ((RelativeLayout) relativeLayout.findViewById(R.id.container_ads_native)).findViewById(R.id.shimmerLayout);
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.startShimmer();
        }
        relativeLayout.requestLayout();
        AppLovinAdHelper.getInstance().initAndLoadNative(position, activity, screenName, relativeLayout, loadingView, marginDp, clickListener);
    }

    /**
     * Example: inter_distance 60 and inter_distance_start 20 set lastInterstitialTime to now minus
     * 40000 ms, so the time check clears 20 s later instead of 60 s. Setting screenCount to the
     * limit makes the count check pass on the next call.
     */
    public final void updateIntervals() {
        this.interDistance = RemoteConfig.getInstance().getLong("inter_distance") * 1000L;
        this.screenCountLimit = (int) RemoteConfig.getInstance().getLong("count_screen_inter");
        Log.i("ads.log", "AdmobHelp: TimeDistanceBetweenInter = " + this.interDistance);
        Log.i("ads.log", "AdmobHelp: CountScreenInter = " + this.screenCountLimit);
        this.screenCount = this.screenCountLimit;
        this.lastInterstitialTime = System.currentTimeMillis() - ((RemoteConfig.getInstance().getLong("inter_distance") - RemoteConfig.getInstance().getLong("inter_distance_start")) * 1000L);
    }

    /**
     * Returns without touching the container when activity is null. Otherwise the banner is either
     * deferred to a layout listener or the container is emptied and hidden.
     */
    public final void showBanner(Activity activity, String unitAds, RelativeLayout rlt_banner) {
        this.bannerPending = false;
        if (activity == null) {
            return;
        }
        String method = unitAds;
        // Keeps the text after the last dot, so "com.x.MainActivity" becomes "MainActivity"; a
        // name with no dot, or whose only dot is at index 0, is kept whole.
        int dotIndex = method.lastIndexOf(".");
        if (dotIndex > 0) {
            method = method.substring(dotIndex + 1);
        }
        // With banners allowed but rlt_banner null, nothing happens at all; the container is not
        // hidden either.
        if (!com.bumptech.glide.c.G() && RemoteConfig.getInstance().getBoolean("enable_ads") && !com.mbridge.msdk.dycreator.baseview.a_2.n(method, "_disable_banner", RemoteConfig.getInstance())) {
            if (rlt_banner != null) {
                // The banner work waits for a global layout pass on the container and gets this
                // manager, the activity and the stripped name.
                rlt_banner.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, activity, rlt_banner, method));
                return;
            }
            return;
        }
        // When banners are off for this screen, the container is emptied and hidden.
        if (rlt_banner != null) {
            rlt_banner.removeAllViews();
            rlt_banner.requestLayout();
            rlt_banner.setVisibility(View.GONE);
        }
    }

    /**
     * A loaded interstitial makes this a no-op, so repeated calls do not stack loads.
     */
    public final void loadInterstitial(Activity activity) {
        if (this.interstitial != null) {
            return;
        }
        // Any of these three conditions sends the load to AppLovinAdHelper and skips the Google
        // Mobile Ads request entirely.
        if (RemoteConfig.getInstance().getBoolean("applovin_enable") || RemoteConfig.getInstance().getBoolean("applovin_enable_inter") || com.bumptech.glide.c.p("admob_disable_session")) {
            AppLovinAdHelper.getInstance().initAndLoadInterstitial(activity);
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        Log.i("ads.log", "Admob: InterstitialAd load ads");
        String idInter = RemoteConfig.getInstance().getString("admob_inter");
        // An empty admob_inter value falls back to the bundled admob_inter_live string resource.
        if (idInter.isEmpty()) {
            idInter = activity.getString(R.string.admob_inter_live);
        }
        // The result arrives asynchronously in InterstitialCallback, which is given this manager
        // and the activity.
        InterstitialAd.load(activity, idInter, adRequest, new InterstitialCallback(this, activity));
    }

    /**
     * type picks the slot (1 to 5) on the BaseAdActivity, and layoutId is used as the placeholder
     * margin in dp as well as being stored as the slot's adType. view_rlt_native, when non-null,
     * scopes the view lookups; otherwise the whole activity is searched.
     */
    public final void loadNativeAd(int type, Activity activity, String adsNative, String nativeTextAction, SimpleCallback confirmCallback, View view_rlt_native, int layoutId, NativeClickListener clickListener) {
        // A destroyed activity gets nothing, not even the action control.
        if (activity.isDestroyed()) {
            return;
        }
        Log.i("ads.log", "Start LoadNative: " + adsNative);
        int dotIndex = adsNative.lastIndexOf(".");
        if (dotIndex > 0) {
            adsNative = adsNative.substring(dotIndex + 1);
        }
        TextView rltNativeNext = null;
        ImageView btn_nextAds = null;
        LinearLayout linNexAds = (LinearLayout) activity.findViewById(R.id.ln_right_control);
        // The action control is built only when the screen has ln_right_control and a label is
        // given; loadNativeAdDefault passes a null label, so it never builds one.
        if (linNexAds != null && nativeTextAction != null) {
            // The animator is posted 200 ms later, so it runs after this method has replaced the
            // views in linNexAds; mode 1 goes with the icon layout and mode 2 with the text
            // layout.
            if (com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_enable_anim", RemoteConfig.getInstance())) {
                if (com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_show_ic", RemoteConfig.getInstance())) {
                    new Handler().postDelayed(new ControlAnimator(linNexAds, 1), 200L);
                } else {
                    new Handler().postDelayed(new ControlAnimator(linNexAds, 2), 200L);
                }
            }
            View controlView = activity.getLayoutInflater().inflate(R.layout.native_right_control, (ViewGroup) null);
            // Clearing first keeps repeated calls from stacking controls; -2 and -1 are
            // WRAP_CONTENT width and MATCH_PARENT height.
            linNexAds.removeAllViews();
            linNexAds.addView(controlView, new RelativeLayout.LayoutParams(-2, -1));
            linNexAds.requestLayout();
            rltNativeNext = linNexAds.findViewById(R.id.txt_done_native_ads);
            btn_nextAds = linNexAds.findViewById(R.id.ic_done_native_ads);
            AdUtils.setRippleBackground(activity, btn_nextAds);
            rltNativeNext.setText(nativeTextAction);
            if (com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_show_button_only_text", RemoteConfig.getInstance())) {
                rltNativeNext.setBackgroundResource(0);
                rltNativeNext.setTextColor(AdUtils.resolveThemeAttr(activity, R.attr.color_control_selected));
            }
            // Both views forward to the same confirmCallback, each tagged with a different int.
            rltNativeNext.setOnClickListener(new ActionClickListener(confirmCallback, 0));
            btn_nextAds.setOnClickListener(new ActionClickListener(confirmCallback, 1));
            // Exactly one of the icon and the text label is shown.
            if (com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_show_ic", RemoteConfig.getInstance())) {
                btn_nextAds.setVisibility(View.VISIBLE);
                rltNativeNext.setVisibility(View.GONE);
            } else {
                btn_nextAds.setVisibility(View.GONE);
                rltNativeNext.setVisibility(View.VISIBLE);
            }
            // An empty color_ic_done falls back to the theme colour; a non-empty value must be
            // something Color.parseColor accepts, such as "#FF5722", or it throws
            // IllegalArgumentException.
            if (!RemoteConfig.getInstance().getString("color_ic_done").isEmpty()) {
                if (com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_color_ic_done_alpha_disable", RemoteConfig.getInstance())) {
                    // Configured colour with its alpha replaced by 0x7f (about half opacity)
                    btn_nextAds.setColorFilter((Color.parseColor(RemoteConfig.getInstance().getString("color_ic_done")) & 16777215) | 2130706432, PorterDuff.Mode.SRC_IN);
                } else {
                    btn_nextAds.setColorFilter(Color.parseColor(RemoteConfig.getInstance().getString("color_ic_done")));
                }
            } else {
                btn_nextAds.setColorFilter(AdUtils.resolveThemeAttr(activity, R.attr.color_control_selected));
            }
        }
        // rlt_native must exist: the disabled branches below call it without a null check.
        RelativeLayout rlt_native = (RelativeLayout) (view_rlt_native != null ? view_rlt_native.findViewById(R.id.rlt_native) : activity.findViewById(R.id.rlt_native));
        // When ads are off, the container is emptied and the text label is left visible with the
        // icon hidden, so the confirm action stays reachable.
        if (com.bumptech.glide.c.G() || !RemoteConfig.getInstance().getBoolean("enable_ads") || RemoteConfig.getInstance().getBoolean("disable_ads_native")) {
            rlt_native.removeAllViews();
            rlt_native.requestLayout();
            if (btn_nextAds != null) {
                btn_nextAds.setVisibility(View.GONE);
            }
            if (rltNativeNext != null) {
                rltNativeNext.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // This screen shows a banner in the native container instead, through showBanner with the
        // stripped name.
        if (com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_enable_banner", RemoteConfig.getInstance())) {
            if (btn_nextAds != null) {
                btn_nextAds.setVisibility(View.GONE);
            }
            if (rltNativeNext != null) {
                rltNativeNext.setVisibility(View.VISIBLE);
            }
            showBanner(activity, adsNative, rlt_native);
            return;
        }
        if (com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_disable_native", RemoteConfig.getInstance())) {
            rlt_native.removeAllViews();
            rlt_native.requestLayout();
            if (btn_nextAds != null) {
                btn_nextAds.setVisibility(View.GONE);
            }
            if (rltNativeNext != null) {
                rltNativeNext.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        View loadingView;
        View adLayoutView;
        // Each branch inflates a matching pair, a loading placeholder and the real ad layout; the
        // larger layout never takes the random top variant.
        if (!com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_enable_native_larger", RemoteConfig.getInstance())) {
            int topPercent = (int) RemoteConfig.getInstance().getLong(adsNative + "_percent_native_medium_top");
            if (new SecureRandom().nextInt(100) + 1 < topPercent) {
                loadingView = activity.getLayoutInflater().inflate(R.layout.native_ads_medium_top_loading_new, (ViewGroup) rlt_native, false);
                adLayoutView = activity.getLayoutInflater().inflate(R.layout.native_ads_medium_top_new, (ViewGroup) rlt_native, false);
            } else if (!com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_bottom_new", RemoteConfig.getInstance())) {
                loadingView = activity.getLayoutInflater().inflate(R.layout.native_ads_medium_bottom_loading_new, (ViewGroup) rlt_native, false);
                adLayoutView = activity.getLayoutInflater().inflate(R.layout.native_ads_medium_bottom_new, (ViewGroup) rlt_native, false);
            } else {
                loadingView = activity.getLayoutInflater().inflate(R.layout.native_ads_medium_bottom_loading, (ViewGroup) rlt_native, false);
                adLayoutView = activity.getLayoutInflater().inflate(R.layout.native_ads_medium_bottom, (ViewGroup) rlt_native, false);
            }
        } else if (!com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_bottom_new", RemoteConfig.getInstance())) {
            loadingView = activity.getLayoutInflater().inflate(R.layout.native_ads_larger_bottom_loading, (ViewGroup) rlt_native, false);
            adLayoutView = activity.getLayoutInflater().inflate(R.layout.native_ads_larger_bottom_new, (ViewGroup) rlt_native, false);
        } else {
            loadingView = activity.getLayoutInflater().inflate(R.layout.native_ads_larger_bottom_loading, (ViewGroup) rlt_native, false);
            adLayoutView = activity.getLayoutInflater().inflate(R.layout.native_ads_larger_bottom, (ViewGroup) rlt_native, false);
        }
        if (rlt_native != null) {
            try {
                // Stores container, name, layoutId and listener in the slot matching type; other
                // type values store nothing, and a cast failure is caught here.
                if (type == 1) {
                    ((BaseAdActivity) activity).containerSlot1 = rlt_native;
                    ((BaseAdActivity) activity).adUnitIdSlot1 = adsNative;
                    ((BaseAdActivity) activity).adTypeSlot1 = layoutId;
                    ((BaseAdActivity) activity).adConfigSlot1 = clickListener;
                } else if (type == 2) {
                    ((BaseAdActivity) activity).containerSlot2 = rlt_native;
                    ((BaseAdActivity) activity).adUnitIdSlot2 = adsNative;
                    ((BaseAdActivity) activity).adTypeSlot2 = layoutId;
                    ((BaseAdActivity) activity).adConfigSlot2 = clickListener;
                } else if (type == 3) {
                    ((BaseAdActivity) activity).containerSlot3 = rlt_native;
                    ((BaseAdActivity) activity).adUnitIdSlot3 = adsNative;
                    ((BaseAdActivity) activity).adTypeSlot3 = layoutId;
                    ((BaseAdActivity) activity).adConfigSlot3 = clickListener;
                } else if (type == 4) {
                    ((BaseAdActivity) activity).containerSlot4 = rlt_native;
                    ((BaseAdActivity) activity).adUnitIdSlot4 = adsNative;
                    ((BaseAdActivity) activity).adTypeSlot4 = layoutId;
                    ((BaseAdActivity) activity).adConfigSlot4 = clickListener;
                } else if (type == 5) {
                    ((BaseAdActivity) activity).containerSlot5 = rlt_native;
                    ((BaseAdActivity) activity).adUnitIdSlot5 = adsNative;
                    ((BaseAdActivity) activity).adTypeSlot5 = layoutId;
                    ((BaseAdActivity) activity).adConfigSlot5 = clickListener;
                }
            } catch (Exception ignored) {
            }
            // Removes any earlier ad or placeholder before the new placeholder goes in, with
            // layoutId dp margins on every side.
            rlt_native.removeAllViews();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(AdUtils.dpToPx(activity, (float) layoutId), AdUtils.dpToPx(activity, (float) layoutId), AdUtils.dpToPx(activity, (float) layoutId), AdUtils.dpToPx(activity, (float) layoutId));
            rlt_native.addView(loadingView, layoutParams);
            rlt_native.requestLayout();
            // container_ads_native is searched again, this time inside the placeholder just added;
            // its shimmer runs until an ad replaces the content.
            RelativeLayout relativeLayout2 = (RelativeLayout) (view_rlt_native != null ? view_rlt_native.findViewById(R.id.container_ads_native) : activity.findViewById(R.id.container_ads_native));
            ShimmerFrameLayout shimmerFrameLayout = relativeLayout2.findViewById(R.id.shimmerLayout);
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.startShimmer();
            }
            // On this path, applovin_native_disable removes the placeholder and leaves the slot
            // empty; otherwise BannerLoadTask runs 10 ms later.
            if (RemoteConfig.getInstance().getBoolean("applovin_enable") || com.bumptech.glide.c.p("admob_disable_session") || RemoteConfig.getInstance().getBoolean("applovin_enable_native") || com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_applovin_enable_native", RemoteConfig.getInstance())) {
                if (RemoteConfig.getInstance().getBoolean("applovin_native_disable")) {
                    rlt_native.removeAllViews();
                    rlt_native.requestLayout();
                    return;
                } else {
                    new Handler().postDelayed(new BannerLoadTask(type, activity, adsNative, rlt_native, loadingView, layoutId, clickListener), 10L);
                    return;
                }
            }
            NativeAdView adView = adLayoutView.findViewById(R.id.nativeAdView);
            // Unit id lookup order: "<screen>_native_id", then admob_native, then the
            // admob_native_live resource. The else branch reads the same key again and gets the
            // same value.
            String nativeId = RemoteConfig.getInstance().getString(adsNative + "_native_id");
            if (nativeId.isEmpty()) {
                nativeId = RemoteConfig.getInstance().getString("admob_native");
                if (nativeId.isEmpty()) {
                    nativeId = activity.getString(R.string.admob_native_live);
                }
            } else {
                nativeId = RemoteConfig.getInstance().getString(adsNative + "_native_id");
            }
            com.bumptech.glide.c.M(0, nativeId + "_click");
            // This flag sends the load straight to AppLovinAdHelper, without the 10 ms post used
            // on the other path.
            if (com.mbridge.msdk.dycreator.baseview.a_2.n(adsNative, "_disable_ads_native_admob", RemoteConfig.getInstance())) {
                AppLovinAdHelper.getInstance().initAndLoadNative(type, activity, adsNative, rlt_native, loadingView, layoutId, clickListener);
                return;
            }
            // Without a filled preload, or with disable_preload_native set, a live load is posted
            // 10 ms later. Until then, the placeholder and its shimmer stay in place.
            if (this.preloadedNative == null || this.preloadedNative.nativeAd == null || RemoteConfig.getInstance().getBoolean("disable_preload_native")) {
                new Handler().postDelayed(new NativeAdLoadTask(this, activity, nativeId, adsNative, shimmerFrameLayout, type, relativeLayout2, adView, adsNative, rlt_native, loadingView, layoutId, clickListener), 10L);
                return;
            }
            // The preloaded holder gets a listener bound to this slot before the ad is shown.
            this.preloadedNative.loader = new NativeAdLoadedListener(this, nativeId, rlt_native, type, activity, clickListener);
            if (shimmerFrameLayout != null) {
                shimmerFrameLayout.stopShimmer();
            }
            // type 1 and 2 fill nativeAdTop and nativeAdBottom, and types 3 to 5 fill
            // nativeAdSlot1 to nativeAdSlot3; other values store nothing.
            if (type == 1) {
                ((BaseAdActivity) activity).nativeAdTop = this.preloadedNative.nativeAd;
            } else if (type == 2) {
                ((BaseAdActivity) activity).nativeAdBottom = this.preloadedNative.nativeAd;
            } else if (type == 3) {
                ((BaseAdActivity) activity).nativeAdSlot1 = this.preloadedNative.nativeAd;
            } else if (type == 4) {
                ((BaseAdActivity) activity).nativeAdSlot2 = this.preloadedNative.nativeAd;
            } else if (type == 5) {
                ((BaseAdActivity) activity).nativeAdSlot3 = this.preloadedNative.nativeAd;
            }
            Log.i("ads.log", "Admob: Native Preload Showed");
            if (adView != null && this.preloadedNative.nativeAd != null) {
                AdUtils.bindNativeAd(this.preloadedNative.nativeAd, adView);
            }
            // The shimmer container's content is swapped for the bound ad view.
            relativeLayout2.removeAllViews();
            relativeLayout2.addView(adView);
            // Clearing the holder before preloading hands this ad to one slot only.
            // preloadNativeAd installs an empty holder at once, so calls before that load finishes
            // take the live path at 324.
            this.preloadedNative = null;
            preloadNativeAd(activity);
            ((BaseAdActivity) activity).reloadNativeAds = true;
        }
    }

    /**
     * Slot 1, no action control, no confirm callback, zero margin and no click listener.
     */
    public final void loadNativeAdDefault(BaseAdActivity activity, String str, View view_rlt_native) {
        loadNativeAd(1, activity, str, null, null, view_rlt_native, 0, null);
    }

    /**
     * The holder is installed before the request goes out, so loadNativeAd sees a holder whose
     * nativeAd stays null until the load callback fills it.
     */
    public final void preloadNativeAd(Activity activity) {
        NativeAdHolder holder = new NativeAdHolder();
        holder.nativeAd = null;
        this.preloadedNative = holder;

        String nativeId = RemoteConfig.getInstance().getString("admob_native");
        if (nativeId.isEmpty()) {
            nativeId = activity.getString(R.string.admob_native_live);
        }

        // MultiCallback receives the holder and activity for the loaded ad, and AdListenerImpl
        // gets the same holder with code 3; the native options match those in NativeAdLoadTask.
        AdLoader loader = new AdLoader.Builder(activity, nativeId)
                .forNativeAd(new MultiCallback(15, holder, activity))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                        .setMediaAspectRatio(2)
                        .setAdChoicesPlacement(1)
                        .build())
                .withAdListener(new AdListenerImpl(holder, 3))
                .build();

        Log.e("ads.log", "Admob Native PreLoad: Loading");
        loader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Restarts the pacing window at now; the logged value is the seconds between now and the
     * current time, 0 when now is System.currentTimeMillis().
     */
    public final void setLastLoadTime(long now) {
        this.lastInterstitialTime = now;
        Log.e("ads.log", "AdmobHelp: Time Load = " + ((System.currentTimeMillis() - now) / 1000L));
    }

    /**
     * callback must be non-null, since the early checks call it directly. It receives false on
     * every refusal and is left uncalled, though stored, when showInterstitial runs.
     */
    public final void tryShowInterstitial(AdShowCallback callback) {
        Activity activity = AdOpenManager.instance.getCurrentActivity();
        if (activity == null || !(AdOpenManager.instance.getCurrentActivity() instanceof BaseAdActivity)) {
            this.screenCount++;
            callback.onResult(false);
            return;
        }
        // Class.toString() gives "class com.x.MainActivity", which is reduced to "MainActivity"
        // for the per-screen config lookup.
        String unitAds = AdOpenManager.instance.getCurrentActivity().getClass().toString();
        int dotIndex = unitAds.lastIndexOf(".");
        if (dotIndex > 0) {
            unitAds = unitAds.substring(dotIndex + 1);
        }
        if (com.mbridge.msdk.dycreator.baseview.a_2.n(unitAds, "_disable_inter", RemoteConfig.getInstance())) {
            this.screenCount++;
            callback.onResult(false);
            return;
        }
        // The screen is counted before the pacing checks, so refused screens still move the count
        // toward the limit.
        this.screenCount++;
        Log.e("ads.log", "Count Screen :" + this.screenCount + ", Time Load: " + ((System.currentTimeMillis() - this.lastInterstitialTime) / 1000L));
        if (AdOpenManager.instance.getCurrentActivity() == null || !(AdOpenManager.instance.getCurrentActivity() instanceof BaseAdActivity)) {
            callback.onResult(false);
            return;
        }
        this.interstitialCallback = callback;
        if (com.bumptech.glide.c.G() || !RemoteConfig.getInstance().getBoolean("enable_ads")) {
            if (this.interstitialCallback != null) {
                this.interstitialCallback.onResult(false);
                return;
            }
            return;
        }
        // Example: with limit 3, a count of 2 refuses. With interDistance 30000 and the last
        // interstitial 20000 ms ago, it also refuses until 10 s more have passed.
        if (this.screenCount < this.screenCountLimit || this.lastInterstitialTime + this.interDistance >= System.currentTimeMillis()) {
            if (this.interstitialCallback != null) {
                this.interstitialCallback.onResult(false);
                return;
            }
            return;
        }
        Activity currentActivity = AdOpenManager.instance.getCurrentActivity();
        // The instanceof test is true exactly when the current activity is non-null.
        boolean isInterstitialReady = this.interstitial != null && (currentActivity instanceof Activity);
        if (isInterstitialReady) {
            // With this flag set, a loaded interstitial is ignored and only AppLovinAdHelper's
            // readiness decides; both show paths start the same AdAppearActivity.
            if (com.bumptech.glide.c.p("admob_disable_session")) {
                if (AppLovinAdHelper.getInstance().isInterstitialReady(AdOpenManager.instance.getCurrentActivity()) && !com.bumptech.glide.c.p("applovin_disable_session")) {
                    showInterstitial();
                    return;
                } else {
                    if (this.interstitialCallback != null) {
                        this.interstitialCallback.onResult(false);
                        return;
                    }
                    return;
                }
            }
            showInterstitial();
            return;
        }
        // No loaded interstitial: AppLovinAdHelper is the fallback, else the stored callback gets
        // false.
        if (AppLovinAdHelper.getInstance().isInterstitialReady(AdOpenManager.instance.getCurrentActivity()) && !com.bumptech.glide.c.p("applovin_disable_session")) {
            showInterstitial();
        } else if (this.interstitialCallback != null) {
            this.interstitialCallback.onResult(false);
        }
    }

    /**
     * Writes the log line first, skips a null intent, and otherwise starts it from activity, which
     * must be non-null.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;

        activity.startActivity(intent);
    }
}
