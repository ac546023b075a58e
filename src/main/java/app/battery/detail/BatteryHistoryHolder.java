/*
 * One object serves two callbacks, and each reads and writes the history activity's public fields.
 * onResult runs when the interstitial closes, whether or not it was clicked. onComplete runs when
 * the remote config fetch ends. It then stores the ad decision in the preferences and loads the
 * native ad only when that decision is true.
 */
package app.battery.detail;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ads2.AdShowCallback;
import ads2.AdsManager;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;

/**
 * The history screen's callbacks: a tapped session (through its adapter) opens sub view 17, the
 * interstitial's end binds the chosen sub view, and the remote config fetch decides whether the
 * native ad is shown (SHOW_AD_CHARGING, or another app version than UPDATE_VERSION_CODE), which is
 * kept in the preferences.
 */
public final class BatteryHistoryHolder implements AdShowCallback, OnCompleteListener {
    public final ActivityBatteryHistory activity;

    public BatteryHistoryHolder(ActivityBatteryHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean clicked) {
        // The interstitial can close after the activity began finishing, and binding views then
        // would touch a dying screen.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.bindSubViewContent();
    }

    @Override
    public void onComplete(Task task) {
        ActivityBatteryHistory activity = this.activity;
        try {
            // A failed fetch leaves configFetched, the stored preference and the ad all untouched.
            if (!task.isSuccessful()) {
                return;
            }
            // Set before the decision is computed, so the fetch counts as done even if a later
            // step throws into the empty catch.
            activity.configFetched = true;
            // For example, SHOW_AD_CHARGING false with appVersionCode equal to UPDATE_VERSION_CODE
            // gives false, so no ad loads. Any version mismatch gives true, whatever the flag
            // says.
            boolean showAd = activity.remoteConfig.getBoolean("SHOW_AD_CHARGING")
                    || activity.appVersionCode != activity.remoteConfig.getLong("UPDATE_VERSION_CODE");
            if (activity.prefsHolder != null) {
                ((SharedPreferences) activity.prefsHolder.preferences).edit().putBoolean("SHOW_AD_CHARGING", showAd).apply();
            }
            // The preference is written before the load, so a load that throws still leaves the
            // decision stored.
            if (showAd) {
                AdsManager.getInstance().loadNativeAdDefault(activity, "ActivityBatteryHistory", activity.findViewById(R.id.card_native_ad));
            }
        } catch (Exception ignored) {
        }
    }
}
