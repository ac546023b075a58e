/*
 * Handles taps on the buttons of the service's full-battery dialog. Both modes first silence the
 * alarm through ChargingAnimService.stopFullAlarm. Mode 0 then re-posts the full notification,
 * closes the dialog and opens the alarm settings screen. Any other mode closes the dialog only
 * when a task of this app is already running, and otherwise launches a screen chosen by the
 * service's chargeMode.
 */
package app.alarm;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;

import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.AlarmSettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;

/**
 * Each instance serves one button: mode picks the branch in onClick, and the service supplies the
 * dialog, the alarm and the charge state.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final ChargingAnimService service;

    public ActionClickListener(ChargingAnimService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        ChargingAnimService service = this.service;
        switch (mode) {
            case 0:
                service.stopFullAlarm();
                service.showFullNotification();
                service.fullDialog.dismiss();
                service.fullDialog = null;
                Intent intent = new Intent(service, AlarmSettingActivity.class);
                // The context is a service, not an activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(service.getApplicationContext(), intent);
                return;
            default:
                service.stopFullAlarm();
                // If one of the app's tasks is already running, only close the dialog
                boolean appRunning = false;
                // Any failure while querying tasks is swallowed and leaves appRunning false, so
                // the code falls through to launching an activity.
                try {
                    for (ActivityManager.RunningTaskInfo task : ((ActivityManager) service.getSystemService("activity")).getRunningTasks(Integer.MAX_VALUE)) {
                        if (task.baseActivity != null && service.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName())) {
                            appRunning = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                if (appRunning) {
                    service.fullDialog.dismiss();
                    service.fullDialog = null;
                    return;
                }
                // A chargeMode of 1 or more opens the splash screen; 0 or below opens the battery
                // history screen.
                Intent intent2 = service.chargeMode >= 1
                        ? new Intent(service, SplashScreenActivity.class)
                        : new Intent(service, ActivityBatteryHistory.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(service.getApplicationContext(), intent2);
        }
    }

    /**
     * Logs a fixed debug line, then starts the activity; a null intent is ignored.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
