/*
 * Runs the cancel reaction chosen by the type given at construction, casting the target to what
 * that type needs. Types 0 and 1 expect a DialogHelper and act only when its activity is the smart
 * charging or settings screen. Every other type expects a ChargingAnimService. A target of the
 * wrong class throws ClassCastException when the dialog is cancelled.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Held as Object so one class can serve both the helper and the service; the cancel type
     * decides the cast.
     */
    public final Object target;

    public final int cancelType;

    public DialogCancelListener(Object target, int type) {
        this.cancelType = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.cancelType) {
            case 0:
                Activity activity = ((DialogHelper) this.target).activity;
                if (activity instanceof SmartChargingActivity) {
                    SmartChargingActivity smartChargingActivity = (SmartChargingActivity) activity;
                    smartChargingActivity.pendingSettingsRequest = false;
                    smartChargingActivity.hideBoostInfo();
                }
                return;
            case 1:
                Activity activity2 = ((DialogHelper) this.target).activity;
                if (activity2 instanceof SettingActivity) {
                    ((SettingActivity) activity2).showOverlayPermissionDialog();
                }
                return;
            // Ends the full-charge alert: shows the notification, stops the alarm, dismisses the
            // dialog and clears the field, leaving the service holding no dialog.
            default:
                ChargingAnimService chargingAnimService = (ChargingAnimService) target;
                chargingAnimService.showFullNotification();
                chargingAnimService.stopFullAlarm();
                chargingAnimService.fullDialog.dismiss();
                chargingAnimService.fullDialog = null;
                return;
        }
    }
}
