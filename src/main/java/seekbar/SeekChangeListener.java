/*
 * An adapter interface. Its default methods forward the library listener's onSeeking and
 * onStopTrackingTouch calls to the two abstract methods that implementers provide.
 */
package seekbar;

import app.seekbar.SeekParams;

import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

/**
 * app.seekbar.SeekChangeListener under other method names: onSeekChanged on each change,
 * onSeekBarTouch on release.
 */
public interface SeekChangeListener extends app.seekbar.SeekChangeListener {
    void onSeekChanged(SeekEvent event);

    void onSeekBarTouch(IndicatorSeekBar indicatorSeekBar);

    @Override
    default void onSeeking(SeekParams seekParams) {
        // Only the progress value is passed into the new SeekEvent.
        onSeekChanged(new SeekEvent(seekParams.progress));
    }

    @Override
    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        onSeekBarTouch(seekBar);
    }
}
