/*
 * Seek bar listener that stores the anti-theft alarm volume, shows the number in a label and
 * switches the volume icon.
 */
package app.batteryinfo;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

import seekbar.SeekChangeListener;
import seekbar.SeekEvent;

import java.util.Locale;

public final class AntiTheftVolumeListener implements SeekChangeListener {

    public final AntiTheftActivity activity;

    public AntiTheftVolumeListener(AntiTheftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekChanged(SeekEvent event) {
        AntiTheftActivity activity = this.activity;
        // The progress is saved under the volume key before the label and icon change, so each
        // move writes the new value.
        activity.menuRo.setStaticInt(event.progress, "COLUMN_ANTI_THEFT_SETTING_VOLUME");
        activity.tvVolumeValue.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(event.progress)));
        // Zero shows the silent icon; any other value, such as 1, shows the volume-on icon.
        if (event.progress == 0) {
            activity.imgVolume.setImageResource(R.drawable.ic_silent);
        } else {
            activity.imgVolume.setImageResource(R.drawable.ic_volume_on);
        }
    }

    @Override
    public void onSeekBarTouch(IndicatorSeekBar indicatorSeekBar) {
    }
}
