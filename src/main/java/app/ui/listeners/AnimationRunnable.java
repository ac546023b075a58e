/*
 * A Runnable for the settings screen that does one of two jobs by index. Index 0 resumes the flow
 * after an ad through continueAfterAd. Every other index plays the highlight animation on the row
 * chosen by the activity's highlightSetting. The animation gets an AnimationEndListener2 bound to
 * the activity, and the highlight view is made visible before its animation starts.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.animation.AnimationEndListener2;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;

public final class AnimationRunnable implements Runnable {

    public final int index;
    public final SettingActivity activity;

    public AnimationRunnable(SettingActivity receiver, int index) {
        this.index = index;
        this.activity = receiver;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                int noHighlight = SettingActivity.NO_HIGHLIGHT;
                this.activity.continueAfterAd();
                break;
            default:
                SettingActivity settings = this.activity;
                noHighlight = SettingActivity.NO_HIGHLIGHT;
                Animation animation = AnimationUtils.loadAnimation(settings.getApplicationContext(), R.anim.anim_highlight);
                animation.setAnimationListener(new AnimationEndListener2(settings, 1));
                // A highlightSetting of 0 picks the charging monitor row and 1 picks the charging
                // history row. Any other value loads the animation but shows and starts nothing.
                switch (settings.highlightSetting) {
                    case 0:
                        settings.monitorChargingHighlight.setVisibility(View.VISIBLE);
                        settings.monitorChargingHighlight.startAnimation(animation);
                        break;
                    case 1:
                        settings.chargingHistoryHighlight.setVisibility(View.VISIBLE);
                        settings.chargingHistoryHighlight.startAnimation(animation);
                        break;
                }
        }
    }
}
