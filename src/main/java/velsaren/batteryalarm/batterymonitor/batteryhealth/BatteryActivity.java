/*
 * Runs the main battery screen: onCreate builds the helper objects (stored preferences, text
 * styler, permission guide panel, battery info updater, UI control, VIP presenter, welcome
 * animator, dialog and rate dialog controllers), wires their views and click listeners, starts
 * ChargingAnimService if it is not running, and starts a remote config fetch when a network is
 * present. onResume re-registers the battery receiver and re-syncs VIP button, permissions,
 * language, fonts, feature cards and toggles from stored values; onPause unregisters the receiver
 * and onDestroy cancels pending handler callbacks. Helpers are handed this activity, so its public
 * fields are the state they share. checkAppUpdate does nothing until both isActivityResumed
 * (onResume) and isVersionChecked (startUpdateFlow) are true.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth;

import app.util.AppUtils;
import app.util.PermissionState;
import app.util.TextStyler;

import app.welcome.WelcomeAnimator;

import app.common.BatteryPresenter;
import fetch.ConfigFetchTask;

import config.RemoteConfig;
import config.RemoteConfigSettings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.ads.AdCallbackHolder;
import app.animation.AnimationEndListener3;
import app.animation.BackPressHandler;
import app.animation.BatteryActivityClickListener;
import app.animation.BatteryActivityRunnable;
import app.animation.PermissionGuidePanel;
import app.animation.PermissionResultHandler;
import app.battery.BatteryInfoUpdater;
import app.battery.BatteryUiControl;
import app.battery2.AppDataBase;
import app.dialogs.DialogHelper;
import app.dialogs.PurchaseClickListener;
import app.dialogs.RateDialogController;
import app.listener.TaskRouter;

import com.applovin.mediation.nativeAds.SharedClickListener;
import com.google.android.gms.tasks.Tasks;

import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;

import ads.BaseAdActivity;

import ads2.AdsManager;

import app.admanager.AdManager;

import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * The suppression covers the deprecated platform calls used below, such as getActiveNetworkInfo,
 * PackageInfo.versionCode, Configuration.locale, updateConfiguration, getRunningServices and the
 * no-argument Handler constructor.
 */
@SuppressWarnings("deprecation")
public class BatteryActivity extends BaseAdActivity {

    public static final int defaultFlag = 0;

    public long lastTime = 0;
    /**
     * isActivityResumed is true between onResume and onPause, isVersionChecked is set by
     * startUpdateFlow, and checkAppUpdate needs both; isAnimationStarted is set by
     * playSlideInAnimation.
     */
    public boolean isActivityResumed, isVersionChecked, isAnimationStarted = false;
    /**
     * Combined with the stored KEY_SHOW_RATE_DIALOG flag in startUpdateFlow to decide whether the
     * rate dialog may be shown.
     */
    public boolean israteDialogEnabled = true;
    public RemoteConfig mRemoteConfig;
    public TextStyler fontCondensedUtils;
    public AppDataBase preferenceUtils;
    public DialogHelper dialogHelper;
    public WelcomeAnimator welcomeAnimator;
    public BatteryPresenter vipManager;
    public PermissionGuidePanel guideManager;

    public AdManager adManager;
    /**
     * Compared against mVersionCode in checkAppUpdate; the update prompt is posted only when the
     * installed code is lower.
     */
    public long mLatestVersionCode;
    /**
     * Read from PackageInfo in onCreate only when a network is active; otherwise, or if the
     * package lookup fails, it stays 0.
     */
    public int mVersionCode;
    public boolean isForceUpdateEnabled;
    public String mNewUpdatedFeature;
    public String mNewUpdatedFeatureVi;
    public Uri mDownloadUrl;
    /**
     * Package names checked in order by checkAppUpdate; the first one found installed shows an
     * uninstall notice and ends the check.
     */
    public String[] mUninstallDetectLists;
    /**
     * When false, checkAppUpdate may run the one-time enabling of both new features.
     */
    public boolean isNewFeatureChecked;
    /**
     * isGranted hides both new-feature cards when false and gates the one-time feature enabling.
     */
    public PermissionState permissionState;
    /**
     * Snapshot of the stored KEY_SYSTEM_FONT value; onSystemFontChanged compares against it so
     * restyling happens only when the setting actually changed.
     */
    public boolean isFontChangeSystem;

