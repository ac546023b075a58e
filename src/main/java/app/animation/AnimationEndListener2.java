/*
 * Runs the follow-up work that several screens attach to a view animation, chosen by an integer
 * type given at construction. When an animation ends, each type casts the stored target to the
 * object it expects and then changes that object's views. Types 0 and 1 clear or fade guide and
 * highlight views. Types 2 and 3 reveal a close button, and type 4 fills the whole
 * charging-settings panel from preferences and system settings. Type 4 then starts a fade-in whose
 * listener is type 5, which records a stage value on `SmartChargingActivity`; every other type
 * shows the results trophy. The start and repeat callbacks do nothing.
 */
package app.animation;

import app.connectivity.ConnectivityHolder;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.results.ChargingSettings;
import app.results.ResultsPanel;

import com.ads.control.activity.InAppActivity;
import com.ads.control.activity.InAppActivityNew;
import com.airbnb.lottie.LottieAnimationView;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;

import java.util.Locale;

public final class AnimationEndListener2 implements Animation.AnimationListener {
    /**
     * Selects which branch of `onAnimationEnd` runs: 0 to 5 each have their own branch, and any
     * other value falls to the results-panel branch.
     */
    public final int callbackType;
    /**
     * Object the chosen branch casts and works on, so it must match `callbackType`: for example a
     * `StateAnimListener` for types 0 and 4, `SettingActivity` for 1, and `ResultsPanel` for the
     * default branch, or a `ClassCastException` is thrown.
     */
    public final Object target;

    /**
     * The object comes first and the type second, so a call such as `new
     * AnimationEndListener2(panel, 5)` binds `panel` to the type-5 branch.
     */
    public AnimationEndListener2(Object obj, int i) {
        this.callbackType = i;
        this.target = obj;
    }

    private final void onAnimationPhase1(Animation animation) {
    }

    private final void onAnimationPhase10(Animation animation) {
    }

    private final void onAnimationPhase11(Animation animation) {
    }

    private final void onAnimationPhase12(Animation animation) {
    }

    private final void onAnimationPhase13(Animation animation) {
    }

    private final void onAnimationPhase14(Animation animation) {
    }

    private final void onAnimationPhase2(Animation animation) {
    }

    private final void onAnimationPhase3(Animation animation) {
    }

    private final void onAnimationPhase4(Animation animation) {
    }

    private final void onAnimationPhase5(Animation animation) {
    }

    private final void onAnimationPhase6(Animation animation) {
    }

    private final void onAnimationPhase7(Animation animation) {
    }

    private final void onAnimationPhase8(Animation animation) {
    }

    private final void onAnimationPhase9(Animation animation) {
    }

