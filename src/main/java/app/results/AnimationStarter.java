/*
 * Posted by the smart charging screen; kind chooses between the optimisation count and the
 * confirm-or-skip step, and both read and write the shared ChargingSettings object.
 */
package app.results;

import android.animation.ValueAnimator;

import app.animation.StateAnimListener;

import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;

import java.util.Locale;

/**
 * The two steps of the smart charging flow. 0 runs the optimisation count (0 to 100% in the scan
 * text), whose end (StateAnimListener) hides the animation and shows the profile. 1 follows
 * confirm or skip: a confirmed profile takes the target switch states as the ones to apply and
 * is marked for restoreSystemSettings, then the profile panel is hidden.
 */
public final class AnimationStarter implements Runnable {
    public final ChargingSettings settings;
    public final int kind;

    public AnimationStarter(ChargingSettings settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChargingSettings settings = this.settings;
        // The runnable is posted and may run after the screen has started finishing, so it touches
        // nothing in that case.
        if (settings.activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            ValueAnimator counter = ValueAnimator.ofInt(0, 100);
            // The count goes from 0 to 100 in 3000 ms, so each percent takes about 30 ms; the text
            // reads, for example, 42%.
            counter.setDuration(3000L);
            counter.addUpdateListener(animator -> settings.scanPercentText.setText(String.format(Locale.getDefault(), "%d%%", (Integer) animator.getAnimatedValue())));
            // StateAnimListener kind 4 receives the settings, so the end of the count can switch
            // between the panels.
            counter.addListener(new StateAnimListener(settings, 4));
            counter.start();
            return;
        }
        // A skip leaves confirmed false, so the earlier WasEnabled values and restoreNeeded stay
        // as they were.
        if (settings.confirmed) {
            settings.wifiWasEnabled = settings.wifiActive;
            settings.bluetoothWasEnabled = settings.bluetoothActive;
            settings.syncWasEnabled = settings.syncActive;
            // Set only after all three flags have been copied, marking that the system states are
            // to be put back later.
            settings.restoreNeeded = true;
        }
        ((SmartChargingActivity) settings.activity).hideBoostInfo();
    }
}
