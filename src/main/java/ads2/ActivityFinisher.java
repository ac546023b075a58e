/*
 * Runnable that finishes the activity held in AppOpenAdManager.currentActivity and clears that
 * field. notifyFailure posts kind 0 and notifySuccess posts kind 1, each 200 ms after the callback
 * fires, and both kinds do the same thing.
 */
package ads2;

import android.app.Activity;

public final class ActivityFinisher implements Runnable {
    public final int kind;
    public final AppOpenAdManager manager;

    public ActivityFinisher(AppOpenAdManager appOpenAdManager, int kind) {
        this.kind = kind;
        this.manager = appOpenAdManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AppOpenAdManager appOpenAdManager = this.manager;
                Activity activity = appOpenAdManager.currentActivity;
                if (activity != null) {
                    activity.finish();
                    // Clearing the field stops a second queued finisher from calling finish on the
                    // same activity.
                    appOpenAdManager.currentActivity = null;
                    return;
                }
                return;
            default:
                AppOpenAdManager appOpenAdManager2 = this.manager;
                Activity activity2 = appOpenAdManager2.currentActivity;
                if (activity2 != null) {
                    activity2.finish();
                    appOpenAdManager2.currentActivity = null;
                    return;
                }
                return;
        }
    }
}
