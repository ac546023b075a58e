/*
 * Counts down from startCount, updating the text view on each tick and calling the listener once
 * zero has been shown.
 */
package app.countdown;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.TextView;

import actions.DelayedClickAction;

import app.batteryinfo.AntiTheftCountdownListener;

import java.util.Locale;

/**
 * A seconds countdown shown in a TextView. Its owner posts tickRunnable once per second; each tick
 * shows currentCount with the shrink-and-fade animation and counts down, and the tick that shows
 * 0 tells the listener.
 */
public final class CountdownTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DelayedClickAction tickRunnable = new DelayedClickAction(this, 19);
    public final TextView textView;
    public final int startCount;
    public int currentCount;
    public AntiTheftCountdownListener listener;
    public Animation animation;

    public CountdownTimer(TextView textView, int startCount) {
        this.textView = textView;
        this.startCount = startCount;
        this.currentCount = startCount;
    }

    public final void tick() {
        int count = currentCount;
        textView.setText(String.format(Locale.getDefault(), "%d", count));
        // The animation is optional; without one, a tick only changes the text.
        if (animation != null) {
            textView.startAnimation(animation);
        }
        // Counting goes on below zero: with startCount 3, ticks show 3, 2, 1, 0, and a further
        // tick shows -1 and calls the listener again, so stopping the posts is up to the owner.
        currentCount = count - 1;
        if (count <= 0 && listener != null) {
            listener.onCountdownFinished();
        }
    }
}
