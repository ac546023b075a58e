/*
 * Runs a charging-optimisation screen. onCreate reads the launch extras, works out whether the
 * phone is unlocked, builds the helpers and styles the views, then calls showInterstitialOrSetup.
 * That method either loads a native ad or fetches remote config, and then starts the
 * ChargingSettings animation. The static stage field records progress (0 at creation, 2 after
 * hideBoostInfo, 3 after restoreSystemSettings), and exitFlow decides how to leave based on it.
 * restoreSystemSettings writes saved Wi-Fi, Bluetooth, sync, brightness, timeout, haptic and
 * ringer values back through system APIs. Battery receivers are registered in onResume and
 * unregistered in onPause, and onDestroy closes databases and cancels pending handler callbacks.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor;

import app.util.AppUtils;
import app.util.PermissionState;
import app.util.TextStyler;

import ads.BaseAdActivity;

import app.ads.AdCallbackHolder;

import ads2.AdOpenManager;
import ads2.AdsManager;

import app.animation.BackPressHandler;
import app.batteryinfo.ActivityHolder;
import app.batteryinfo.SmartChargingCallback;
import app.battery.BatteryInfoUpdater;
import app.battery2.AppDataBase;
import app.dialogs.DialogHelper;
import app.results.AnimationStarter;
import app.results.ChargingSettings;
import app.results.ResultsPanel;

import battery.receiver.BatteryEventReceiver;

import app.tasks.DelayedAction;

import fetch.ConfigFetchTask;

import config.RemoteConfig;
import config.RemoteConfigSettings;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.nativeAds.SharedClickListener;
import com.google.android.gms.tasks.Tasks;
import com.safedk.android.utils.Logger;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity;

public class SmartChargingActivity extends BaseAdActivity {
    /**
     * Static, so it outlives any one instance; onCreate resets it to 0. exitFlow acts only on the
     * values 3 and 1.
     */
    public static int stage;
    public View animationContainer;
    public View boostInfoContainer;
    public LinearLayout optimizeAnimationContainer;
    public AppDataBase batteryStateHelper;
    public ChargingSettings chargingSettingsApplier;
    public long startTime;
    public DialogHelper statusBarBinder;
    public ResultsPanel resultsPanel;
    public FrameLayout animationDoneView;
    public RelativeLayout chargingBoostInfoView;
    public TextView scanTitleView;
    public PermissionState settingsPrefs;
    public TextStyler fontStyler;
    public RemoteConfig remoteConfig;
    public int appVersionCode;
    /**
     * Only read in onResume. When true, the next resume opens the write-settings screen if that
     * permission is still missing, and the flag is cleared first so this happens only once.
     */
    public boolean pendingSettingsRequest;
    /**
     * This default and the two beside it apply only when the launch intent has no extras or lacks
     * the matching key.
     */
    public boolean showSettingButton = false;
    public boolean canCallBackHome = true;
    /**
     * One listener instance is shared by the back and settings buttons set up in onCreate.
     */
    public final SharedClickListener buttonClickListener = new SharedClickListener(this, 13);
    public boolean isPhoneUnlocked = true;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
        if (resultsPanel != null) {
            resultsPanel.updateButtonLayout();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_charging);
        AppUtils.setStatusBarColorCompat(getWindow(), ContextCompat.getColor(this, R.color.color_app_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_app_bg));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras keep the defaults, so a launch without extras is treated as unlocked,
            // with the home callback allowed and the settings button hidden.
            isPhoneUnlocked = extras.getBoolean("EXTRA_IS_PHONE_UNLOCKED", true);
            showSettingButton = extras.getBoolean("EXTRA_SHOW_BUTTON_SETTING", false);
            canCallBackHome = extras.getBoolean("EXTRA_IS_CAN_CALL_BACK_HOME", true);
        }
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean isKeyguardLocked = km.inKeyguardRestrictedInputMode();
        // Only a caller-supplied false is rechecked against the keyguard, and a caller-supplied
        // true is kept as is. For example, extra false with the keyguard not locked becomes true.
        if (!isPhoneUnlocked) {
            isPhoneUnlocked = !isKeyguardLocked;
        }
        if (!isPhoneUnlocked) {
            // While still locked, listens for ACTION_USER_PRESENT so the unlock can be noticed
            // after the screen opens.
            BatteryEventReceiver userPresentReceiver = new BatteryEventReceiver(this, 3);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(userPresentReceiver, filter);
        }
        // With the home callback allowed, analytics is switched off and the app-open manager is
        // initialised if its instance exists. Otherwise the ads screen counter is pushed straight
        // to its limit.
        if (canCallBackHome) {
            AppUtils.setAnalyticsEnabled(false);
            AdOpenManager appOpenManager = AdOpenManager.instance;
            if (appOpenManager != null) {
                appOpenManager.initializeMobileAdsSdk(0L, true);
            }
        } else {
            AdsManager appOpenManager = AdsManager.getInstance();
            appOpenManager.screenCount = appOpenManager.screenCountLimit;
        }
        stage = 0;
        settingsPrefs = new PermissionState(this);
        fontStyler = new TextStyler(this);
        batteryStateHelper = new AppDataBase(getApplicationContext());
        statusBarBinder = new DialogHelper(this, fontStyler);
        // ResultsPanel gets mode 3 when the home callback is allowed and mode 2 when it is not.
        resultsPanel = new ResultsPanel(this, batteryStateHelper, fontStyler, canCallBackHome ? 3 : 2);
        resultsPanel.resultsCallback = new SmartChargingCallback(this);
        View backButton = findViewById(R.id.btn_back);
        View settingsButton = findViewById(R.id.btn_setting);
        // The settings button is hidden (GONE, taking no space) unless the launch extra asked for
        // it.
        settingsButton.setVisibility(showSettingButton ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(buttonClickListener);
        settingsButton.setOnClickListener(buttonClickListener);
        scanTitleView = (TextView) findViewById(R.id.tv_scan_title_info);
        chargingBoostInfoView = (RelativeLayout) findViewById(R.id.view_charging_boost_info);
        animationDoneView = (FrameLayout) findViewById(R.id.view_animation_done);
        optimizeAnimationContainer = (LinearLayout) findViewById(R.id.view_parent_optimize_animation);
        animationContainer = findViewById(R.id.view_parent_animation);
        boostInfoContainer = findViewById(R.id.view_parent_info_boost);
        fontStyler.styleHeading((TextView) findViewById(R.id.title_actionbar));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_settings));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_scan_percent));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_scan_title_info));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_tile_apply_setting));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_wifi_state));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_wifi_new_state));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_wifi));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_bluetooth_state));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_bluetooth_new_state));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_bluetooth));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_sync_state));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_sync_new_state));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_sync));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_brightness_state));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_brightness_new_state));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_brightness));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_lock_state));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_lock_new_state));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_lock));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_haptic_state));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_haptic_new_state));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_haptic));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_sound_state));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_sound_new_state));
        fontStyler.styleBody((TextView) findViewById(R.id.tv_sound));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_skip));
        fontStyler.styleHeading((TextView) findViewById(R.id.tv_confirm));
        // Must run after the three container views are looked up above, because it reads their
        // layout params directly.
        updateLayoutForOrientation();
        showInterstitialOrSetup();
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 6));
    }

    @Override
    public final void onDestroy() {
        // The database is closed and the field nulled; restoreSystemSettings recreates it if it
        // finds it null.
        if (batteryStateHelper != null) {
            if (batteryStateHelper.database != null) {
                batteryStateHelper.database.close();
            }
            batteryStateHelper = null;
        }
        if (resultsPanel != null && resultsPanel.batteryStats != null) {
            BatteryInfoUpdater batteryStats = resultsPanel.batteryStats;
            // Pending refresh and update runnables are removed before the handlers are dropped, so
            // none run against a destroyed activity.
            if (batteryStats.refreshHandler != null) {
                batteryStats.refreshHandler.removeCallbacks(batteryStats.refreshRunnable);
            }
            batteryStats.refreshHandler = null;
            if (batteryStats.delayHandler != null) {
                batteryStats.delayHandler.removeCallbacks(batteryStats.updateRunnable);
            }
            batteryStats.delayHandler = null;
        }
        // Closes the database held by the settings applier's preferences, then drops the
        // reference.
        if (chargingSettingsApplier != null && chargingSettingsApplier.preferences != null) {
            if (chargingSettingsApplier.preferences.database != null) {
                chargingSettingsApplier.preferences.database.close();
            }
            chargingSettingsApplier.preferences = null;
        }
        super.onDestroy();
        // Only a hint to the runtime; the collection may or may not run.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with registerReceivers in onResume. The exception is swallowed because
        // unregisterReceiver throws when the receiver was never registered, for example if
        // registration failed on resume.
        if (resultsPanel != null && resultsPanel.batteryStats != null) {
            BatteryInfoUpdater batteryStats = resultsPanel.batteryStats;
            try {
                batteryStats.activity.unregisterReceiver(batteryStats.batteryReceiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onResume() {
        // While locked, analytics stays off on every resume.
        if (!isPhoneUnlocked) {
            AppUtils.setAnalyticsEnabled(false);
        }
        if (pendingSettingsRequest) {
            pendingSettingsRequest = false;
            try {
                // Without write-settings permission, opens the system page for this package in a
                // new task, turns analytics off and posts a DelayedAction 500 ms later.
                if (!Settings.System.canWrite(this)) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityWithLog(this, intent);
                    AppUtils.setAnalyticsEnabled(false);
                    Handler handler = new Handler();
                    handler.postDelayed(new DelayedAction(9), 500);
                }
            } catch (Exception e) {
            }
        }
        // The superclass resume runs before the battery receivers are re-registered; any
        // registration error is ignored.
        super.onResume();
        if (resultsPanel != null) {
            try {
                if (resultsPanel.batteryStats != null) {
                    resultsPanel.batteryStats.registerReceivers();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A true result from batteryMonitor.hideInfo means an info view was dismissed, and that
     * consumes the exit. Otherwise, stage 3 finishes the activity, first launching the splash
     * screen only when goHome and canCallBackHome are both true. Stage 1 asks for confirmation,
     * and stages 0 and 2 do nothing.
     */
    public final void exitFlow(boolean goHome) {
        if (resultsPanel != null && resultsPanel.batteryMonitor != null && resultsPanel.batteryMonitor.hideInfo()) {
            return;
        }
        if (stage == 3) {
            if (goHome) {
                if (canCallBackHome) {
                    startActivityWithLog(this, new Intent(this, SplashScreenActivity.class));
                }
                finish();
            } else {
                finish();
            }
        } else if (stage == 1) {
            statusBarBinder.showExitConfirm();
        }
    }

    /**
     * Does nothing unless the home callback is allowed. The adPending flag is set before loading,
     * so each ResultsPanel requests the "ViewResults" native ad into card_native_ad_5 at most
     * once.
     */
    public final void showNativeAd() {
        if (canCallBackHome) {
            ResultsPanel resultsDisplay = resultsPanel;
            if (!AppUtils.shouldUseDefaultLoader(resultsDisplay.activity) && !resultsDisplay.adPending) {
                resultsDisplay.adPending = true;
                AdsManager.getInstance().loadNativeAd(5, resultsDisplay.activity, "ViewResults", null, null, resultsDisplay.activity.findViewById(R.id.card_native_ad_5), 0, null);
            }
        }
    }

    /**
     * Stage becomes 2 even when no animation runs. The view is made INVISIBLE before the fade
     * starts so it stays hidden once the animation ends, and the ActivityHolder listener reacts to
     * the animation's events.
     */
    public final void hideBoostInfo() {
        stage = 2;
        if (chargingBoostInfoView.getVisibility() == View.VISIBLE) {
            Animation animationInfoHide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_out_300);
            animationInfoHide.setAnimationListener(new ActivityHolder(this, 0));
            chargingBoostInfoView.setVisibility(View.INVISIBLE);
            chargingBoostInfoView.startAnimation(animationInfoHide);
        }
    }

    /**
     * Stage 3 and the completed result are set before any restoring, so the result shows even if
     * restoring fails. All restoring is skipped unless restoreNeeded is set and both preferences
     * and connectivityHolder exist.
     */
    public final void restoreSystemSettings() {
        stage = 3;
        resultsPanel.showResult(getString(R.string.completed));
        ChargingSettings applier = chargingSettingsApplier;
        try {
            if (applier.restoreNeeded && applier.preferences != null && applier.connectivityHolder != null) {
                boolean originalWifiState = applier.wifiWasEnabled;
                AppCompatActivity callerActivity = (AppCompatActivity) applier.connectivityHolder.activity;
                // Wi-Fi, Bluetooth and sync are written back only when the app may write system
                // settings. Each setting has its own try, so one failure does not stop the later
                // ones.
                if (Settings.System.canWrite(callerActivity)) {
                    try {
                        WifiManager wm = (WifiManager) applier.connectivityHolder.wifiManager;
                        if (wm != null) {
                            wm.setWifiEnabled(originalWifiState);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                boolean originalBluetoothState = applier.bluetoothWasEnabled;
                AppCompatActivity activity = (AppCompatActivity) applier.connectivityHolder.activity;
                if (activity != null && Settings.System.canWrite(activity)) {
                    BluetoothAdapter btAdapter = (BluetoothAdapter) applier.connectivityHolder.bluetoothAdapter;
                    try {
                        // Restores the Bluetooth state captured before optimisation: enable when
                        // it was on, disable when it was off.
                        if (originalBluetoothState) {
                            btAdapter.enable();
                        } else {
                            btAdapter.disable();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                boolean originalSyncState = applier.syncWasEnabled;
                callerActivity = (AppCompatActivity) applier.connectivityHolder.activity;
                if (callerActivity != null && Settings.System.canWrite(callerActivity)) {
                    ContentResolver.setMasterSyncAutomatically(originalSyncState);
                }
                // Any other stored value is a percentage scaled to 0–255 and rounded by adding 0.5
                // before truncation. For example, 40 gives 0.5 + 102.0 = 102.5, which becomes 102,
                // and 100 gives 255.
                int brightness = applier.preferences.getStaticInt("KEY_CHARGING_SETTING_BRIGHTNESS_VALUE");
                // 1000 stands for automatic brightness
                if (brightness == 1000) {
                    callerActivity = (AppCompatActivity) applier.connectivityHolder.activity;
                    if (callerActivity != null && Settings.System.canWrite(callerActivity)) {
                        try {
                            Settings.System.putInt(callerActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    callerActivity = (AppCompatActivity) applier.connectivityHolder.activity;
                    if (callerActivity != null) {
                        try {
                            Settings.System.putInt(callerActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                            Settings.System.putInt(callerActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) (0.5f + (brightness * 255.0f) / 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Stored in seconds and written in milliseconds; for example, 30 becomes 30000.
                final int backlightTimeout = applier.preferences.getStaticInt("KEY_CHARGING_SETTING_TIME_OUT_VALUE") * 1000;
                callerActivity = (AppCompatActivity) applier.connectivityHolder.activity;
                if (callerActivity != null) {
                    try {
                        Settings.System.putInt(callerActivity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, backlightTimeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The system setting expects 1 for enabled and 0 for disabled.
                int settingValue = applier.hapticActive ? 1 : 0;
                callerActivity = (AppCompatActivity) applier.connectivityHolder.activity;
                if (callerActivity != null) {
                    try {
                        Settings.System.putInt(callerActivity.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, settingValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Stored values map to ringer modes: 0 is silent, 1 is vibrate, 2 is normal. Any
                // other value leaves the ringer unchanged.
                int soundProfile = applier.preferences.getStaticInt("KEY_CHARGING_SETTING_SOUND_MODE");
                callerActivity = (AppCompatActivity) applier.connectivityHolder.activity;
                if (callerActivity != null) {
                    switch (soundProfile) {
                        case 0:  try {
                                     AudioManager am = (AudioManager) callerActivity.getSystemService(Context.AUDIO_SERVICE);
                                     am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                                 }
                                 catch(Exception e) {
                                     e.printStackTrace();
                                 }
                                 break;
                        case 1:  try {
                                     AudioManager am = (AudioManager) callerActivity.getSystemService(Context.AUDIO_SERVICE);
                                     am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                                 }
                                 catch(Exception e) {
                                     e.printStackTrace();
                                 }
                                 break;
                        case 2:  try {
                                     AudioManager am = (AudioManager) callerActivity.getSystemService(Context.AUDIO_SERVICE);
                                     am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                                 }
                                 catch(Exception e) {
                                     e.printStackTrace();
                                 }
                                 break;
                        default:  break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Recreates the database helper if onDestroy or an earlier path left it null.
            if (batteryStateHelper == null) {
                batteryStateHelper = new AppDataBase(getApplicationContext());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only when unlocked and no applier exists yet, so repeated calls do not restart the
     * setup. By Java precedence the test is (prefs present and SHOW_AD_CHARGING set) or the
     * settings button is hidden. Either case loads the native ad; otherwise remote config is
     * fetched with a 3600 s minimum interval.
     */
    public final void showInterstitialOrSetup() {
        if (isPhoneUnlocked && chargingSettingsApplier == null) {
            if (settingsPrefs != null && ((SharedPreferences) settingsPrefs.preferences).getBoolean("SHOW_AD_CHARGING", false) || !showSettingButton) {
                showNativeAd();
            } else {
                this.remoteConfig = RemoteConfig.getInstance();
                try {
                    // If the package lookup fails, appVersionCode keeps its default of 0.
                    appVersionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }
                RemoteConfigSettings settingsTemplate = new RemoteConfigSettings();
                settingsTemplate.minimumFetchIntervalInSeconds = 3600L;
                RemoteConfigSettings remoteConfigSettings = new RemoteConfigSettings(settingsTemplate);
                RemoteConfig remoteConfig = this.remoteConfig;
                Tasks.call(remoteConfig.executor, new ConfigFetchTask(1, remoteConfig, remoteConfigSettings));
                // Fetch completion is delivered to a SmartChargingCallback tied to this activity's
                // lifecycle.
                this.remoteConfig.fetch().addOnCompleteListener(this, new SmartChargingCallback(this));
            }
            // Both branches reach this point. The applier is created with its ad callback, and its
            // AnimationStarter is posted 500 ms later.
            chargingSettingsApplier = new ChargingSettings(this, statusBarBinder);
            chargingSettingsApplier.adCallback = new AdCallbackHolder((Object) this, 23);
            new Handler().postDelayed(new AnimationStarter(chargingSettingsApplier, 0), 500);
        }
    }

    /**
     * In landscape, the two containers sit side by side and each gets half the screen width; for
     * example, a 2000 px screen gives 1000 px each. In portrait they stack vertically and wrap
     * their content.
     */
    public final void updateLayoutForOrientation() {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int screenWidth = AppUtils.getScreenWidth(this);

        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) optimizeAnimationContainer.getLayoutParams();
        containerParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        containerParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        optimizeAnimationContainer.setLayoutParams(containerParams);

        if (isLandscape) {
            optimizeAnimationContainer.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            optimizeAnimationContainer.setOrientation(LinearLayout.VERTICAL);
        }

        // Set animation container width
        LinearLayout.LayoutParams animParams = (LinearLayout.LayoutParams) animationContainer.getLayoutParams();
        if (isLandscape) {
            animParams.width = screenWidth / 2;
        } else {
            animParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        animParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        animationContainer.setLayoutParams(animParams);

        // Set boost info container width
        LinearLayout.LayoutParams infoParams = (LinearLayout.LayoutParams) boostInfoContainer.getLayoutParams();
        if (isLandscape) {
            infoParams.width = screenWidth / 2;
        } else {
            infoParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        infoParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boostInfoContainer.setLayoutParams(infoParams);
    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written even when the intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
