/*
 * Sends the user to the first missing permission screen. Notification policy access comes first
 * when notificationGranted is false; otherwise write settings when writeSettingsGranted is false.
 * Each launch posts a DelayedAction one second later, and the helper's dialog is dismissed on
 * every tap, even when both flags are true.
 */
package app.dialogs;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.safedk.android.utils.Logger;

import app.tasks.DelayedAction;

public final class PermissionClickListener implements View.OnClickListener {

    public final DialogHelper dialogHelper;

    public final boolean notificationGranted;

    public final boolean writeSettingsGranted;

    public PermissionClickListener(DialogHelper dialogHelper, boolean isGranted, boolean modifyPrefIsGranted) {
        this.dialogHelper = dialogHelper;
        this.notificationGranted = isGranted;
        this.writeSettingsGranted = modifyPrefIsGranted;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.dialogHelper.activity;
        if (!this.notificationGranted) {
            try {
                NotificationManager notificationManager = (NotificationManager) activity.getSystemService("notification");
                // The system state is checked again, so a false flag whose access was since
                // granted launches nothing; exceptions in both branches are swallowed.
                if (notificationManager != null && !notificationManager.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                    startActivityChecked(activity, intent);
                    new Handler().postDelayed(new DelayedAction(7), 1000);
                }
            } catch (Exception e) {
                // ignore
            }
        } else if (!this.writeSettingsGranted) {
            try {
                Intent intent2 = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                // The package URI points the write settings screen at this app.
                intent2.setData(Uri.parse("package:" + activity.getPackageName()));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityChecked(activity, intent2);
                new Handler().postDelayed(new DelayedAction(8), 1000);
            } catch (Exception e) {
                // ignore
            }
        }
        this.dialogHelper.dialog.dismiss();
    }

    /**
     * Same as DialogActionClickListener.startActivityChecked: logs, skips a null intent, and lets
     * startActivity errors reach the caller's catch.
     */
    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
