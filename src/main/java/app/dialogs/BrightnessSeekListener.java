/*
 * Records each seek bar move on the shared DialogHelper and recolors its icon and label to the
 * neutral color.
 */
package app.dialogs;

import seekbar.SeekChangeListener;
import seekbar.SeekEvent;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

/**
 * The brightness dialog's seek bar (a_2 kind 17): moving it picks that level, so "auto" (1000) is
 * left and its icon and label turn neutral, as DialogActionClickListener action 4 does.
 */
public final class BrightnessSeekListener implements SeekChangeListener {
    public final DialogHelper dialogHelper;

    public BrightnessSeekListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onSeekChanged(SeekEvent event) {
        DialogHelper helper = this.dialogHelper;
        // Writing progress replaces the auto value 1000 that the helper may hold, so auto is no
        // longer selected.
        helper.progress = event.progress;
        helper.icon.setColorFilter(helper.activity.getResources().getColor(R.color.color_icon_2));
        helper.label.setTextColor(helper.activity.getResources().getColor(R.color.color_icon_2));
    }

    /**
     * Touch events need no handling; only value changes matter here.
     */
    @Override
    public void onSeekBarTouch(IndicatorSeekBar indicatorSeekBar) {
    }
}
