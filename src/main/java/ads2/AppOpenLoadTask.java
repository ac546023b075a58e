/*
 * Deferred step that restarts app-open loading through the AppOpenAdManager held in an
 * ObjectHolder. Kind 1 calls initApplovin with the application context; every other kind calls
 * loadAd2 with AdOpenManager's current activity.
 */
package ads2;

import android.app.Activity;

import holder.ObjectHolder;

public final class AppOpenLoadTask implements Runnable {
    public final int kind;
    public final ObjectHolder holder;

    public AppOpenLoadTask(ObjectHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ObjectHolder objectHolder = this.holder;
                // Needs AdOpenManager.instance to be set. If no activity is recorded, loadAd2
                // receives null and returns without loading.
                Activity activity = AdOpenManager.instance.getCurrentActivity();
                ((AppOpenAdManager) objectHolder.value).loadAd2(activity);
                return;
            case 1:
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.holder.value;
                appOpenAdManager.initApplovin(appOpenAdManager.application);
                return;
            default:
                ObjectHolder objectHolder2 = this.holder;
                Activity currentActivity = AdOpenManager.instance.getCurrentActivity();
                ((AppOpenAdManager) objectHolder2.value).loadAd2(currentActivity);
                return;
        }
    }
}
