/*
 * Receives the results of a PermissionGuidePanel's permission steps and moves the panel to the
 * next one. Kind 1 only logs the overlay result, and kind 2 checks notification and write-settings
 * access after the policy screen. Any other kind handles the notification permission result. As a
 * SimpleCallback, execute asks the panel to load an ad if needed.
 */
package app.animation;

import app.util.AppUtils;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;

import ads2.SimpleCallback;

public final class PermissionResultHandler implements ActivityResultCallback, SimpleCallback {
    public final int kind;
    public final PermissionGuidePanel host;

    public PermissionResultHandler(PermissionGuidePanel permissionGuidePanel, int i) {
        this.kind = i;
        this.host = permissionGuidePanel;
    }

    @Override
    public final void execute() {
        this.host.loadAdIfNeeded();
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 1: {
                this.host.getClass();
                Log.i("BH_NewFeature", "RequestOverlayPermission Result");
                break;
            }
            case 2: {
                PermissionGuidePanel permissionGuidePanel = this.host;
                Log.i("BH_NewFeature", "RequestNotificationPolicyAccess Result");
                BatteryActivity batteryActivity = permissionGuidePanel.activity;
                boolean hasNotificationPermission = AppUtils.hasNotificationPermission(batteryActivity);
                boolean canWrite = Settings.System.canWrite(batteryActivity);
                // Steps run in order: notification permission first, then write settings, and the
                // panel finishes only with both held.
                if (!hasNotificationPermission) {
                    permissionGuidePanel.requestNotificationPermission();
                } else if (!canWrite) {
                    permissionGuidePanel.openWriteSettings();
                } else {
                    permissionGuidePanel.onAllPermissionsGranted();
                }
                break;
            }
            default: {
                // Other kinds expect a Boolean result; a null one throws when unboxed below.
                Boolean bool = (Boolean) obj;
                PermissionGuidePanel permissionGuidePanel = this.host;
                Log.i("BH_NewFeature", "RequestPermissionNotification Permission = " + bool);
                boolean granted = bool.booleanValue();
                BatteryActivity batteryActivity = permissionGuidePanel.activity;
                // A grant broadcasts BH_TOOLBAR_NOTIFICATION_UPDATE; a denial skips it but still
                // goes on to the write-settings check.
                if (granted) {
                    Intent intent = new Intent();
                    intent.setAction("BH_TOOLBAR_NOTIFICATION_UPDATE");
                    batteryActivity.sendBroadcast(intent);
                }
                if (!Settings.System.canWrite(batteryActivity)) {
                    permissionGuidePanel.openWriteSettings();
                } else {
                    permissionGuidePanel.onAllPermissionsGranted();
                }
                break;
            }
        }
    }
}
