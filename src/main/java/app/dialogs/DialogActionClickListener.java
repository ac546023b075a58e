/*
 * Handles taps on the buttons of the dialogs that DialogHelper builds, with the int given at
 * construction choosing what a tap does. Most actions only dismiss the helper's current dialog.
 * Others copy the chosen timeout or brightness from the helper into the SmartChargingActivity's
 * charging settings, switch the helper's brightness between a manual level and the 1000 auto
 * marker, or open a system settings screen. The helper's dialog, activity and picker views must be
 * set before a tap arrives, because the cases read them without null checks.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.safedk.android.utils.Logger;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;

import app.results.ChargingSettings;

import app.tasks.DelayedAction;

import java.util.Locale;

public final class DialogActionClickListener implements View.OnClickListener {

    /**
     * Shared with the dialog that owns the button; it supplies the dialog to dismiss, the host
     * activity and the values picked in the dialog.
     */
    public final DialogHelper dialogHelper;

    /**
     * Chooses the branch in onClick; a value with no case, such as a negative one, falls to the
     * default, which only dismisses.
     */
    public final int actionType;

    public DialogActionClickListener(DialogHelper dialogHelper, int type) {
        this.actionType = type;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onClick(View v) {
        int i;
        switch (this.actionType) {
            case 0:
                this.dialogHelper.dialog.dismiss();
                return;

            // Applies the picked timeout: the index is stored on the settings object, turned into
            // seconds and a label, saved, and shown on the settings screen before the dialog
            // closes.
            case 1:
                SmartChargingActivity smartChargingActivity = (SmartChargingActivity) this.dialogHelper.activity;
                int i4 = this.dialogHelper.timeoutIndex;
                ChargingSettings chargingSettings = smartChargingActivity.chargingSettingsApplier;
                chargingSettings.timeoutIndex = i4;
                Context context = chargingSettings.context;
                String s;
                // Index 2 gives 30 seconds, and 3 to 7 give 1, 2, 5, 10 and 30 minutes. Any other
                // index, including 0 and 1, gives 15 seconds. For example, index 4 formats 2 with
                // the minutes pattern and yields 120.
                switch (i4) {
                    case 2:
                        s = String.format(Locale.getDefault(), context.getString(R.string.time_secs_abbr), 30);
                        i = 30;
                        break;
                    case 3:
                        s = String.format(Locale.getDefault(), context.getString(R.string.time_mins_abbr), 1);
                        i = 60;
                        break;
                    case 4:
                        s = String.format(Locale.getDefault(), context.getString(R.string.time_mins_abbr), 2);
                        i = 120;
                        break;
                    case 5:
                        s = String.format(Locale.getDefault(), context.getString(R.string.time_mins_abbr), 5);
                        i = 300;
                        break;
                    case 6:
                        s = String.format(Locale.getDefault(), context.getString(R.string.time_mins_abbr), 10);
                        i = 600;
                        break;
                    case 7:
                        s = String.format(Locale.getDefault(), context.getString(R.string.time_mins_abbr), 30);
                        i = 1800;
                        break;
                    default:
                        s = String.format(Locale.getDefault(), context.getString(R.string.time_secs_abbr), 15);
                        i = 15;
                        break;
                }
                // The preference holds seconds, not the index, so readers of this key get 120 for
                // index 4.
                chargingSettings.preferences.setStaticInt(i, "KEY_CHARGING_SETTING_TIME_OUT_VALUE");
                chargingSettings.targetTimeoutText.setText(s);
                this.dialogHelper.dialog.dismiss();
                return;
            // Used by the exit prompt's stop button: hides the scanning view on the battery
            // monitor screen, or the boost info on the smart charging screen only when its static
            // stage is 1, then dismisses.
            case 2:
                Activity activity = this.dialogHelper.activity;
                if (activity instanceof BatteryMonitorActivity) {
                    ((BatteryMonitorActivity) activity).hideScanningView();
                } else if (activity instanceof SmartChargingActivity) {
                    if (SmartChargingActivity.stage == 1) {
                        ((SmartChargingActivity) activity).hideBoostInfo();
                    }
                }
                this.dialogHelper.dialog.dismiss();
                return;
            case 3:
                this.dialogHelper.dialog.dismiss();
                return;
            // Toggles auto brightness. Any progress other than 1000 switches to auto: icon and
            // label turn green and progress becomes 1000. When progress is already 1000, the grey
            // tint returns and the seek bar's current value is taken. The dialog stays open, so
            // case 6 can still save the result.
            case 4:
                int i5 = this.dialogHelper.progress;
                Context context2 = this.dialogHelper.activity;
                if (i5 != 1000) {
                    this.dialogHelper.icon.setColorFilter(context2.getResources().getColor(R.color.color_green));
                    this.dialogHelper.label.setTextColor(context2.getResources().getColor(R.color.color_green));
                    this.dialogHelper.progress = 1000;
                } else {
                    this.dialogHelper.icon.setColorFilter(context2.getResources().getColor(R.color.color_icon_2));
                    this.dialogHelper.label.setTextColor(context2.getResources().getColor(R.color.color_icon_2));
                    this.dialogHelper.progress = this.dialogHelper.seekBar.getProgress();
                }
                return;
            case 5:
                this.dialogHelper.dialog.dismiss();
                return;
            // Saves the helper's progress only when the host is the smart charging screen. 1000
            // shows the auto label and any other value shows as a percent, so 65 shows 65%. The
            // dialog is dismissed either way.
            case 6:
                Activity activity2 = this.dialogHelper.activity;
                if (activity2 instanceof SmartChargingActivity) {
                    SmartChargingActivity activity3 = (SmartChargingActivity) activity2;
                    int i6 = this.dialogHelper.progress;
                    ChargingSettings chargingSettings2 = activity3.chargingSettingsApplier;
                    chargingSettings2.brightnessValue = i6;
                    chargingSettings2.preferences.setStaticInt(i6, "KEY_CHARGING_SETTING_BRIGHTNESS_VALUE");
                    if (chargingSettings2.brightnessValue == 1000) {
                        chargingSettings2.targetBrightnessText.setText(R.string.auto);
                    } else {
                        chargingSettings2.targetBrightnessText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(chargingSettings2.brightnessValue)));
                    }
                }
                this.dialogHelper.dialog.dismiss();
                return;
            // Dismisses first, then opens the overlay permission screen for this package in a new
            // task. A DelayedAction is posted one second later on the current thread's looper. Any
            // exception, such as a missing settings screen, is printed and ends the tap.
            case 7:
                Activity activity4 = this.dialogHelper.activity;
                try {
                    this.dialogHelper.dialog.dismiss();
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity4.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityChecked(activity4, intent);
                    new Handler().postDelayed(new DelayedAction(6), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                // This action has no handler and always fails.
                throw null;
            case 9:
                this.dialogHelper.dialog.dismiss();
                return;
            case 10:
                this.dialogHelper.dialog.dismiss();
                return;
            // Same effect as cancelling with DialogCancelListener type 0: clears the pending
            // settings request and hides the boost info on the smart charging screen.
            case 11:
                this.dialogHelper.dialog.dismiss();
                Activity activity5 = this.dialogHelper.activity;
                if (activity5 instanceof SmartChargingActivity) {
                    SmartChargingActivity activity6 = (SmartChargingActivity) activity5;
                    activity6.pendingSettingsRequest = false;
                    activity6.hideBoostInfo();
                }
                return;
            // After dismissing, asks the settings screen to show its overlay permission dialog;
            // DialogCancelListener type 1 does the same when the dialog is cancelled.
            case 12:
                this.dialogHelper.dialog.dismiss();
                Activity activity7 = dialogHelper.activity;
                if (activity7 instanceof SettingActivity) {
                    ((SettingActivity) activity7).showOverlayPermissionDialog();
                }
                return;
            default:
                this.dialogHelper.dialog.dismiss();
                return;
        }
    }

    /**
     * Logs, then starts the activity only for a non-null intent; an error from startActivity
     * reaches the caller, which in case 7 catches it.
     */
    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
