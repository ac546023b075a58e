/*
 * A plain holder whose single method is called when the count reaches zero. It swaps the countdown
 * text for the image and starts that image's frame animation, tinted with the warning colour.
 */
package app.batteryinfo;

import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;

/**
 * When the alert countdown reaches 0 the alarm rings, so the count gives way to the animated
 * unplug image, as startUnlockAlerts shows it while the alarm runs.
 */
public final class AntiTheftCountdownListener {
    public final AntiTheftActivity activity;

    public AntiTheftCountdownListener(AntiTheftActivity activity) {
        this.activity = activity;
    }

    public final void onCountdownFinished() {
        AntiTheftActivity activity = this.activity;
        // INVISIBLE, not GONE, keeps the text's space, so the layout does not move when the image
        // appears.
        activity.tvTimeOut.setVisibility(View.INVISIBLE);
        activity.imgTimeOut.setVisibility(View.VISIBLE);
        activity.imgTimeOut.setBackgroundResource(R.drawable.animation_unplug);
        // getBackground returns the drawable just set, and the cast requires animation_unplug to
        // be an animation list; any other drawable type throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) activity.imgTimeOut.getBackground();
        animationDrawable.start();
        // MULTIPLY tints every frame with the warning colour; the filter is applied after start on
        // the same drawable.
        animationDrawable.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.color_warning), PorterDuff.Mode.MULTIPLY);
    }
}