    /**
     * Dispatches on `callbackType`; each branch returns straight away, so exactly one branch runs
     * for each animation end.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Despite its name, this local just holds `target` before the branch-specific cast.
        Object ringerMode = this.target;

        // These two locals are declared up front but are only used by the Bluetooth check in type
        // 4.
        BluetoothAdapter adapter;

        boolean isEnabled;

        switch (this.callbackType) {
            // Here the target is another listener that wraps a `PermissionGuidePanel`. Both guide
            // views have their animations cleared before the ad decision, so no animation is left
            // running on them.
            case 0:
                StateAnimListener listener = (StateAnimListener) ringerMode;
                ((PermissionGuidePanel) listener.target).firstGuideLayout.clearAnimation();
                PermissionGuidePanel target = (PermissionGuidePanel) listener.target;
                target.overlayPanel.clearAnimation();
                // A native ad is loaded only when none has been requested yet and at least one of
                // the charging-monitor or charging-history flags is off. If both are on, or a
                // request has already been made, nothing more happens.
                if (!target.adRequested) {
                    if (!target.chargingMonitorEnabled || !target.chargingHistoryEnabled) {
                        target.loadNativeAd();
                        return;
                    }
                    return;
                }
                return;
            // Fades out the highlight for the setting named by `highlightSetting`; the fade-out
            // animation is loaded up front even on the path that uses none.
            case 1:
                SettingActivity settingActivity = (SettingActivity) ringerMode;
                Animation loadAnimation = AnimationUtils.loadAnimation(settingActivity.getApplicationContext(), R.anim.anim_fade_out);
                // 0 selects the monitor-charging highlight and 1 the charging-history highlight.
                // Any other value returns without touching either view.
                int i = settingActivity.highlightSetting;
                if (i != 0) {
                    if (i == 1) {
                        settingActivity.chargingHistoryHighlight.clearAnimation();
                        settingActivity.chargingHistoryHighlight.setVisibility(View.INVISIBLE);
                        settingActivity.chargingHistoryHighlight.startAnimation(loadAnimation);
                        return;
                    }
                    return;
                }
                // For each highlight the order is the same: clear the running animation, hide the
                // view, then start the fade-out on it.
                settingActivity.monitorChargingHighlight.clearAnimation();
                settingActivity.monitorChargingHighlight.setVisibility(View.INVISIBLE);
                settingActivity.monitorChargingHighlight.startAnimation(loadAnimation);
                return;
            // Makes the close button visible only once the entry animation has finished.
            case 2:
                ((InAppActivity) ringerMode).closeButton.setVisibility(View.VISIBLE);
                return;
            // Same reveal as type 2, for the other in-app screen class.
            case 3:
                ((InAppActivityNew) ringerMode).closeButton.setVisibility(View.VISIBLE);
                return;
            // Fills every "current" label from live system state and every "target" label from
            // saved preferences. The pattern for each on/off item: the current label shows ON in
            // green or OFF in the icon colour. The target label shows ON only when the system is
            // on and the preference is set. Otherwise it shows OFF.
            case 4:
                StateAnimListener listener2 = (StateAnimListener) ringerMode;
                ChargingSettings chargingSettings = (ChargingSettings) listener2.target;
                boolean autoTurnWifi = chargingSettings.preferences.getStaticBoolean("KEY_CHARGING_SETTING_ENABLE_WIFI");
                ConnectivityHolder connectivityHolder = chargingSettings.connectivityHolder;
                boolean wifiEnabled;
                // A null `WifiManager` or any exception thrown while reading it is treated as
                // Wi-Fi off.
                try {
                    WifiManager wifiManager = (WifiManager) connectivityHolder.wifiManager;
                    if (wifiManager != null) {
                        wifiEnabled = wifiManager.isWifiEnabled();
                    } else {
                        wifiEnabled = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    wifiEnabled = false;
                }
                AppCompatActivity hostActivity = chargingSettings.activity;
                // Example: Wi-Fi on with the preference off gives current ON green and target OFF
                // grey, and `wifiActive` is left as it was.
                if (wifiEnabled) {
                    chargingSettings.currentWifiText.setText(R.string.on);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.currentWifiText);
                    if (autoTurnWifi) {
                        // The active flags are only ever set to true here. No path in this method
                        // clears them back to false.
                        chargingSettings.wifiActive = true;
                        chargingSettings.targetWifiText.setText(R.string.on);
                        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.targetWifiText);
                    } else {
                        chargingSettings.targetWifiText.setText(R.string.off);
                        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.targetWifiText);
                    }
                } else {
                    chargingSettings.currentWifiText.setText(R.string.off);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.currentWifiText);
                    chargingSettings.targetWifiText.setText(R.string.off);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.targetWifiText);
                }
                boolean autoTurnBluetooth = chargingSettings.preferences.getStaticBoolean("KEY_CHARGING_SETTING_ENABLE_BLUETOOTH");
                // The holder's activity serves as the context for every later system query in this
                // branch. When it is null, each of those queries falls back to off, zero or
                // silent.
                Context context = (AppCompatActivity) connectivityHolder.activity;
                if (context != null) {
                    // Bluetooth counts as on only when both the context and the adapter are
                    // present and the adapter reports enabled.
                    adapter = (BluetoothAdapter) connectivityHolder.bluetoothAdapter;
                    if (adapter != null) {
                        isEnabled = adapter.isEnabled();
                    } else {
                        isEnabled = false;
                    }
                } else {
                    isEnabled = false;
                }
                if (isEnabled) {
                    chargingSettings.currentBluetoothText.setText(R.string.on);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.currentBluetoothText);
                    if (autoTurnBluetooth) {
                        chargingSettings.bluetoothActive = true;
                        chargingSettings.targetBluetoothText.setText(R.string.on);
                        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.targetBluetoothText);
                    } else {
                        chargingSettings.targetBluetoothText.setText(R.string.off);
                        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.targetBluetoothText);
                    }
                } else {
                    chargingSettings.currentBluetoothText.setText(R.string.off);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.currentBluetoothText);
                    chargingSettings.targetBluetoothText.setText(R.string.off);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.targetBluetoothText);
                }
                boolean autoTurnSync = chargingSettings.preferences.getStaticBoolean("KEY_CHARGING_SETTING_ENABLE_SYNC");
                boolean syncEnabled = false;
                if (context != null) {
                    try {
                        // This is a static call and does not use the context, but it is only made
                        // when the context is non-null. A thrown exception counts as sync off.
                        syncEnabled = ContentResolver.getMasterSyncAutomatically();
                    } catch (Exception e) {
                        syncEnabled = false;
                    }
                }
                if (syncEnabled) {
                    chargingSettings.currentSyncText.setText(R.string.on);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.currentSyncText);
                    if (autoTurnSync) {
                        chargingSettings.syncActive = true;
                        chargingSettings.targetSyncText.setText(R.string.on);
                        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.targetSyncText);
                    } else {
                        chargingSettings.targetSyncText.setText(R.string.off);
                        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.targetSyncText);
                    }
                } else {
                    chargingSettings.currentSyncText.setText(R.string.off);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.currentSyncText);
                    chargingSettings.targetSyncText.setText(R.string.off);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.targetSyncText);
                }
                // The saved value is copied into `brightnessValue`, and the percent label below is
                // formatted from that field.
                int brightnessPercent = chargingSettings.preferences.getStaticInt("KEY_CHARGING_SETTING_BRIGHTNESS_VALUE");
                chargingSettings.brightnessValue = brightnessPercent;
                // 1000 stands for automatic brightness
                if (brightnessPercent == 1000) {
                    chargingSettings.targetBrightnessText.setText(R.string.auto);
                } else {
                    // Any value other than the automatic marker is shown as a whole percentage,
                    // for example 70 becomes "70%".
                    chargingSettings.targetBrightnessText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(chargingSettings.brightnessValue)));
                }
                int brightnessPercent2 = 0;
                int brightnessPercent3 = 0;
                if (context != null) {
                    try {
                        // The system brightness mode of 1 is the platform's automatic mode. A
                        // missing setting is caught and treated as manual.
                        brightnessPercent2 = Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode") == 1 ? 1 : 0;
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        brightnessPercent2 = 0;
                    }
                }
                if (brightnessPercent2 != 0) {
                    chargingSettings.currentBrightnessText.setText(R.string.auto);
                } else {
                    TextView settingItem = chargingSettings.currentBrightnessText;
                    Locale aDefault = Locale.getDefault();
                    // Example: a system brightness of 128 gives 128 × 100 / 255 = 50.196, plus 0.5
                    // is 50.696, truncated to "50%". With no context the label shows "0%".
                    if (context != null) {
                        try {
                            // system brightness ranges 0..255, shown as a rounded percentage
                            brightnessPercent3 = (int) ((Settings.System.getInt(context.getContentResolver(), "screen_brightness") * 100.0f) / 255.0f + 0.5f);
                        } catch (Exception e) {
                            e.printStackTrace();
                            brightnessPercent3 = 0;
                        }
                    }
                    settingItem.setText(String.format(aDefault, "%d%%", Integer.valueOf(brightnessPercent3)));
                }
                // The saved timeout is in seconds and must be one of 15, 30, 60, 120, 300, 600 or
                // 1800. These map to `timeoutIndex` 1 to 7, for example 300 gives index 5 and the
                // label "5" in the minutes format.
                int value = chargingSettings.preferences.getStaticInt("KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                String string;
                if (value != 15) {
                    if (value != 30) {
                        if (value != 60) {
                            if (value != 120) {
                                if (value != 300) {
                                    if (value != 600) {
                                        if (value != 1800) {
                                            // Any other saved value is replaced in preferences by
                                            // 30 seconds, with index 2, so the next pass takes the
                                            // 30-second branch.
                                            chargingSettings.timeoutIndex = 2;
                                            chargingSettings.preferences.setStaticInt(30, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                                            string = String.format(Locale.getDefault(), hostActivity.getString(R.string.time_secs_abbr), 30);
                                        } else {
                                            chargingSettings.timeoutIndex = 7;
                                            string = String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 30);
                                        }
                                    } else {
                                        chargingSettings.timeoutIndex = 6;
                                        string = String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 10);
                                    }
                                } else {
                                    chargingSettings.timeoutIndex = 5;
                                    string = String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 5);
                                }
                            } else {
                                chargingSettings.timeoutIndex = 4;
                                string = String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 2);
                            }
                        } else {
                            chargingSettings.timeoutIndex = 3;
                            string = String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 1);
                        }
                    } else {
                        chargingSettings.timeoutIndex = 2;
                        string = String.format(Locale.getDefault(), hostActivity.getString(R.string.time_secs_abbr), 30);
                    }
                } else {
                    chargingSettings.timeoutIndex = 1;
                    string = String.format(Locale.getDefault(), hostActivity.getString(R.string.time_secs_abbr), 15);
                }
                chargingSettings.targetTimeoutText.setText(string);
                // The system timeout is read in milliseconds with a default of -1 when missing. A
                // null context gives 0, and both of those land in the default case.
                switch (context == null ? 0 : Settings.System.getInt(context.getContentResolver(), "screen_off_timeout", -1)) {
                    case 15000:
                        chargingSettings.currentTimeoutText.setText(String.format(Locale.getDefault(), hostActivity.getString(R.string.time_secs_abbr), 15));
                        break;
                    case 30000:
                        chargingSettings.currentTimeoutText.setText(String.format(Locale.getDefault(), hostActivity.getString(R.string.time_secs_abbr), 30));
                        break;
                    case 60000:
                        chargingSettings.currentTimeoutText.setText(String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 1));
                        break;
                    case 120000:
                        chargingSettings.currentTimeoutText.setText(String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 2));
                        break;
                    case 300000:
                        chargingSettings.currentTimeoutText.setText(String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 5));
                        break;
                    case 600000:
                        chargingSettings.currentTimeoutText.setText(String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 10));
                        break;
                    case 1800000:
                        chargingSettings.currentTimeoutText.setText(String.format(Locale.getDefault(), hostActivity.getString(R.string.time_mins_abbr), 30));
                        break;
                    default:
                        // unsupported timeout: reset the system value to 30 seconds
                        if (context != null) {
                            try {
                                Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", 30000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        chargingSettings.currentTimeoutText.setText(String.format(Locale.getDefault(), hostActivity.getString(R.string.time_secs_abbr), 30));
                        break;
                }
                boolean hapticTurnOn = chargingSettings.preferences.getStaticBoolean("KEY_CHARGING_SETTING_ENABLE_HAPTIC");
                int soundMode = 0;
                if (context != null) {
                    try {
                        // Haptic feedback counts as on only when the system setting equals 1. A
                        // missing setting reads as 0, and an exception also counts as off.
                        soundMode = Settings.System.getInt(context.getContentResolver(), "haptic_feedback_enabled", 0) == 1 ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        soundMode = 0;
                    }
                }
                if (soundMode != 0) {
                    chargingSettings.currentHapticText.setText(R.string.on);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.currentHapticText);
                    if (hapticTurnOn) {
                        chargingSettings.hapticActive = true;
                        chargingSettings.targetHapticText.setText(R.string.on);
                        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.targetHapticText);
                    } else {
                        chargingSettings.targetHapticText.setText(R.string.off);
                        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.targetHapticText);
                    }
                } else {
                    chargingSettings.currentHapticText.setText(R.string.off);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.currentHapticText);
                    chargingSettings.targetHapticText.setText(R.string.off);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.targetHapticText);
                }
                // The saved sound mode uses the platform ringer values: 0 is silent in grey,
                // vibrate (1) is green, and any other value is shown as normal in green.
                int soundMode2 = chargingSettings.preferences.getStaticInt("KEY_CHARGING_SETTING_SOUND_MODE");
                if (soundMode2 == 0) {
                    chargingSettings.targetSoundModeText.setText(R.string.battery_optimizer_profile_category_screen_ringer_silent);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.targetSoundModeText);
                } else if (soundMode2 == AudioManager.RINGER_MODE_VIBRATE) {
                    chargingSettings.targetSoundModeText.setText(R.string.battery_optimizer_profile_category_screen_ringer_vibrate);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.targetSoundModeText);
                } else {
                    chargingSettings.targetSoundModeText.setText(R.string.battery_optimizer_profile_category_screen_ringer_normal);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.targetSoundModeText);
                }
                int ringerMode2;
                if (context == null) {
                    ringerMode2 = 0;
                } else {
                    // "audio" is the platform's audio service name. With no context the ringer is
                    // treated as 0, that is silent.
                    ringerMode2 = ((AudioManager) context.getSystemService("audio")).getRingerMode();
                }
                // Same mapping as the saved mode: 0 silent, 1 vibrate, and anything else, such as
                // the platform's normal mode 2, shown as normal.
                if (ringerMode2 == 0) {
                    chargingSettings.currentRingerText.setText(R.string.battery_optimizer_profile_category_screen_ringer_silent);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_icon_2, chargingSettings.currentRingerText);
                } else if (ringerMode2 == 1) {
                    chargingSettings.currentRingerText.setText(R.string.battery_optimizer_profile_category_screen_ringer_vibrate);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.currentRingerText);
                } else {
                    chargingSettings.currentRingerText.setText(R.string.battery_optimizer_profile_category_screen_ringer_normal);
                    com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(hostActivity, R.color.color_green, chargingSettings.currentRingerText);
                }
                // All labels are filled before contentView is shown and faded in, so the panel
                // never appears with stale values. The fade-in uses callback type 5, which sets
                // SmartChargingActivity.stage once it finishes.
                Animation animation2 = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_fade_in);
                animation2.setAnimationListener(new AnimationEndListener2(chargingSettings, 5));
                chargingSettings.contentView.setVisibility(View.VISIBLE);
                chargingSettings.contentView.startAnimation(animation2);
                return;
            // Runs when the fade-in started by type 4 ends. It sets the shared static stage to 1,
            // which other code sharing that field can read.
            case 5:
                SmartChargingActivity.stage = 1;
                return;
            // Reached for any type outside 0 to 5. The trophy Lottie view is looked up in the
            // results panel's activity, made visible and played. The info text is then faded in
            // with its own fade-in animation.
            default:
                ResultsPanel resultsPanel = (ResultsPanel) ringerMode;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) resultsPanel.activity.findViewById(R.id.lottie_anim_trophy);
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                Animation animation3 = AnimationUtils.loadAnimation(resultsPanel.activity, R.anim.anim_fade_in);
                resultsPanel.infoText.setVisibility(View.VISIBLE);
                resultsPanel.infoText.startAnimation(animation3);
                return;
        }

    }

    /**
     * Does nothing for any type; the switch only lists each type explicitly.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.callbackType) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }

    /**
     * Likewise empty for every type: all work happens when the animation ends.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
            switch (this.callbackType) {
                case 0:
                    return;
                case 1:
                    return;
                case 2:

                    return;
                case 3:
                    return;
                case 4:
                    return;
                case 5:
                    return;
                default:
                    return;
            }

    }
}