    public BatteryInfoUpdater batteryReceiverManager;
    public BatteryUiControl chargingNotifier;

    public View newFeature2View, newFeature1View;
    public RateDialogController rateDialogManager;
    /**
     * Per-instance flags, not stored: while one is true, refreshFeatureVisibility hides the
     * matching card even if its feature is still disabled.
     */
    public boolean isNewFeature2IgnoredSession, isNewFeatureIgnoredSession;
    /**
     * While hasPromptedThisSession is false, the first posted update prompt clears
     * isPromptPending, so later checkAppUpdate calls post no further prompt in this instance.
     */
    public boolean isPromptPending = true;
    public boolean hasPromptedThisSession = false;
    public long lastUpdateTime = 0;

    @Override
    public final void finish() {
        AppUtils.setAnalyticsEnabled(true);
        // finishAndRemoveTask closes the activity and also removes its task from the recent tasks
        // list.
        super.finishAndRemoveTask();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each helper is null-checked because a configuration change can arrive for helpers that
        // were never created.
        if (dialogHelper != null) {
            dialogHelper.updateLayout();
        }
        if (guideManager != null) {
            guideManager.relayoutGuidePanels();
        }
        if (rateDialogManager != null) {
            rateDialogManager.updateLayout();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_battery_info);
        AppUtils.setStatusBarColorCompat(getWindow(), ContextCompat.getColor(this, R.color.color_app_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_app_bg));
        AdsManager adsManager = AdsManager.getInstance();
        // Each creation of this screen sets the shared screenCount to screenCountLimit.
        adsManager.screenCount = adsManager.screenCountLimit;

        preferenceUtils = new AppDataBase(getApplicationContext());
        fontCondensedUtils = new TextStyler(getApplicationContext());
        permissionState = new PermissionState(this);
        isFontChangeSystem = preferenceUtils.getStaticBoolean("KEY_SYSTEM_FONT");

        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, no remote config is fetched, mRemoteConfig stays null and
        // mVersionCode stays 0.
        if (conMgr.getActiveNetworkInfo() != null) {
            Log.i("BH_BatteryInfo", "LoadFireBaseAppUpdate Start");
            try {
                PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                mVersionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            mRemoteConfig = RemoteConfig.getInstance();
            RemoteConfigSettings settingsBuilder = new RemoteConfigSettings();
            // Fetched values may be reused for up to 3600 seconds, one hour, before a new fetch is
            // allowed.
            settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
            RemoteConfigSettings configSettings = new RemoteConfigSettings(settingsBuilder);
            RemoteConfig remoteConfig = mRemoteConfig;
            // Submits ConfigFetchTask with the new settings to the remote config's own executor
            // before fetchAndActivate is requested on the next line.
            Tasks.call(remoteConfig.executor, new ConfigFetchTask(1, remoteConfig, configSettings));
            // The activity-scoped completion listener routes the result to TaskRouter with this
            // activity and is dropped when the activity stops.
            mRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new TaskRouter(this, 17));
        }

        // Created before applyFontStyles and onResume, which call styleTexts and registerReceivers
        // on it.
        batteryReceiverManager = new BatteryInfoUpdater(this, preferenceUtils);
        chargingNotifier = new BatteryUiControl(this, fontCondensedUtils);

        // The guide panel is assembled here: flags and timestamp reset, its views looked up and
        // all hidden, then shown only as permission state requires.
        PermissionGuidePanel panel = new PermissionGuidePanel();
        panel.overlayRequestPending = false;
        panel.policyRequestPending = false;
        panel.lastTimestamp = 0L;
        // One listener instance, built with the panel and selector 2, serves all eight skip,
        // grant, enable, later and close buttons below.
        SharedClickListener clickDispatcher = new SharedClickListener(panel, 2);
        panel.activity = this;
        panel.preferences = preferenceUtils;
        panel.grantContainer = findViewById(R.id.view_new_feature);
        panel.overlayPanel = findViewById(R.id.view_grant_permission);
        panel.notifyPanel = findViewById(R.id.view_guide_new_feature_1);
        panel.policyPanel = findViewById(R.id.view_guide_new_feature_1_info);
        panel.historyPanel = findViewById(R.id.view_guide_new_feature_2);
        panel.historyButtonPanel = findViewById(R.id.view_guide_new_feature_2_info);
        panel.slideInPanel = findViewById(R.id.view_introduce);
        panel.grantContainer.setVisibility(View.GONE);
        panel.overlayPanel.setVisibility(View.GONE);
        panel.notifyPanel.setVisibility(View.GONE);
        // The two info panels are INVISIBLE rather than GONE, so they keep their layout space
        // while hidden.
        panel.policyPanel.setVisibility(View.INVISIBLE);
        panel.historyPanel.setVisibility(View.GONE);
        panel.historyButtonPanel.setVisibility(View.INVISIBLE);
        panel.slideInPanel.setVisibility(View.GONE);
        panel.overlayStatusIcon = findViewById(R.id.img_counter_1);
        panel.policyStatusIcon = findViewById(R.id.img_counter_2);
        panel.writeStatusIcon = findViewById(R.id.img_counter_3);
        panel.lottieView = findViewById(R.id.lottie_granted);
        FrameLayout btnSkip = findViewById(R.id.btn_skip);
        FrameLayout btnGrantNow = findViewById(R.id.btn_grant_now);
        btnSkip.setOnClickListener(clickDispatcher);
        btnGrantNow.setOnClickListener(clickDispatcher);
        FrameLayout btnGuideEnableFeature1 = findViewById(R.id.btn_guide_enable_feature_1);
        FrameLayout btnGuideEnableFeature2 = findViewById(R.id.btn_guide_enable_feature_2);
        FrameLayout btnGuideLateFeature1 = findViewById(R.id.btn_guide_late_feature_1);
        FrameLayout btnGuideLateFeature2 = findViewById(R.id.btn_guide_late_feature_2);
        FrameLayout btnCloseGuideFeature1 = findViewById(R.id.btn_close_guide_new_feature_1);
        FrameLayout btnCloseGuideFeature2 = findViewById(R.id.btn_close_guide_new_feature_2);
        btnGuideEnableFeature1.setOnClickListener(clickDispatcher);
        btnGuideEnableFeature2.setOnClickListener(clickDispatcher);
        btnGuideLateFeature1.setOnClickListener(clickDispatcher);
        btnGuideLateFeature2.setOnClickListener(clickDispatcher);
        btnCloseGuideFeature1.setOnClickListener(clickDispatcher);
        btnCloseGuideFeature2.setOnClickListener(clickDispatcher);
        panel.firstGuideLayout = findViewById(R.id.card_native_ad_2);
        panel.secondGuideLayout = findViewById(R.id.view_new_feature_main);
        panel.relayoutGuidePanels();
        // Launchers must be registered during onCreate because registerForActivityResult is not
        // allowed once the activity is started; the notification launcher uses the
        // single-permission contract, the other two start an activity for a result.
        panel.overlayLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultHandler(panel, 1));
        panel.policyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultHandler(panel, 2));
        panel.notificationLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultHandler(panel, 3));
        panel.applyTextStyles(fontCondensedUtils);
        guideManager = panel;
        // The grant container is shown only when updatePermissionState returns true; otherwise it
        // stays GONE from the step above.
        if (panel.updatePermissionState())
            panel.grantContainer.setVisibility(View.VISIBLE);
        guideManager.loadNativeAd();

        Intent intent4 = new Intent();
        intent4.setAction("BH_HIDE_FULL_DIALOG");
        // Sends a broadcast with action BH_HIDE_FULL_DIALOG to any receivers registered for it,
        // each time this screen is created.
        sendBroadcast(intent4);

        // Start the charging animation service unless it is already running
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        boolean isAlreadyRunning = false;
        // The service list is scanned by class name and the loop stops at the first match; from
        // Android 8.0 this list contains only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ChargingAnimService.class.getName().equals(service.service.getClassName())) {
                isAlreadyRunning = true;
                break;
            }
        }
        if (!isAlreadyRunning) {
            // On API 26 and above the start goes through a separate helper call; below that,
            // startService is used directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                com.google.android.gms.common.a_2.s(this, new Intent(getApplicationContext(), ChargingAnimService.class));
            } else {
                startService(new Intent(getApplicationContext(), ChargingAnimService.class));
            }
        }

        // Registered with this activity as lifecycle owner, so the back callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 0));

        // bindViews must run before onResume and applyLanguage, which use btnVip,
        // missingPermissionView, the toggles and the feature cards.
        bindViews();

        // Needs batteryReceiverManager and chargingNotifier, which are created above.
        applyFontStyles();

        // Double-checked creation of the shared AdManager: the first activity to reach here is
        // passed to the constructor, and every later activity only replaces adCallback.
        if (AdManager.instance == null) {
            synchronized (AdManager.class) {
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(this);
                }
            }
        }
        adManager = AdManager.instance;
        adManager.adCallback = new AdCallbackHolder(this, 18);

        // Runs BatteryActivityRunnable with selector 2 on a fresh single-thread executor, off the
        // main thread.
        Executors.newSingleThreadExecutor().execute(new BatteryActivityRunnable(this, 2));

        // vip upgrade
        BatteryPresenter presenter = new BatteryPresenter();
        // The VIP presenter is built here: its view starts hidden, the close and upgrade buttons
        // get PurchaseClickListener instances 0 and 1, then styles and contents are applied.
        presenter.activity = this;
        presenter.textStyler = fontCondensedUtils;
        View vipUpgradeView = findViewById(R.id.view_vip_upgrade);
        presenter.upgradeView = vipUpgradeView;
        vipUpgradeView.setVisibility(View.GONE);
        presenter.priceText = vipUpgradeView.findViewById(R.id.tv_price_item);
        RelativeLayout btnClose = vipUpgradeView.findViewById(R.id.btn_close);
        RelativeLayout btnUpgradeNow = vipUpgradeView.findViewById(R.id.btn_upgrade_now);
        btnClose.setOnClickListener(new PurchaseClickListener(presenter, 0));
        btnUpgradeNow.setOnClickListener(new PurchaseClickListener(presenter, 1));
        presenter.applyStyles();
        presenter.refresh();
        vipManager = presenter;

        welcomeAnimator = new WelcomeAnimator(this, fontCondensedUtils);

        dialogHelper = new DialogHelper(this, fontCondensedUtils);
        rateDialogManager = new RateDialogController(this);
        // Passes true together with the shared preferences and styler when showing the rate
        // dialog.
        rateDialogManager.showDialog(true, preferenceUtils, fontCondensedUtils);

        // The update flow starts here only if updateGuideVisibility(false) returns true; otherwise
        // isVersionChecked stays false and checkAppUpdate returns at once.
        if (guideManager != null && guideManager.updateGuideVisibility(false)) {
            startUpdateFlow();
        }
    }

    @Override
    public final void onDestroy() {
        AppUtils.setAnalyticsEnabled(true);
        if (chargingNotifier != null) {
            Handler handler = chargingNotifier.handler;
            if (handler != null) {
                // Removes the pending delayedNavigation post so it cannot run after destroy, then
                // drops the handler reference.
                handler.removeCallbacks(chargingNotifier.delayedNavigation);
            }
            chargingNotifier.handler = null;
        }
        if (batteryReceiverManager != null) {
            Handler updateHandler = batteryReceiverManager.delayHandler;
            if (updateHandler != null) {
                // Both the update and loading runnables are cancelled and their handlers cleared,
                // for the same reason as above.
                updateHandler.removeCallbacks(batteryReceiverManager.updateRunnable);
            }
            batteryReceiverManager.delayHandler = null;
            Handler animHandler = batteryReceiverManager.loadingHandler;
            if (animHandler != null) {
                animHandler.removeCallbacks(batteryReceiverManager.loadingRunnable);
            }
            batteryReceiverManager.loadingHandler = null;
        }
        super.onDestroy();
        // Only requests a garbage collection; the runtime may ignore it.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isActivityResumed = false;
        if (batteryReceiverManager != null) {
            try {
                // Pairs with registerReceivers in onResume; unregisterReceiver throws if the
                // receiver is not registered, and that case is swallowed.
                batteryReceiverManager.activity.unregisterReceiver(batteryReceiverManager.batteryReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActivityResumed = true;
        try {
            // While the grant container is visible, analytics is switched off; otherwise a native
            // ad is loaded if one is due.
            if (guideManager != null && guideManager.grantContainer != null && guideManager.grantContainer.getVisibility() == View.VISIBLE) {
                AppUtils.setAnalyticsEnabled(false);
            } else if (chargingNotifier != null) {
                chargingNotifier.loadNativeAdIfDue();
            }
            if (adManager != null) {
                Log.d(AdManager.TAG, "ON_RESUME");
                adManager.resume();
            }
            // All resume steps share one try block, so an exception in any step silently skips the
            // remaining ones, such as the feature and toggle refresh.
            batteryReceiverManager.registerReceivers();
            updateVipVisibility();
            guideManager.onPermissionResult();
            findMissingPermission();
            applyLanguage();
            onSystemFontChanged();
            applyLanguage();

            refreshFeatureVisibility();
            refreshToggleStates();
        } catch (Exception ignored) {
        }
    }

    /**
     * Picks the locale from stored values: KEY_LANGUAGE is used unless it equals NA ignoring case,
     * in which case KEY_LANGUAGE_DEFAULT is used, and then every visible text is re-bound in that
     * locale.
     */
    public final void applyLanguage() {
        try {
            String currentSet = com.bumptech.glide.c.D("KEY_LANGUAGE", "NA");
            String defaultLang = com.bumptech.glide.c.D("KEY_LANGUAGE_DEFAULT", "NA");
            String localStr = currentSet.equalsIgnoreCase("NA") ? defaultLang : currentSet;

            // A value with a space becomes language and country, for example "pt BR" gives
            // language pt, country BR; a value without a space, such as "en", gives a
            // language-only locale.
            String[] splitLocal = localStr.split(" ");
            Locale locale = splitLocal.length > 1 ? new Locale(splitLocal[0], splitLocal[1]) : new Locale(splitLocal[0]);

            // Both the process default and the base context resources are switched, so the setText
            // calls below resolve strings in the chosen locale.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            // Helpers re-bind their own texts after the resources change; each is null-checked
            // because this can run before they exist.
            if (guideManager != null) {
                guideManager.bindPermissionTexts();
            }
            if (vipManager != null) {
                vipManager.refresh();
            }
            if (chargingNotifier != null) {
                chargingNotifier.updateMenuTexts();
            }
            if (batteryReceiverManager != null) {
                batteryReceiverManager.updateViews(true);
            }
            ((TextView) findViewById(R.id.tv_goodbye_content)).setText(R.string.we_will_continue_to_protect_your_phone);
            ((TextView) findViewById(R.id.tv_goodbye)).setText(R.string.goodbye);
            ((TextView) findViewById(R.id.tv_tool_home_screen)).setText(R.string.home);
            ((TextView) findViewById(R.id.tv_tool_battery)).setText(R.string.battery);
            ((TextView) findViewById(R.id.tv_tool_history)).setText(R.string.history);
            ((TextView) findViewById(R.id.tv_tool_setting)).setText(R.string.menu_setting);
            ((TextView) findViewById(R.id.tv_time_h_unit)).setText(R.string.time_hour);
            ((TextView) findViewById(R.id.tv_time_m_unit)).setText(R.string.time_minute);
            ((TextView) findViewById(R.id.tv_battery)).setText(R.string.battery);
            ((TextView) findViewById(R.id.tv_battery_temp)).setText(R.string.temperature);
            ((TextView) findViewById(R.id.tv_battery_voltage)).setText(R.string.voltage);
            ((TextView) findViewById(R.id.tv_battery_health)).setText(R.string.healthy);
            ((TextView) findViewById(R.id.tv_missing_permission)).setText(R.string.missing_permission);
            ((TextView) findViewById(R.id.tv_grant_now_notify)).setText(R.string.grant_now);

            ((TextView) findViewById(R.id.tv_title_new_feature_1)).setText(R.string.monitor_charging_process);
            ((TextView) findViewById(R.id.tv_new_feature_tip_1)).setText(R.string.new_feature_smart_charging);
            ((TextView) findViewById(R.id.tv_enable_main_1)).setText(R.string.enable);
            ((TextView) findViewById(R.id.tv_title_new_feature_2)).setText(R.string.show_charging_history);
            ((TextView) findViewById(R.id.tv_new_feature_tip_2)).setText(R.string.new_feature_charging_history);
            ((TextView) findViewById(R.id.tv_enable_main_2)).setText(R.string.enable);
            // After 500 ms, posts BatteryActivityRunnable with selector 1 to the main looper; a
            // missing view above throws first and skips this post.
            new Handler(Looper.getMainLooper()).postDelayed(new BatteryActivityRunnable(this, 1), 500);
        } catch (Exception ignored) {
        }
    }

    public final void checkAppUpdate() {
        // Returns at once unless the screen is resumed and startUpdateFlow has run.
        if (!isActivityResumed || !isVersionChecked) return;
        Log.i("BH_BatteryInfo", "CheckAppUpdate Start");
        try {
            updateVipVisibility();
            // new feature
            if (preferenceUtils != null && !isNewFeatureChecked && !preferenceUtils.getStaticBoolean("KEY_CHECK_NEW_FEATURE") && permissionState != null && permissionState.isGranted) {
                preferenceUtils.setStaticBoolean("KEY_CHECK_NEW_FEATURE", true);
                preferenceUtils.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                preferenceUtils.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
            }
            if (mUninstallDetectLists != null) {
                for (String packageName : mUninstallDetectLists) {
                    try {
                        // NameNotFoundException means the package is not installed and the loop
                        // moves on; an installed package shows the notice and returns, skipping
                        // the update prompt.
                        getPackageManager().getApplicationInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException ignore) {
                        continue;
                    }
                    dialogHelper.showUninstallNotice(packageName);
                    return;
                }
            }
            // For example, installed code 41, latest 42, force update on and a prompt pending:
            // BatteryActivityRunnable with selector 0 is posted to run after 500 ms.
            if (isForceUpdateEnabled && mVersionCode < mLatestVersionCode && isPromptPending) {
                if (!hasPromptedThisSession) {
                    isPromptPending = false;
                }
                new Handler().postDelayed(new BatteryActivityRunnable(this, 0), 500);
            }
        } catch (Exception ignored) {
        }
    }

    public View missingPermissionView;
    public View btnVip;

    public final void updateVipVisibility() {
        // btnVip is set by bindViews; both callers run inside try blocks, which absorb the failure
        // if it is still null.
        if (AppUtils.shouldUseDefaultLoader(BatteryActivity.this)) {
            btnVip.setVisibility(View.GONE);
        } else {
            btnVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The permission listener is shared by the missing-permission view, its grant button and the
     * VIP button; the feature listener serves the four enable and close buttons of the new-feature
     * cards.
     */
    private void bindViews() {
        missingPermissionView = findViewById(R.id.view_missing_permission);
        FrameLayout btnGrantNowNotify = findViewById(R.id.btn_grant_now_notify);
        missingPermissionView.setOnClickListener(permissionClickListener);
        btnGrantNowNotify.setOnClickListener(permissionClickListener);

        btnVip = findViewById(R.id.btn_vip);
        btnVip.setOnClickListener(permissionClickListener);

        toggleFullView = findViewById(R.id.img_toggle_full);
        toggleLowView = findViewById(R.id.img_toggle_low);
        toggleTempView = findViewById(R.id.img_toggle_temp);
        chargeCountText = findViewById(R.id.tv_charge_count);
        newFeature1View = findViewById(R.id.view_new_feature_1);
        newFeature2View = findViewById(R.id.view_new_feature_2);
        FrameLayout btnEnableFeature1 = findViewById(R.id.btn_enable_feature_1);
        FrameLayout btnEnableFeature2 = findViewById(R.id.btn_enable_feature_2);
        FrameLayout btnCloseNewFeature1 = findViewById(R.id.btn_close_new_feature_1);
        FrameLayout btnCloseNewFeature2 = findViewById(R.id.btn_close_new_feature_2);
        btnEnableFeature1.setOnClickListener(featureClickListener);
        btnEnableFeature2.setOnClickListener(featureClickListener);
        btnCloseNewFeature1.setOnClickListener(featureClickListener);
        btnCloseNewFeature2.setOnClickListener(featureClickListener);
    }


    /**
     * Sets isVersionChecked before calling checkAppUpdate so its gate can pass; the rate dialog is
     * allowed only while israteDialogEnabled is true and KEY_SHOW_RATE_DIALOG is not yet stored as
     * true.
     */
    public final void startUpdateFlow() {
        try {
            isVersionChecked = true;
            checkAppUpdate();
            boolean shouldShowRate = israteDialogEnabled && !preferenceUtils.getStaticBoolean("KEY_SHOW_RATE_DIALOG");
            rateDialogManager.loadNativeAd(shouldShowRate, true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Timeline: the welcome container slides in at once, at 300 ms a posted runnable receives the
     * animator and secondFadeIn, whose end listener holds firstFadeIn, and at 2300 ms
     * BatteryActivityRunnable with selector 3 runs; the cast requires welcomeAnimator to hold a
     * BatteryActivity.
     */
    public final void playSlideInAnimation() {
        isAnimationStarted = true;
        WelcomeAnimator animator = welcomeAnimator;
        BatteryActivity activity = (BatteryActivity) animator.activity;
        Animation slideIn = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
        View container = (RelativeLayout) animator.container;
        container.setVisibility(View.VISIBLE);
        container.startAnimation(slideIn);
        Animation firstFadeIn = AnimationUtils.loadAnimation(activity, R.anim.anim_move_up_fade_in);
        Animation secondFadeIn = AnimationUtils.loadAnimation(activity, R.anim.anim_move_up_fade_in);
        secondFadeIn.setAnimationListener(new AnimationEndListener3(animator, firstFadeIn, 2));
        new Handler().postDelayed(new com.vungle.ads.internal.ui.a_2(8, animator, secondFadeIn), 300);
        new Handler().postDelayed(new BatteryActivityRunnable(activity, 3), 2300);
    }

    public final void refreshFeatureVisibility() {
        boolean f1Enabled = preferenceUtils.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE");
        boolean f2Enabled = preferenceUtils.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE");
        // A null permissionState falls to the else branch and is treated like granted; for
        // example, granted with charging monitor off and not ignored shows card 1, while history
        // on hides card 2.
        if (permissionState != null && !permissionState.isGranted) {
            newFeature1View.setVisibility(View.GONE);
            newFeature2View.setVisibility(View.GONE);
        } else {
            if (!f1Enabled && !isNewFeatureIgnoredSession) {
                newFeature1View.setVisibility(View.VISIBLE);
            } else {
                newFeature1View.setVisibility(View.GONE);
            }

            if (!f2Enabled && !isNewFeature2IgnoredSession) {
                newFeature2View.setVisibility(View.VISIBLE);
            } else {
                newFeature2View.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All four checks, overlay, notification, background and write settings, must pass; the result
     * is stored on guideManager and also decides whether the missing-permission view is shown.
     */
    private void findMissingPermission() {
        BatteryActivity activity = guideManager.activity;
        boolean canDrawOverlays = Settings.canDrawOverlays(activity);
        boolean hasNotificationPermission = AppUtils.hasNotificationPermission(activity);
        boolean hasBackgroundPermission = AppUtils.hasBackgroundPermission(activity);
        boolean canWrite = Settings.System.canWrite(activity);
        boolean allGranted = hasNotificationPermission && canWrite && hasBackgroundPermission && canDrawOverlays;
        guideManager.allGranted = allGranted;
        missingPermissionView.setVisibility(allGranted ? View.GONE : View.VISIBLE);
    }

    /**
     * Requires batteryReceiverManager and chargingNotifier to be non-null, so onCreate calls it
     * only after creating them.
     */
    public final void applyFontStyles() {
        fontCondensedUtils.applyTitleFont(findViewById(R.id.action_bar_title_name));
        fontCondensedUtils.applyTitleFont(findViewById(R.id.tv_vip));
        fontCondensedUtils.applyBodyFont(findViewById(R.id.tv_tool_home_screen));
        fontCondensedUtils.applyBodyFont(findViewById(R.id.tv_tool_battery));
        fontCondensedUtils.applyBodyFont(findViewById(R.id.tv_tool_history));
        fontCondensedUtils.applyBodyFont(findViewById(R.id.tv_tool_setting));
        fontCondensedUtils.applyBodyFont(findViewById(R.id.tv_missing_permission));
        fontCondensedUtils.applyBodyFont(findViewById(R.id.tv_grant_now_notify));

        batteryReceiverManager.styleTexts(fontCondensedUtils);
        BatteryUiControl notifier = chargingNotifier;
        notifier.applyTextStyles(fontCondensedUtils);
        notifier.timerCard.applyTextStyles();

        fontCondensedUtils.applyTitleFont(findViewById(R.id.tv_title_new_feature_1));
        fontCondensedUtils.applyBodyFont(findViewById(R.id.tv_new_feature_tip_1));
        fontCondensedUtils.applyTitleFont(findViewById(R.id.tv_enable_main_1));
        fontCondensedUtils.applyTitleFont(findViewById(R.id.tv_title_new_feature_2));
        fontCondensedUtils.applyBodyFont(findViewById(R.id.tv_new_feature_tip_2));
        fontCondensedUtils.applyTitleFont(findViewById(R.id.tv_enable_main_2));
    }

    public final void onSystemFontChanged() {
        boolean currentIsSystemFont = preferenceUtils.getStaticBoolean("KEY_SYSTEM_FONT");
        // Restyling runs only when the stored value differs from the snapshot; the snapshot and
        // the styler's useSystemFont flag are updated first so every restyle below uses the new
        // setting.
        if (isFontChangeSystem != currentIsSystemFont) {
            isFontChangeSystem = currentIsSystemFont;
            fontCondensedUtils.useSystemFont = currentIsSystemFont;
            applyFontStyles();
            if (guideManager != null) {
                guideManager.applyTextStyles(fontCondensedUtils);
            }
            if (vipManager != null) {
                vipManager.applyStyles();
            }
            if (welcomeAnimator != null) {
                // The welcome animator's styler and texts are typed loosely, so they are cast back
                // to TextStyler and TextView before use.
                TextStyler styler = (TextStyler) welcomeAnimator.textStyler;
                styler.applyBodyFont((TextView) welcomeAnimator.titleText);
                styler.applyBodyFont((TextView) welcomeAnimator.messageText);
            }
            if (rateDialogManager != null) {
                rateDialogManager.applyFonts(fontCondensedUtils);
            }
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so bindViews can attach these two
     * listener instances, built with selectors 0 and 1.
     */
    public final BatteryActivityClickListener permissionClickListener = new BatteryActivityClickListener(this, 0);

    public final BatteryActivityClickListener featureClickListener = new BatteryActivityClickListener(this, 1);

    public View toggleFullView, toggleLowView, toggleTempView;
    public TextView chargeCountText;

    /**
     * Each toggle's selected state mirrors its stored enable flag; an exception, such as a toggle
     * not yet bound, leaves the remaining toggles unchanged.
     */
    public final void refreshToggleStates() {
        try {
            toggleFullView.setSelected(preferenceUtils.getStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE"));
            toggleLowView.setSelected(preferenceUtils.getStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE"));
            toggleTempView.setSelected(preferenceUtils.getStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE"));
        } catch (Exception ignored) {
        }
    }

}
