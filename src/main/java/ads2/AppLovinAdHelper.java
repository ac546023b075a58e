/*
 * Drives AppLovin MAX banner, interstitial and native ads for BaseAdActivity screens and reports
 * paid impressions to Firebase Analytics. Each initAndLoad method initializes the SDK when needed,
 * with a listener that calls the matching load method, and otherwise loads at once. Load methods
 * read ad unit ids from RemoteConfig, use string resources when the remote value is empty, and
 * attach listeners that place the ad and count clicks. The singleton keeps the current
 * interstitial and the latest show callback, and each load and show method first checks the
 * applovin_disable_session key.
 */
package ads2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.BaseAdActivity;
import app.misc.TaggedHolder;
import callbacks.SdkInitCallback;
import config.RemoteConfig;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import app.ads2.AdUtils;

public final class AppLovinAdHelper {
    /**
     * Shared singleton, created on the first getInstance call.
     */
    public static AppLovinAdHelper instance;
    /**
     * Latest interstitial; loadInterstitial replaces it only when it is null or not ready, and
     * showInterstitial shows it.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * Callback from the most recent showInterstitial call, overwritten on every call before any
     * check.
     */
    public AdShowCallback callback;

    public static AppLovinAdHelper getInstance() {
        if (instance == null) {
            instance = new AppLovinAdHelper();
        }
        return instance;
    }

