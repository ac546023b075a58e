/*
 * A PeriodicTimer with two roles, set by the constructor used. Built for an AdAppearActivity (kind
 * 0, passing 500 and 1500), it posts DispatchRunnable kind 28 to that activity's UI thread on each
 * tick and does nothing at finish. Built for an AppOpenAdManager (kind 1, passing 1000 and -1), it
 * ignores ticks, and each finish counts one more wait against the open_waiting remote limit. If an
 * AdMob or AppLovin open ad is ready, it stops the manager's countdown and hands off to the
 * current activity's UI thread. Once the limit is passed, or both loads ended without an ad after
 * an AppLovin request, it stops the countdown and reports failure.
 */
package ads;

import android.util.Log;

import ads2.AdOpenManager;
import ads2.AppOpenAdManager;
import ads2.DeferredActionRunner;

import com.ads.control.activity.AdAppearActivity;

import config.RemoteConfig;

import tasks.DispatchRunnable;

import app.ads2.PeriodicTimer;

public final class OpenAdTimer extends PeriodicTimer {
    public final int kind;
    public final Object owner;

    public OpenAdTimer(AdAppearActivity adAppearActivity) {
        super(500, 1500);
        this.kind = 0;
        this.owner = adAppearActivity;
    }

    private final void cancelTimers() {
    }

    private final void resetTimers() {
    }

    @Override
    public final void onTick() {
        switch (this.kind) {
            case 0:
                ((AdAppearActivity) this.owner).runOnUiThread(new DispatchRunnable(this, 28));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                return;
            default:
                AppOpenAdManager manager = (AppOpenAdManager) this.owner;
                Log.d("ads.debug", "TimerWaitingOpenLoading: Count second : " + manager.adOpenManager.initAttempts);
                // initAttempts is incremented before the comparison: starting from 0 with
                // open_waiting at 3, the first three finishes stay within the wait and the fourth
                // reaches the failure path below.
                if (++manager.adOpenManager.initAttempts <= RemoteConfig.getInstance().getLong("open_waiting")) {
                    if (!manager.isAdmobAdAvailable() && !manager.isApplovinAdAvailable()) {
                        // With no ad ready, failure is reported early only when neither network is
                        // still loading and an AppLovin request was made; otherwise the wait
                        // continues to the next finish.
                        if (!manager.admobLoading && !manager.applovinLoading && manager.applovinRequested) {
                            // Clearing applovinRequested stops this early-failure branch from
                            // matching again.
                            manager.applovinRequested = false;
                            PeriodicTimer activeTimer = manager.countdown;
                            if (activeTimer != null) {
                                activeTimer.stop();
                                manager.countdown.stop();
                                // The countdown is stopped, its counter zeroed and the reference
                                // dropped, so a later check sees no active timer.
                                manager.countdown.counter = 0;
                                manager.countdown = null;
                            }
                            manager.notifyFailure();
                            return;
                        }
                        return;
                    } else {
                        PeriodicTimer activeTimer = manager.countdown;
                        if (activeTimer != null) {
                            activeTimer.stop();
                            manager.countdown.stop();
                            manager.countdown.counter = 0;
                            manager.countdown = null;
                        }
                        // An ad is available, so control passes to DeferredActionRunner kind 0 on
                        // the current activity's UI thread.
                        AdOpenManager.instance.getCurrentActivity().runOnUiThread(new DeferredActionRunner(this, 0));
                        return;
                    }
                }
                // Reached only once initAttempts exceeds open_waiting.
                PeriodicTimer activeTimer = manager.countdown;
                if (activeTimer != null) {
                    activeTimer.stop();
                    manager.countdown.stop();
                    manager.countdown.counter = 0;
                    manager.countdown = null;
                }
                manager.notifyFailure();
                return;
        }
    }

    public OpenAdTimer(AppOpenAdManager appOpenAdManager) {
        super(1000, -1);
        this.kind = 1;
        this.owner = appOpenAdManager;
    }
}
