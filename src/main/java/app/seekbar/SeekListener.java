/*
 * Its default methods route the two SeekChangeListener calls to onResult and onProgressChanged, so
 * implementers override only those two.
 */
package app.seekbar;

import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

/**
 * SeekChangeListener under other method names: onResult on each change, onProgressChanged on
 * release.
 */
public interface SeekListener extends SeekChangeListener {
    void onResult(SeekState seekState);

    void onProgressChanged(IndicatorSeekBar bar);

    @Override
    default void onSeeking(SeekParams seekParams) {
        // A new SeekState that copies only progress is built for each event, so any extra data in
        // a SeekParams subclass is dropped.
        onResult(new SeekState(seekParams.progress));
    }

    @Override
    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        onProgressChanged(seekBar);
    }
}
