/*
 * Routes View clicks to screen-specific handlers: the constructor fixes a target activity and a
 * kind, and onClick casts the target by kind, then branches on the view id. Settings clicks toggle
 * switches, change the temperature unit, open other screens or apps, or defer navigation until an
 * interstitial finishes. Anti-theft clicks toggle switches, store the alert frequency, and drive
 * the pattern steps through the activity's shared state fields. The target must be of the class
 * its kind names, or the cast throws ClassCastException; any other kind does nothing.
 */
package com.google.android.material.datepicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads2.AdsManager;

import app.listener.TaskRouter;
import app.util.AppUtils;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.CheckUpdateActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.PolicyActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;

/**
 * The app's click dispatcher: kind picks the screen whose clicks it routes (2 SettingActivity,
 * 3 AntiTheftActivity), and the clicked view's id picks the action.
 */
public final class n_2 implements View.OnClickListener {
    /**
     * Kept as Object so one listener class can serve several screens; the casts in onClick rely on
     * it matching kind.
     */
    public final Object target;
    public final int kind;

    public n_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                onSettingClick((SettingActivity) target, view.getId());
                break;
            case 3:
                onAntiTheftClick((AntiTheftActivity) target, view.getId());
                break;
        }
    }

    private static void onSettingClick(SettingActivity activity, int id) {
        if (id == R.id.btn_back) {
            SettingActivity.finishSafely(activity);
        } else if (id == R.id.view_temperature_unit_c || id == R.id.view_temperature_unit_f || id == R.id.btn_setting_temperature) {
            // The settings button flips the stored unit, while the C and F rows set it directly.
            // For example, a stored true with btn_setting_temperature gives false, and
            // view_temperature_unit_f always gives false.
            boolean celsius = id == R.id.btn_setting_temperature
                    ? !activity.appPrefs.getStaticBoolean("KEY_TEMP_UNIT_C") : id == R.id.view_temperature_unit_c;
            activity.appPrefs.setStaticBoolean("KEY_TEMP_UNIT_C", celsius);
            activity.updateTemperatureUnitUi();
        } else if (id == R.id.btn_monitor_charging) {
            // Only the switch's checked state is flipped here; no preference is written by this
            // line.
            activity.monitorChargingSwitch.setChecked(!activity.monitorChargingSwitch.isChecked());
        } else if (id == R.id.btn_charging_history) {
            activity.chargingHistorySwitch.setChecked(!activity.chargingHistorySwitch.isChecked());
        } else if (id == R.id.btn_font) {
            activity.systemFontSwitch.setChecked(!activity.systemFontSwitch.isChecked());
        } else if (id == R.id.btn_setting_language || id == R.id.btn_battery_alarm) {
            // 1 language, 2 alarm settings: opened by continueAfterAd once the interstitial is done.
            activity.pendingDestination = id == R.id.btn_setting_language ? 1 : 2;
            // Raised before the ad request, so the flag is already set by the time the TaskRouter
            // can be called back.
            activity.waitingForAd = true;
            AdsManager.getInstance().tryShowInterstitial(new TaskRouter(activity, 20));
        } else if (id == R.id.btn_card_rate_app) {
            activity.themeHelper.showPrompt(true);
        } else if (id == R.id.btn_setting_more_best_apps) {
            openOutside(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps")));
        } else if (id == R.id.btn_share_app) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is a store link built from this app's own package name.
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            // Wrapping the intent in a chooser always lets the user pick the receiving app.
            openOutside(activity, Intent.createChooser(intent, activity.getString(R.string.share_to_a_friend)));
        } else if (id == R.id.btn_card_feed_back) {
            // ACTION_SENDTO with a mailto URI limits handlers to email apps; the subject comes
            // from string resources.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@contact.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feed_back_string));
            openOutside(activity, intent);
        } else if (id == R.id.btn_card_about) {
            SettingActivity.startActivitySafely(activity, new Intent(activity, CheckUpdateActivity.class));
            // The transition override comes right after the start so that it applies to this
            // launch.
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.anim_fade_out);
        } else if (id == R.id.btn_privacy_policy) {
            SettingActivity.startActivitySafely(activity, new Intent(activity, PolicyActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.anim_fade_out);
        }
    }

    /**
     * Anti-theft screen: switches, alert frequency, fingerprint/pattern panel, and the pattern
     * steps. Change pattern (mode 4) first asks for the old pattern; confirm stores the confirmed
     * new pattern as pass_<digits>, and a pattern created in mode 2 arms anti-theft.
     */
    private static void onAntiTheftClick(AntiTheftActivity activity, int id) {
        if (id == R.id.btn_back) {
            AntiTheftActivity.handleBackPressed(activity);
        } else if (id == R.id.btn_fingerprint_unlock) {
            activity.fingerprintUnlockSwitch.setChecked(!activity.fingerprintUnlockSwitch.isChecked());
        } else if (id == R.id.btn_pattern_view) {
            AntiTheftActivity.switchToPatternLock(activity);
        } else if (id == R.id.ll_vibrate) {
            activity.vibrateSwitch.setChecked(!activity.vibrateSwitch.isChecked());
        } else if (id == R.id.btn_flash_alert) {
            activity.flashAlertSwitch.setChecked(!activity.flashAlertSwitch.isChecked());
        } else if (id == R.id.btn_anti_theft_enable) {
            activity.enableSwitch.setChecked(!activity.enableSwitch.isChecked());
        } else if (id == R.id.btn_alerts_one_time || id == R.id.btn_alerts_always) {
            // One boolean encodes both choices, true for always and false for one time, so the two
            // buttons act as a pair where one excludes the other.
            activity.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_ALWAYS", id == R.id.btn_alerts_always);
            activity.updateButtonsAlert();
        } else if (id == R.id.ll_change_pass) {
            // All the step flags are set before the input reset and before the panel is shown, so
            // the drawing panel opens already in the old-pattern step.
            activity.currentMode = 4;
            activity.oldPasswordEnter = true;
            activity.oldPatternVerified = false;
            activity.resetPasswordInput();
            activity.llDraw.setVisibility(View.VISIBLE);
            // The settings layout stays hidden while the drawing panel is up; a successful confirm
            // reverses both.
            activity.showSettingLayout(false);
        } else if (id == R.id.btn_cancel) {
            // After a first pattern the button reads "reset" and starts the steps again.
            if (activity.newPassword != null) {
                activity.resetPasswordInput();
            } else {
                AntiTheftActivity.handleBackPressed(activity);
            }
        } else if (id == R.id.btn_confirm) {
            // Confirm does nothing until the repeat step is reached and a new pattern exists, so
            // an early tap cannot store a partial pattern.
            if (!activity.rePasswordEnter || activity.newPassword == null) {
                return;
            }
            // Stored with the pass_ prefix; for example, digits 1478 are saved as pass_1478.
            activity.menuRo.setStaticString("COLUMN_ANTI_THEFT_PASS", "pass_" + activity.newPassword);
            // Only a first-time creation in mode 2 turns anti-theft on; a change from mode 4 keeps
            // the current enabled state.
            if (activity.currentMode == 2) {
                activity.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", true);
            }
            // Mode 3 and the cleared fields return the screen to its settings state, so the next
            // change or creation starts from empty input.
            activity.currentMode = 3;
            activity.oldPasswordEnter = false;
            activity.oldPassword = null;
            activity.newPassword = null;
            activity.rePassword = null;
            activity.newPasswordEnter = false;
            activity.rePasswordEnter = false;
            activity.lockPatternView.setResultState(false, false, false, 0L);
            activity.llDraw.setVisibility(View.GONE);
            activity.loadSettings();
            activity.showSettingLayout(true);
        }
    }

    /** Starts a screen of another app; no app-open ad on the way back. A missing handler is ignored. */
    private static void openOutside(SettingActivity activity, Intent intent) {
        // setAnalyticsEnabled(false) runs only if the start did not throw. On an exception it is
        // skipped and the exception is swallowed, so the flag stays as it was.
        try {
            SettingActivity.startActivitySafely(activity, intent);
            AppUtils.setAnalyticsEnabled(false);
        } catch (Exception ignored) {
        }
    }
}
