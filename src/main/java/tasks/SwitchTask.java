/*
 * A Runnable that asks the AppLovin helper to load a banner into the container, unless the
 * activity is already destroyed.
 */
package tasks;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import ads2.AppLovinAdHelper;

/** Kind 27: after a failed AdMob banner, the container gets an AppLovin banner instead. */
public final class SwitchTask implements Runnable {
    public final View adView;
    public final Activity activity;
    public final RelativeLayout container;
    public final int kind;

    public SwitchTask(View adView, Activity activity, RelativeLayout container, int kind) {
        this.adView = adView;
        this.activity = activity;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The check happens when the task runs, not when it is posted, because the activity may be
        // destroyed in between.
        if (!activity.isDestroyed()) {
            AppLovinAdHelper.getInstance().initAndLoadBanner(activity, container);
        }
    }
}
