/*
 * Saves switch changes on the settings screen, picked by index: 0 is the charging monitor, 1 is
 * charging history, and any other index is the system font. The two feature switches store their
 * pref and, only when turned on, ask the overlay dialog helper for its feature notice, passing
 * true for the monitor and false for history. The font switch writes its flag to two stores,
 * reloads it into fontHelper and then reapplies fonts.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.util.TextStyler;

import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;

public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final SettingActivity activity;

    public SettingCheckedListener(SettingActivity receiver, int index) {
        this.index = index;
        this.activity = receiver;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.index) {
            case 0:
                this.activity.appPrefs.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", checked);
                // The feature notice (then the overlay permission dialog) shows only when the switch
                // turns on; turning it off just saves the pref.
                if (checked) {
                    this.activity.overlayDialogHelper.showFeatureNotice(true);
                }
                break;
            case 1:
                this.activity.appPrefs.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", checked);
                if (checked) {
                    this.activity.overlayDialogHelper.showFeatureNotice(false);
                }
                break;
            default:
                this.activity.appPrefs.setStaticBoolean("KEY_SYSTEM_FONT", checked);
                // The font flag is kept in both appPrefs and fontConfigPrefs.
                // SharedPreferences.apply updates the in-memory values at once and writes to disk
                // in the background.
                this.activity.prefsEditor = this.activity.fontConfigPrefs.edit();
                this.activity.prefsEditor.putBoolean("KEY_SYSTEM_FONT", checked);
                this.activity.prefsEditor.apply();
                TextStyler fontHelper = this.activity.fontHelper;
                // useSystemFont is refreshed from fontHelper's own preferences, defaulting to
                // false when the key is absent, before applyTextFonts runs.
                fontHelper.useSystemFont = ((SharedPreferences) fontHelper.preferences).getBoolean("KEY_SYSTEM_FONT", false);
                this.activity.applyTextFonts();
        }
    }
}
