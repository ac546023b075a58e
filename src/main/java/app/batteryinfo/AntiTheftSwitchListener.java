/*
 * Shared checked-change listener for the anti-theft screen's switches; the kind passed in picks
 * which boolean setting is written to the activity's menuRo store under a fixed key. Kind 0 stores
 * fingerprint unlock and mirrors it in an activity field, 1 stores the enable flag and updates the
 * enable label, 2 stores flash, and any other value stores vibrate.
 */
package app.batteryinfo;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;

public final class AntiTheftSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /* Selects which anti-theft setting this listener stores. */
    public final int kind;

    public final AntiTheftActivity activity;

    public AntiTheftSwitchListener(AntiTheftActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                AntiTheftActivity activity = this.activity;
                activity.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK", z);
                // Keeps the activity's in-memory flag in step with the value just stored.
                activity.isFingerPrintUnlock = z;
                return;
            case 1:
                AntiTheftActivity activity2 = this.activity;
                activity2.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", z);
                // When on, the enable switch is set checked and the label shows the enable text in
                // green; when off, the switch is cleared and the label shows the disable text in
                // the sub-item colour.
                if (z) {
                    activity2.enableSwitch.setCheckedNoEvent(true);
                    ((TextView) activity2.findViewById(R.id.tv_anti_theft_enable)).setText(R.string.enable);
                    ((TextView) activity2.findViewById(R.id.tv_anti_theft_enable)).setTextColor(ContextCompat.getColor(activity2.getApplicationContext(), R.color.color_green));
                    return;
                }
                activity2.enableSwitch.setCheckedNoEvent(false);
                ((TextView) activity2.findViewById(R.id.tv_anti_theft_enable)).setText(R.string.disable);
                ((TextView) activity2.findViewById(R.id.tv_anti_theft_enable)).setTextColor(ContextCompat.getColor(activity2.getApplicationContext(), R.color.color_text_item_sub));
                return;
            case 2:
                this.activity.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_SETTING_FLASH", z);
                return;
            // Any kind other than 0, 1 and 2, for example 3, lands here and stores the vibrate
            // setting.
            default:
                this.activity.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_SETTING_VIBRATE", z);
                return;
        }
    }
}
