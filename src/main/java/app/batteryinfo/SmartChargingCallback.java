/*
 * Callback for SmartChargingActivity covering three events: home selection, a results signal and
 * completion of a remote config fetch. On home it starts the splash screen when canCallBackHome is
 * set, then finishes the activity. On a result it restores system settings unless the activity is
 * going away. On a successful fetch it activates the values, stores whether the charging ad should
 * show, may switch on charging features once, and may show a native ad.
 */
package app.batteryinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;

import ads2.AdShowCallback;
import app.results.ResultsCallback;
import app.util.PermissionState;
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;

public final class SmartChargingCallback implements OnCompleteListener, ResultsCallback, AdShowCallback {

    public final SmartChargingActivity activity;

    public SmartChargingCallback(SmartChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeSelected() {
        SmartChargingActivity activity = this.activity;
        // The activity finishes whether or not the splash screen was started.
        if (activity.canCallBackHome) {
            startActivityLogged(activity, new Intent(activity, SplashScreenActivity.class));
        }
        activity.finish();
    }

    @Override
    public void onResult(boolean success) {
        SmartChargingActivity activity = this.activity;
        // Results that arrive after the activity is finishing or destroyed are ignored.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.restoreSystemSettings();
    }

    @Override
    public void onComplete(Task task) {
        boolean saveShowAdToPrefs;
        boolean versionMatch;
        SmartChargingActivity activity = this.activity;
        try {
            // A failed fetch changes nothing, and any exception in the handling is swallowed, so
            // the later steps are skipped.
            if (task.isSuccessful()) {
                activity.remoteConfig.activateFetched();
                saveShowAdToPrefs = activity.remoteConfig.getBoolean("SHOW_AD_CHARGING");
                long remoteVersion = activity.remoteConfig.getLong("UPDATE_VERSION_CODE");
                // Compares the app's version code with the remote UPDATE_VERSION_CODE; a mismatch
                // forces the ad flag on.
                versionMatch = activity.appVersionCode == remoteVersion;
                PermissionState settingsPrefs = activity.settingsPrefs;
                if (settingsPrefs != null) {
                    // For example, a remote flag of false with equal versions stores false, while
                    // a remote flag of false with different versions stores true.
                    boolean show = saveShowAdToPrefs || !versionMatch;
                    SharedPreferences.Editor editor = ((SharedPreferences) settingsPrefs.preferences).edit();
                    editor.putBoolean("SHOW_AD_CHARGING", show);
                    editor.apply();
                }
                // The features are turned on only on a version mismatch, while
                // KEY_CHECK_NEW_FEATURE is still false and the permission state is granted;
                // setting that key stops later fetches from repeating this.
                if (activity.batteryStateHelper != null && !versionMatch && !activity.batteryStateHelper.getStaticBoolean("KEY_CHECK_NEW_FEATURE")) {
                    PermissionState settingsPrefs2 = activity.settingsPrefs;
                    if (settingsPrefs2 != null && settingsPrefs2.isGranted) {
                        activity.batteryStateHelper.setStaticBoolean("KEY_CHECK_NEW_FEATURE", true);
                        activity.batteryStateHelper.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                        activity.batteryStateHelper.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
                    }
                }
                // Uses the same condition as the stored flag, so the ad shows whenever the stored
                // value would be true.
                if (saveShowAdToPrefs || !versionMatch) {
                    activity.showNativeAd();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Logs the call and then starts the intent from the given context; a null intent is logged but
     * not started.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
