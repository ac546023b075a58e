/*
 * Loads and shows app-open ads from Mobile Ads or AppLovin MAX. loadAd2 picks the network from
 * remote config and allows one load at a time, and the load callbacks fill admobAd or maxAd.
 * requestShow stores the caller's callback, then launches AdAppearActivity, fails at once, or
 * starts an OpenAdTimer whose follow-up rechecks availability. notifySuccess and notifyFailure
 * deliver that callback once and later finish currentActivity.
 */
package ads2;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.ads.control.activity.AdAppearActivity;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.bumptech.glide.c;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.safedk.android.utils.Logger;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.Date;

import ads.OpenAdTimer;
import app.ads.AdCallbackHolder;
import app.ads2.AdUtils;
import app.billing.MultiCallback;
import app.listener.TaskRouter;
import config.RemoteConfig;

public final class AppOpenAdManager {
    /**
     * Set by AppOpenLoadCallback.onAdLoaded and counted as available for four hours after
     * lastLoadTime.
     */
    public AppOpenAd admobAd;
    public MaxAppOpenAd maxAd;
    /**
     * admobLoading is cleared by both Mobile Ads load callbacks and by the AppLovin path of
     * loadAd2.
     */
    public boolean admobLoading;
    public boolean applovinLoading;
    public boolean applovinRequested;
    public final Application application;
    public final AdOpenManager adOpenManager;
    /**
     * Finished and cleared by ActivityFinisher 200 ms after a notify call.
     */
    public Activity currentActivity;
    /**
     * Used at most once: the notify methods null it after calling it, while displayAd only reports
     * onAdShown and keeps it.
     */
    public AppOpenAdCallback pendingCallback;
    public long lastLoadTime;
    public String mediationAdapter;
    public OpenAdTimer countdown;

    public AppOpenAdManager(AdOpenManager adOpenManager, Application application) {
        this.admobAd = null;
        this.maxAd = null;
        this.admobLoading = false;
        this.applovinLoading = false;
        this.applovinRequested = false;
        this.adOpenManager = adOpenManager;
        this.application = application;
    }

    /**
     * Clearing the callback after onSuccess keeps a later notifyFailure from reporting the same
     * attempt.
     */
    public static void notifySuccess(AppOpenAdManager manager) {
        if (manager.pendingCallback != null) {
            manager.pendingCallback.onSuccess();
            manager.pendingCallback = null;
        }
        if (manager.currentActivity != null) {
            new Handler().postDelayed(new ActivityFinisher(manager, 1), 200L);
        }
    }

    /**
     * Needs AdOpenManager.instance with a recorded activity, which both builds the intent and
     * starts it.
     */
    public static void showAdAppearActivity() {
        Intent intent = new Intent(AdOpenManager.instance.getCurrentActivity(), AdAppearActivity.class);
        intent.putExtra("type", "open");
        startAdActivity(AdOpenManager.instance.getCurrentActivity(), intent);
    }

    public final void notifyFailure() {
        if (this.pendingCallback != null) {
            this.pendingCallback.onFailure2();
            this.pendingCallback = null;
        }
        if (this.currentActivity != null) {
            new Handler().postDelayed(new ActivityFinisher(this, 0), 200L);
        }
    }

