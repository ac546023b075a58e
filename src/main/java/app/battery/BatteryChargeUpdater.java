/*
 * Runs one of three jobs on a BatteryInfoUpdater, chosen by the action code given at construction,
 * and keeps all of its state on that owner. Action 0 sets the clock origin from a stored charging
 * start or end time and posts the owner's refresh runnable right away. Action 1 shows the time
 * elapsed since that origin and the level change since the stored start or end level, then reposts
 * itself every second. Any other action ends the loading state and fades in the time-left views.
 */
package app.battery;

import android.os.BatteryManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.Locale;

public final class BatteryChargeUpdater implements Runnable {

    public final int action;

    public final BatteryInfoUpdater owner;

    public BatteryChargeUpdater(BatteryInfoUpdater owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // A positive plugType reads the stored charging-start time and zero reads the
                // charging-end time; a negative plugType leaves lastTick as it was.
                if (owner.plugType > 0) {
                    owner.lastTick = owner.settings
                            .getStaticLong("KEY_HISTORY_CHARGING_TIME_START");
                } else if (owner.plugType == 0) {
                    owner.lastTick = owner.settings
                            .getStaticLong("KEY_HISTORY_CHARGING_TIME_END");
                }
                // A missing or non-positive stored time falls back to now, so the clock starts
                // from 00:00:00.
                if (owner.lastTick <= 0L) {
                    owner.lastTick = System.currentTimeMillis();
                }
                // The handler is created only once and is shared with action 1, which reposts
                // through it.
                if (owner.refreshHandler == null) {
                    owner.refreshHandler = new Handler();
                }
                owner.refreshHandler.postDelayed(owner.refreshRunnable, 0);
                break;

            case 1:
                // Hours are not wrapped at 24. For example, 3725000 ms elapsed gives 3725 s, then
                // 62 min and 5 s, then 1 h and 2 min, shown as "01:02:05".
                int seconds =
                        (int) ((System.currentTimeMillis() - owner.lastTick) / 1000L);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                final int hours = minutes / 60;
                minutes = minutes % 60;
                String remain = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                owner.chronometerText.setText(remain);
                if (owner.plugType > 0) {
                    //  charging started
                    int startLevel = owner.settings
                            .getStaticInt("KEY_HISTORY_LEVEL_START_CHARGE");
                    // For example, a current level of 80 and a stored start level of 65 shows
                    // "+15%".
                    int change = owner.batteryLevel - startLevel;
                    owner.levelChangeText.setText(
                            String.format(Locale.getDefault(), change >= 0 ? "+%d%%" : "%d%%", change));
                    owner.levelChangeIcon.setImageResource(R.drawable.ic_battery_charging);
                } else if (owner.plugType == 0) {
                    // not charging
                    int endLevel = owner.settings
                            .getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE");
                    // While unplugged, the change is measured against the level stored when
                    // charging ended.
                    int change = owner.batteryLevel - endLevel;
                    owner.levelChangeText.setText(String.format(Locale.getDefault(),
                            change >= 0 ? "-%d%%" : "%d%%", owner.batteryLevel - endLevel));
                    owner.levelChangeIcon.setImageResource(R.drawable.ic_battery_change);
                }
                // Reposting this same runnable makes it a one-second ticker that keeps running
                // until the owner's refreshHandler is set to null.
                final Handler refreshHandler = owner.refreshHandler;
                if (refreshHandler != null) {
                    refreshHandler.postDelayed(this, 1000);
                }
                break;

            default:
                owner.stopped = false;
                owner.updateTimeRemaining(false);
                owner.loadingAnimation.setVisibility(View.GONE);
                final Animation mAnimFadeIn = AnimationUtils.loadAnimation(owner.activity, R.anim.anim_fade_in_200);
                owner.timeLeftContainer.setVisibility(View.VISIBLE);
                owner.timeLeftContainer.startAnimation(mAnimFadeIn);
                // A full battery hides only the time-left text; its container is still faded in.
                if (owner.chargeStatus == BatteryManager.BATTERY_STATUS_FULL) {
                    owner.timeLeftText.setVisibility(View.GONE);
                } else {
                    owner.timeLeftText.setVisibility(View.VISIBLE);
                    owner.timeLeftText.startAnimation(mAnimFadeIn);
                }
                // Removes any pending loading callback so it cannot run after the results are
                // shown.
                owner.loadingHandler.removeCallbacks(owner.loadingRunnable);
                break;
        }
    }
}
