/*
 * One listener class serves two roles on the history screen, chosen by kind at construction. kind
 * 0 forwards the clicked view to the activity's static handler. Every other kind, not just 1,
 * opens the settings screen.
 */
package app.battery.detail;

import android.content.Intent;
import android.view.View;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;

/**
 * Clicks of the history screen: kind 0 routes every button through handleClick, kind 1 is the
 * settings button, which opens Settings with no highlighted item.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ActivityBatteryHistory activity;
    public final int kind;

    public ButtonClickListener(ActivityBatteryHistory activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ActivityBatteryHistory.handleClick(activity, view);
            return;
        }
        // The application context only builds the intent; the start itself goes through the
        // activity's helper.
        Intent intent = new Intent(activity.getApplicationContext(), SettingActivity.class);
        intent.putExtra("EXTRA_SETTING_HIGHLIGHT", SettingActivity.NO_HIGHLIGHT);
        ActivityBatteryHistory.startActivitySafely(activity, intent);
        // Called right after the start, so the settings screen slides in from the left while this
        // screen fades out.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.anim_fade_out);
    }
}
