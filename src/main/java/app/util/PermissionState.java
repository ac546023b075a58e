/*
 * Computed once in the constructor, so isGranted does not change if the user grants or revokes a
 * permission while the screen is open.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * Whether the permissions the charging features need were all granted when the screen opened
 * (overlay, notifications, system settings, background), with the AD_CONFIG preferences the
 * update check writes.
 */
public class PermissionState {
    public final SharedPreferences preferences;
    public final boolean isGranted;

    public PermissionState(Activity activity) {
        preferences = activity.getSharedPreferences("AD_CONFIG", Context.MODE_PRIVATE);
        // The checks run left to right and stop at the first one that fails; without overlay
        // permission, for example, the other three are never queried.
        isGranted = Settings.canDrawOverlays(activity) && AppUtils.hasNotificationPermission(activity)
                && Settings.System.canWrite(activity) && AppUtils.hasBackgroundPermission(activity);
    }
}
