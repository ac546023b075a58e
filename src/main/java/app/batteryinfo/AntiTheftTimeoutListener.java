/*
 * Seek bar listener that stores the anti-theft timeout chosen on the activity's seek bar and shows
 * it as a seconds label.
 */
package app.batteryinfo;

import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

import app.results.PatternListener;
import seekbar.SeekChangeListener;
import seekbar.SeekEvent;

import java.util.Locale;

public final class AntiTheftTimeoutListener implements SeekChangeListener, PatternListener {

    public final AntiTheftActivity activity;

    public AntiTheftTimeoutListener(AntiTheftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekChanged(SeekEvent event) {
        AntiTheftActivity activity = this.activity;
        activity.menuRo.setStaticInt(event.progress, "COLUMN_ANTI_THEFT_SETTING_TIME_OUT");
        // Values below 10 get a leading zero from the literal 0 argument, so progress 5 shows
        // "05s" while progress 12 shows "12s".
        if (event.progress < 10) {
            activity.tvTimeOutWait.setText(String.format(Locale.getDefault(), "%d%ds", 0, event.progress));
        } else {
            activity.tvTimeOutWait.setText(String.format(Locale.getDefault(), "%ds", event.progress));
        }
    }

    /**
     * Touch events change nothing; only progress changes are stored.
     */
    @Override
    public void onSeekBarTouch(IndicatorSeekBar indicatorSeekBar) {
    }
}