    /**
     * Builds an ad_impression Analytics bundle: network name as ad_source, format label as
     * ad_format, the ad unit id, and getRevenue as value with currency fixed to USD. Example: a
     * banner paying 0.0004 gives value 0.0004 in USD with ad_platform appLovin.
     */
    public static void trackAdRevenue(MaxAd ad, Activity activity) {
        double revenue = ad.getRevenue();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "appLovin");
        bundle.putString("ad_source", ad.getNetworkName());
        bundle.putString("ad_format", ad.getFormat().getLabel());
        bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, ad.getAdUnitId());
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        firebaseAnalytics.a.zzy(FirebaseAnalytics.Event.AD_IMPRESSION, bundle);
    }

    /**
     * True only for a non-null interstitial that the SDK reports ready; a null activity also gives
     * false.
     */
    public final boolean isInterstitialReady(Activity activity) {
        MaxInterstitialAd maxInterstitialAd = interstitialAd;
        return maxInterstitialAd != null && (activity instanceof Activity) && maxInterstitialAd.isReady();
    }

    /**
     * If the SDK is not initialized, initializes it with the key from AdUtils.getSdkKey and the
     * max mediation provider, leaving the banner load to the SdkInitCallback that receives the
     * container; otherwise loads right away.
     */
    public final void initAndLoadBanner(Activity activity, RelativeLayout container) {
        AppLovinSdkInitializationConfiguration configuration;
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            Log.i("dev.tag", "AppLovinHelp: Init SDK");
            configuration = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(activity), activity).setMediationProvider("max").build();
            AppLovinSdk.getInstance(activity).initialize(configuration, new SdkInitCallback(this, activity, container, 11));
        } else {
            loadBanner(activity, container);
        }
    }

    /**
     * The container should hold a view with id shimmerLayout as its placeholder. The activity must
     * be a BaseAdActivity, because the banner view is stored in its maxBannerView field.
     */
    public final void loadBanner(Activity activity, RelativeLayout container) {
        // When the applovin_disable_session check passes, the container is emptied so no
        // placeholder stays on screen.
        if (com.bumptech.glide.c.p("applovin_disable_session")) {
            container.removeAllViews();
            container.requestLayout();
            return;
        }
        ShimmerFrameLayout shimmerFrameLayout = container.findViewById(R.id.shimmerLayout);
        if (shimmerFrameLayout != null) shimmerFrameLayout.startShimmer();
        // With enable_ads off, the method returns after starting the shimmer, so the placeholder
        // keeps animating and no ad is requested.
        if (!RemoteConfig.getInstance().getBoolean("enable_ads")) return;
        String adUnitId = RemoteConfig.getInstance().getString("applovin_banner_ads");
        // An empty applovin_banner_ads value falls back to the max_banner resource; the same rule
        // is applied again to get the id passed to the listener.
        MaxAdView maxAdView = new MaxAdView(adUnitId.isEmpty() ? activity.getString(R.string.max_banner) : adUnitId, activity);
        ((BaseAdActivity) activity).maxBannerView = maxAdView;
        // -1 is MATCH_PARENT width; the height comes from the banner_height dimension.
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, activity.getResources().getDimensionPixelSize(R.dimen.banner_height)));
        maxAdView.loadAd();
        Log.e("dev.tag", "AppLovin: Load banner Ads");
        String adUnitId2 = RemoteConfig.getInstance().getString("applovin_banner_ads");
        // The listener receives the ad unit id as its placement, so banner click counts are keyed
        // by ad unit id plus _click.
        maxAdView.setListener(new BannerAdListener(container, maxAdView, adUnitId2.isEmpty() ? activity.getString(R.string.max_banner) : adUnitId2));
        maxAdView.setRevenueListener(new AdRevenueInitListener(this, activity, 2));
    }

    public final void loadInterstitial(Activity activity) {
        if (com.bumptech.glide.c.p("applovin_disable_session")) return;
        MaxInterstitialAd maxInterstitialAd = interstitialAd;
        // A ready ad is kept, so repeated calls do not throw away an ad that can still be shown;
        // an ad that is not ready is replaced.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            return;
        }
        Log.e("dev.tag", "AppLovin: Load Max Inter");
        String adUnitId = RemoteConfig.getInstance().getString("applovin_inter_ads");
        MaxInterstitialAd maxInterstitialAd2 = new MaxInterstitialAd(adUnitId.isEmpty() ? activity.getString(R.string.max_inter) : adUnitId, activity);
        interstitialAd = maxInterstitialAd2;
        maxInterstitialAd2.loadAd();
        interstitialAd.setListener(new TaggedHolder(this, 27));
        interstitialAd.setRevenueListener(new AdRevenueInitListener(this, activity, 1));
    }

    /**
     * Same pattern as the banner: the AdRevenueInitListener with type 0 calls loadInterstitial
     * once init completes.
     */
    public final void initAndLoadInterstitial(Activity activity) {
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            Log.i("dev.tag", "AppLovinHelp: Init SDK");
            AppLovinSdkInitializationConfiguration configuration = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(activity), activity).setMediationProvider("max").build();
            AppLovinSdk.getInstance(activity).initialize(configuration, new AdRevenueInitListener(this, activity, 0));
        } else {
            loadInterstitial(activity);
        }
    }

    /**
     * Same pattern for native ads; NativeInitListener holds every argument and passes them
     * unchanged to loadNative.
     */
    public final void initAndLoadNative(int index, Activity activity, String placement, RelativeLayout container, View view, int margin, NativeClickListener nativeClickListener) {
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            Log.i("dev.tag", "AppLovinHelp: Init SDK");
            AppLovinSdkInitializationConfiguration configuration = AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(activity), activity).setMediationProvider("max").build();
            AppLovinSdk.getInstance(activity).initialize(configuration, new NativeInitListener(this, index, activity, placement, container, view, margin, nativeClickListener));
        } else {
            loadNative(index, activity, placement, container, view, margin, nativeClickListener);
        }
    }

    /**
     * Adds the inflated view to the container and loads a MAX native ad into a view built by
     * createNativeAdView. Index 1 to 5 picks which BaseAdActivity slot pair keeps the loader now
     * and the loaded ad later.
     */
    public final void loadNative(int index, Activity activity, String placement, RelativeLayout container, View view, int margin, NativeClickListener nativeClickListener) {
        Log.i("dev.tag", "loadNativeMax: " + placement + " / applovinDisableSession = " + com.bumptech.glide.c.p("applovin_disable_session"));
        // Either applovin_native_disable in RemoteConfig or the session check empties the
        // container and skips the load.
        if (RemoteConfig.getInstance().getBoolean("applovin_native_disable") || com.bumptech.glide.c.p("applovin_disable_session")) {
            container.removeAllViews();
            container.requestLayout();
            return;
        }
        container.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        // margin is in dp, converted with AdUtils.dpToPx and applied to all four sides.
        layoutParams.setMargins(AdUtils.dpToPx(activity, margin), AdUtils.dpToPx(activity, margin), AdUtils.dpToPx(activity, margin), AdUtils.dpToPx(activity, margin));
        container.addView(view, layoutParams);
        container.requestLayout();
        // These ids are looked up after the view is added, so they must exist in its layout.
        // adcontainer receives the loaded ad, and nativeContainer is emptied on failure.
        RelativeLayout adcontainer = container.findViewById(R.id.container_ads_native);
        ShimmerFrameLayout shimmerFrameLayout = container.findViewById(R.id.shimmerLayout);
        if (shimmerFrameLayout != null) shimmerFrameLayout.startShimmer();
        // When the check on placement with the _enable_native_larger suffix is true, isIcon is
        // false and the larger layout with a media view is used; otherwise the medium layout.
        MaxNativeAdView maxNativeAdView = com.mbridge.msdk.dycreator.baseview.a_2.n(placement, "_enable_native_larger", RemoteConfig.getInstance()) ? createNativeAdView(activity, false, placement) : createNativeAdView(activity, true, placement);
        RelativeLayout nativeContainer = container.findViewById(R.id.rlt_native);
        String adUnitId = RemoteConfig.getInstance().getString("applovin_native_ads");
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adUnitId.isEmpty() ? activity.getString(R.string.max_native) : adUnitId, activity);
        maxNativeAdLoader.loadAd(maxNativeAdView);
        Log.e("dev.tag", "Applovin: load native ads");
        // NativeAdLoadListener later uses the loader stored in this slot to destroy the ad the
        // slot held before. Indexes outside 1 to 5 keep no reference.
        if (index == 1) {
            ((BaseAdActivity) activity).maxLoaderSlot1 = maxNativeAdLoader;
        } else if (index == 2) {
            ((BaseAdActivity) activity).maxLoaderSlot2 = maxNativeAdLoader;
        } else if (index == 3) {
            ((BaseAdActivity) activity).maxLoaderSlot3 = maxNativeAdLoader;
        } else if (index == 4) {
            ((BaseAdActivity) activity).maxLoaderSlot4 = maxNativeAdLoader;
        } else if (index == 5) {
            ((BaseAdActivity) activity).maxLoaderSlot5 = maxNativeAdLoader;
        }
        String adUnitId2 = RemoteConfig.getInstance().getString("applovin_native_ads");
        // key is the effective ad unit id; key plus _click names the counter that the native click
        // handler reads and updates.
        String key = adUnitId2.isEmpty() ? activity.getString(R.string.max_native) : adUnitId2;
        com.bumptech.glide.c.M(0, key + "_click");
        maxNativeAdLoader.setNativeAdListener(new NativeAdLoadListener(index, activity, shimmerFrameLayout, adcontainer, placement, nativeContainer, key, nativeClickListener));
        maxNativeAdLoader.setRevenueListener(new AdRevenueInitListener(this, activity, 3));
    }

    /**
     * isIcon true gives the medium layouts without a media view; false gives the larger layouts
     * with one. In each case the _new layout is picked when the _bottom_new check is false, and it
     * binds fewer views: no advertiser label and no star rating.
     */
    public static MaxNativeAdView createNativeAdView(Activity context, boolean isIcon, String placement) {
        MaxNativeAdViewBinder binder;
        if (!isIcon) {
            binder = !com.mbridge.msdk.dycreator.baseview.a_2.n(placement, "_bottom_new", RemoteConfig.getInstance()) ?
                    new MaxNativeAdViewBinder.Builder(R.layout.native_ads_larger_bottom_applovin_new)
                            .setTitleTextViewId(R.id.native_ad_title)
                            .setBodyTextViewId(R.id.native_ad_body)
                            .setIconImageViewId(R.id.native_ad_icon)
                            .setMediaContentViewGroupId(R.id.native_ad_media)
                            .setOptionsContentViewGroupId(R.id.ad_choices_container)
                            .setCallToActionButtonId(R.id.native_ad_call_to_action)
                            .build()
                    : new MaxNativeAdViewBinder.Builder(R.layout.native_ads_larger_bottom_applovin)
                    .setTitleTextViewId(R.id.native_ad_title)
                    .setBodyTextViewId(R.id.native_ad_body)
                    .setAdvertiserTextViewId(R.id.native_ad_sponsored_label)
                    .setIconImageViewId(R.id.native_ad_icon)
                    .setStarRatingContentViewGroupId(R.id.star_rating_view)
                    .setMediaContentViewGroupId(R.id.native_ad_media)
                    .setOptionsContentViewGroupId(R.id.ad_choices_container)
                    .setCallToActionButtonId(R.id.native_ad_call_to_action)
                    .build();
            return new MaxNativeAdView(binder, context);
        }
        binder = !com.mbridge.msdk.dycreator.baseview.a_2.n(placement, "_bottom_new", RemoteConfig.getInstance()) ?
                new MaxNativeAdViewBinder.Builder(R.layout.native_ads_medium_bottom_applovin_new)
                        .setTitleTextViewId(R.id.native_ad_title)
                        .setBodyTextViewId(R.id.native_ad_body)
                        .setIconImageViewId(R.id.native_ad_icon)
                        .setOptionsContentViewGroupId(R.id.ad_choices_container)
                        .setCallToActionButtonId(R.id.native_ad_call_to_action)
                        .build()
                : new MaxNativeAdViewBinder.Builder(R.layout.native_ads_medium_bottom_applovin)
                .setTitleTextViewId(R.id.native_ad_title)
                .setBodyTextViewId(R.id.native_ad_body)
                .setAdvertiserTextViewId(R.id.native_ad_sponsored_label)
                .setIconImageViewId(R.id.native_ad_icon)
                .setStarRatingContentViewGroupId(R.id.star_rating_view)
                .setOptionsContentViewGroupId(R.id.ad_choices_container)
                .setCallToActionButtonId(R.id.native_ad_call_to_action)
                .build();
        return new MaxNativeAdView(binder, context);
    }

    /**
     * Shows the interstitial only when ads are allowed and the minimum gap since the last
     * interstitial has passed. Every path that shows nothing calls onResult(false) at once; the
     * path that shows the ad makes no call here.
     */
    public final void showInterstitial(Activity activity, AdShowCallback adShowCallback) {
        callback = adShowCallback;
        // Any of these skips the show: c.G returning true, enable_ads off, or the session check
        // passing.
        if (com.bumptech.glide.c.G() || !RemoteConfig.getInstance().getBoolean("enable_ads") || com.bumptech.glide.c.p("applovin_disable_session")) {
            AdShowCallback adShowCallback2 = callback;
            if (adShowCallback2 != null) adShowCallback2.onResult(false);
        } else {
            // Gap check in milliseconds: with lastInterstitialTime 10000 and interDistance 30000,
            // a show is allowed only after 40000.
            if (AdsManager.getInstance().lastInterstitialTime + AdsManager.getInstance().interDistance < System.currentTimeMillis()) {
                if (isInterstitialReady(activity)) {
                    interstitialAd.showAd(activity);
                    AdsManager.getInstance().setLastLoadTime(System.currentTimeMillis());
                    // DelayedTask compares lastAdShownMs against inter_distance on its
                    // AdOpenManager, so an interstitial also holds back the next app open ad.
                    AdOpenManager.instance.lastAdShownMs = System.currentTimeMillis();
                } else {
                    if (callback != null) callback.onResult(false);
                }
            } else {
                if (callback != null) callback.onResult(false);
            }
        }
    }
}
