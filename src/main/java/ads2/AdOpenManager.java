/*
 * Application-wide coordinator that tracks the foreground activity, starts the ad SDKs and begins
 * app-open ad loading. The constructor registers it for activity callbacks and process lifecycle
 * events, builds the AppOpenAdManager it shares state with, and publishes itself as instance.
 * initializeMobileAdsSdk starts either AppLovin alone or Mobile Ads plus AppLovin, and their
 * completion callbacks call initAppOpen, which preloads an app-open ad and posts further setup.
 * Resume and process-start events post delayed tasks.
 */
package ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.bumptech.glide.c;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.vungle.ads.internal.ui.a_2;

import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.lang.ref.WeakReference;

import ads.BaseAdActivity;
import app.ads2.AdUtils;
import app.listener.TaskRouter;
import config.RemoteConfig;

public final class AdOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Assigned by the constructor; AppOpenAdManager and AppOpenLoadTask reach the current activity
     * through it.
     */
    public static AdOpenManager instance;
    public boolean doNotShowAdsTempOutSite;
    /**
     * Held weakly so a finished activity can be collected; it is refreshed on every create and
     * resume callback.
     */
    public WeakReference<Activity> currentActivityRef;
    public final MyApplication app;
    public final AppOpenAdManager appOpenManager;
    /**
     * Set when initAppOpen starts a run and cleared by initializeMobileAdsSdk, so repeated calls
     * in between return at once.
     */
    public boolean initInProgress;
    /**
     * Stays -1 until displayAd records the wall-clock time of a shown MAX ad.
     */
    public long lastAdShownMs = -1;
    public int initAttempts = 0;
    /**
     * Set when Mobile Ads is ready and consumed by the AdMob branch of initAppOpen, so each
     * readiness signal allows one run.
     */
    public boolean admobInitialized = false;
    /**
     * True from the start of an AppLovin initialize until SdkInitCallback kind 0 clears it. The
     * AppLovin branch of initAppOpen and AppOpenTimeout both wait while it is set.
     */
    public boolean applovinInitStarted = false;

    public AdOpenManager(MyApplication myApplication) {
        Log.i("anh.dt", "AdOpenManager Init");
        this.doNotShowAdsTempOutSite = false;
        this.app = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        this.appOpenManager = new AppOpenAdManager(this, myApplication);
        instance = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final Activity getCurrentActivity() {
        WeakReference<Activity> weakReference = this.currentActivityRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * A guard on initInProgress and a branch on applovin_enable decide whether to run; delayMs
     * then decides preloading and the posting delay. For example, delayMs = 0 with
     * load_open_when_charging off skips loadAd2 and posts at once, while delayMs = 3000 preloads
     * now and posts 3 s later.
     */
    public final void initAppOpen(long delayMs) {
        if (this.initInProgress) {
            return;
        }
        Log.i("anh.dt", "AdOpenManager initAppOpen: Start");
        if (RemoteConfig.getInstance().getBoolean("applovin_enable")) {
            if (!this.applovinInitStarted) {
                this.initInProgress = true;
                if (delayMs > 0 || RemoteConfig.getInstance().getBoolean("load_open_when_charging")) {
                    this.appOpenManager.loadAd2(this.app);
                }
                if (getCurrentActivity() != null) {
                    AdsManager adsManager = AdsManager.getInstance();
                    Activity currentActivity = getCurrentActivity();
                    Log.i("anh.dt", "AdmobHelp: Init");
                    adsManager.updateIntervals();
                    // The activity is captured now, so the delayed task uses this one even if
                    // another becomes current before it fires.
                    new Handler().postDelayed(new a_2(11, adsManager, currentActivity), delayMs);
                }
            }
        } else if (this.admobInitialized) {
            this.admobInitialized = false;
            this.initInProgress = true;
            if (delayMs > 0 || RemoteConfig.getInstance().getBoolean("load_open_when_charging")) {
                this.appOpenManager.loadAd2(this.app);
            }
            if (getCurrentActivity() != null) {
                AdsManager adsManager2 = AdsManager.getInstance();
                Activity currentActivity2 = getCurrentActivity();
                Log.i("anh.dt", "AdmobHelp: Init");
                adsManager2.updateIntervals();
                new Handler().postDelayed(new a_2(11, adsManager2, currentActivity2), delayMs);
            }
        }
    }

    /**
     * Expects a recorded activity, since its class name is read; nothing starts unless that name
     * contains Splash or force is true. delayMs goes to whichever completion callback later calls
     * initAppOpen.
     */
    public final void initializeMobileAdsSdk(long delayMs, boolean force) {
        Log.d("anh.dt", "AdOpenManager initializeMobileAdsSdk: delay = " + delayMs + " / isForce = " + force);
        // Cleared first so that the initAppOpen call following SDK readiness is not blocked by an
        // earlier run.
        this.initInProgress = false;
        AudienceNetworkAds.initialize(getCurrentActivity());
        if (getCurrentActivity().getClass().toString().contains("Splash") || force) {
            MyApplication myApplication = this.app;
            String[] stringArray = myApplication.getResources().getStringArray(R.array.device_id);
            if (RemoteConfig.getInstance().getBoolean("applovin_enable")) {
                Log.i("anh.dt", "AppLovin Init SDK: AppLovin Enable");
                this.applovinInitStarted = true;
                // Starts AppLovin only. SdkInitCallback kind 0 clears applovinInitStarted and then
                // calls initAppOpen, which takes the AppLovin branch.
                AppLovinSdk.getInstance(myApplication).initialize(AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(myApplication), myApplication).setMediationProvider("max").build(), new SdkInitCallback(this, delayMs, 0));
                return;
            }
            // Cleared so initAppOpen cannot take the AdMob branch until this method or
            // AdMobInitWithLoad sets it again.
            this.admobInitialized = false;
            if (AdUtils.shouldSkipAdmobInit(myApplication)) {
                Log.i("anh.dt", "Admob init SDK: Skip Init SDK");
                MobileAds.initialize(myApplication, new AdMobInitLogger());
                // Marked ready without waiting for Mobile Ads to finish, so the initAppOpen call
                // below can run the AdMob branch at once.
                this.admobInitialized = true;
                Log.i("anh.dt", "AppLovin Init SDK");
                this.applovinInitStarted = true;
                AppLovinSdk.getInstance(myApplication).initialize(AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(myApplication), myApplication).setMediationProvider("max").build(), new TaskRouter(this, 23));
                initAppOpen(delayMs);
                return;
            }
            Log.i("anh.dt", "Admob init SDK");
            // AdMobInitWithLoad sets admobInitialized and calls initAppOpen on completion;
            // AppLovin is started alongside without waiting for it.
            MobileAds.initialize(myApplication, new AdMobInitWithLoad(this, stringArray, delayMs));
            Log.i("anh.dt", "AppLovin Init SDK");
            this.applovinInitStarted = true;
            AppLovinSdk.getInstance(myApplication).initialize(AppLovinSdkInitializationConfiguration.builder(AdUtils.getSdkKey(myApplication), myApplication).setMediationProvider("max").build(), new SdkInitCallback(this, delayMs, 1));
        }
    }

    public final void setDoNotShowAdsTempOutSite(boolean value) {
        Log.d("anh.dt", "setDoNotShopAdsTempOutSite = " + value);
        this.doNotShowAdsTempOutSite = value;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.currentActivityRef = new WeakReference<>(activity);
        Log.d("anh.dt", "AdOpenManager onActivityCreated: " + getCurrentActivity().getClass());
        // Interstitial preloading runs only for BaseAdActivity screens other than the splash and
        // AdAppearActivity, and only when c.p returns true for admob_disable_session.
        if (c.p("admob_disable_session") && getCurrentActivity() != null && (getCurrentActivity() instanceof BaseAdActivity) && !getCurrentActivity().getClass().toString().contains("Splash") && !getCurrentActivity().getClass().toString().contains("AdAppearActivity")) {
            AppLovinAdHelper.getInstance().initAndLoadInterstitial(getCurrentActivity());
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Log.d("anh.dt", "AdOpenManager onActivityPaused: " + String.valueOf(activity.getClass()));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        this.currentActivityRef = new WeakReference<>(activity);
        Log.d("anh.dt", "AdOpenManager onActivityResumed: " + activity.getClass() + " / doNotShopAdsTempOutSite = " + this.doNotShowAdsTempOutSite);
        if (!(activity instanceof BaseAdActivity)) {
            return;
        }
        try {
            // DelayedTask kind 0 runs 300 ms later; an exception while posting is ignored so the
            // resume callback never throws from here.
            new Handler().postDelayed(new DelayedTask(this, 0), 300L);
        } catch (Exception e) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
        // Posted when no activity is recorded or the recorded one is a BaseAdActivity; DelayedTask
        // kind 1 runs 100 ms later.
        if (getCurrentActivity() == null || (getCurrentActivity() instanceof BaseAdActivity)) {
            new Handler().postDelayed(new DelayedTask(this, 1), 100L);
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }
}
