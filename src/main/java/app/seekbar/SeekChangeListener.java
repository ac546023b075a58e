/*
 * Gives two callbacks per gesture: onSeeking carries only the new progress in SeekParams, and
 * onStopTrackingTouch passes the bar itself so its final state can be read.
 */
package app.seekbar;

import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

/**
 * The listener IndicatorSeekBar takes: onSeeking on each progress change by the user, and
 * onStopTrackingTouch when the finger is lifted.
 */
public interface SeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