    /**
     * If the SDK is ready, the MAX ad loads now. If initialization is already under way, an
     * AppOpenTimeout retries after applovinInitStarted clears. Otherwise the SDK is initialized
     * here with a MultiCallback.
     */
    public final void initApplovin(ContextWrapper contextWrapper) {
        AdOpenManager adOpenManager = this.adOpenManager;
        if (AppLovinSdk.getInstance(adOpenManager.app).isInitialized()) {
            loadApplovinAd(contextWrapper);
            return;
        }
        Log.i("anh.dt", "AppOpenAdManager: initApplovin: isInitApplovin = " + adOpenManager.applovinInitStarted);
        if (adOpenManager.applovinInitStarted) {
            new AppOpenTimeout(this, contextWrapper).start();
            return;
        }
        Log.i("anh.dt", "AppOpenAdManager: AppLovin Init SDK");
        AppLovinSdk.getInstance(contextWrapper).initialize(AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(contextWrapper), contextWrapper).setMediationProvider("max").build(), new MultiCallback(14, this, contextWrapper));
    }

    public final boolean isAdmobAdAvailable() {
        // 14400000 ms is 4 hours: an ad loaded at 10:00 counts until just before 14:00, then is
        // treated as missing even though admobAd still holds it.
        boolean z = this.admobAd != null && new Date().getTime() - this.lastLoadTime < 14400000;
        Log.i("anh.dt", "Admob: isAdAvailableAdmob = " + z);
        return z;
    }

    public final boolean isApplovinAdAvailable() {
        // Requires an initialized SDK, disable_applovin_open off, and isReady true on maxAd.
        boolean z = this.maxAd != null && AppLovinSdk.getInstance(this.application).isInitialized() && !RemoteConfig.getInstance().getBoolean("disable_applovin_open") && this.maxAd.isReady();
        Log.i("anh.dt", "Applovin: isAdAvailableApplovin = " + z);
        return z;
    }

    public final void loadAd2(ContextWrapper contextWrapper) {
        Log.i("anh.dt", "AppOpenAdManager loadAd");
        if (contextWrapper == null) {
            return;
        }
        // No new Mobile Ads request is made while one is loading or a fresh ad is held, unless c.p
        // returns true for admob_disable_session.
        if ((this.admobLoading || isAdmobAdAvailable()) && !c.p("admob_disable_session")) {
            return;
        }
        // Mobile Ads is used only when applovin_enable is off and that c.p check is false; any
        // other combination falls through to AppLovin below.
        if (!RemoteConfig.getInstance().getBoolean("applovin_enable") && !c.p("admob_disable_session")) {
            this.admobLoading = true;
            AdRequest build = new AdRequest.Builder().build();
            Log.i("anh.dt", "Admob: Start Load Open Ad");
            String adUnitId = RemoteConfig.getInstance().getString("admob_open");
            // An empty admob_open value falls back to the built-in ad unit resource.
            AppOpenAd.load(contextWrapper, adUnitId.isEmpty() ? contextWrapper.getString(R.string.admob_open_live) : adUnitId, build, new AppOpenLoadCallback(this, contextWrapper));
            return;
        }
        Log.i("anh.dt", "AppOpenAdManager loadAd: Start Load Applovin Open Ad");
        this.admobLoading = false;
        if (isApplovinAdAvailable()) {
            return;
        }
        initApplovin(contextWrapper);
    }

    public final void loadApplovinAd(ContextWrapper contextWrapper) {
        // Each load replaces maxAd with a new MaxAppOpenAd, so this guard keeps a loading or ready
        // one from being replaced.
        if (!this.applovinLoading && !isApplovinAdAvailable()) {
            Log.i("anh.dt", "Applovin:  Load Open Ad Start");
            this.applovinLoading = true;
            this.applovinRequested = true;
            String adUnitId = RemoteConfig.getInstance().getString("applovin_open_ads");
            this.maxAd = new MaxAppOpenAd(adUnitId.isEmpty() ? contextWrapper.getString(R.string.max_open) : adUnitId, contextWrapper);
            this.maxAd.loadAd();
            this.maxAd.setListener(new AdCallbackHolder(this, 20));
            this.maxAd.setRevenueListener(new TaskRouter(contextWrapper, 24));
        }
    }

    /**
     * waitForLoad picks between failing at once and starting an OpenAdTimer. With no ad held and
     * waitForLoad true, the timer starts even if nothing is loading.
     */
    public final void requestShow(AppOpenAdCallback appOpenAdCallback, boolean waitForLoad) {
        // Stored first so every notify path below reaches this caller.
        this.pendingCallback = appOpenAdCallback;
        if (c.G()) {
            notifyFailure();
            return;
        }
        if (!RemoteConfig.getInstance().getBoolean("enable_ads")) {
            notifyFailure();
        } else if (isAdmobAdAvailable()) {
            // A held Mobile Ads ad is not shown when c.p returns true for admob_disable_session;
            // only a ready MAX ad is shown in that case.
            if (!c.p("admob_disable_session")) {
                showAdAppearActivity();
            } else if (isApplovinAdAvailable()) {
                showAdAppearActivity();
            } else if (!waitForLoad || (!this.admobLoading && !this.applovinLoading)) {
                notifyFailure();
            } else {
                this.adOpenManager.initAttempts = 0;
                this.countdown = new OpenAdTimer(this);
                this.countdown.start();
            }
        } else if (isApplovinAdAvailable()) {
            showAdAppearActivity();
        } else if (!waitForLoad) {
            notifyFailure();
        } else {
            this.adOpenManager.initAttempts = 0;
            this.countdown = new OpenAdTimer(this);
            this.countdown.start();
        }
    }

    public final void displayAd() {
        // Assumes maxAd is non-null; only the MAX ad is shown here.
        this.maxAd.showAd();
        this.adOpenManager.lastAdShownMs = System.currentTimeMillis();
        if (AdsManager.getInstance() != null) {
            AdsManager.getInstance().setLastLoadTime(System.currentTimeMillis());
        }
        if (this.pendingCallback != null) {
            this.pendingCallback.onAdShown();
        }
    }

    public static void startAdActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
