/*
 * One Runnable class serves many screens. The constructor pins a target and a kind, and run()
 * casts the target to the type that kind expects, so a kind paired with the wrong target fails
 * with ClassCastException. Each case does its work once and returns; only kind 20 posts itself
 * again, through the target's refreshHandler.
 */
package actions;

import android.view.View;

import ads2.BannerAdListener;
import app.ads2.PeriodicTimer;
import app.countdown.CountdownTimer;
import com.ads.control.activity.InAppActivityNew;
import com.ads.control.activity.ThankYouActivity;
import app.util.AppUtils;

import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;

/**
 * The app's posted-runnable dispatcher: kind picks the job and target's type. 15 fills the
 * purchase screen's prices once billing is ready, 16 closes the thank-you screen, 17 clears a
 * banner after too many clicks, 18 is a PeriodicTimer run (a tick, or the finish once timeout ms
 * have passed), 19 is a CountdownTimer tick, 20 the history screen's "since last charge" clock
 * (once a second while its refreshHandler lives), 22 turns the anti-theft fingerprint icon back
 * into its animation one second after a failed try.
 */
public final class DelayedClickAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((InAppActivityNew) target).setupPriceTexts();
                return;
            case 16:
                ((ThankYouActivity) target).finish();
                return;
            case 17: {
                BannerAdListener listener = (BannerAdListener) target;
                // requestLayout follows the removal so that the emptied container is measured
                // again.
                listener.container.removeAllViews();
                listener.container.requestLayout();
                return;
            }
            case 18: {
                PeriodicTimer timer = (PeriodicTimer) target;
                // A negative timeout never ends the timer: each run is one finished period.
                if (timer.timeout < 0) {
                    timer.onFinish();
                    return;
                }
                // Worked case: with timeout 3000, delay 1000 and counter starting at 0, the timer
                // ticks at counter 0, 1000 and 2000. The fourth run sees 3000, so it stops the
                // timer and then finishes.
                if (timer.counter >= timer.timeout) {
                    timer.stop();
                    timer.onFinish();
                    return;
                }
                timer.onTick();
                // counter grows only after a tick, so it holds the time already ticked.
                timer.counter += timer.delay;
                return;
            }
            case 19:
                ((CountdownTimer) target).tick();
                return;
            case 20: {
                ActivityBatteryHistory history = (ActivityBatteryHistory) target;
                // A null refreshHandler ends the once-a-second loop, because the run returns
                // without posting itself again.
                if (history.refreshHandler == null) {
                    return;
                }
                // Elapsed time is now minus lastChargeEndTime in milliseconds, for example 90000
                // for a charge that ended a minute and a half ago; it is stored in lastChargeLabel
                // before it is shown.
                history.lastChargeLabel = AppUtils.formatDuration(System.currentTimeMillis() - history.lastChargeEndTime);
                history.lastChargeText.setText(history.lastChargeLabel);
                history.refreshHandler.postDelayed(this, 1000L);
                return;
            }
            case 22: {
                AntiTheftActivity activity = (AntiTheftActivity) target;
                // The fingerprint image is hidden and the animation is shown and restarted in the
                // same run.
                activity.imgFingerprint.setVisibility(View.INVISIBLE);
                activity.mAnimateView.setVisibility(View.VISIBLE);
                activity.mAnimateView.playAnimation();
                return;
            }
            // Kinds without a case, such as 21, fall to default and do nothing.
            default:
        }
    }
}
