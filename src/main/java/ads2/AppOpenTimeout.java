/*
 * Timer that initApplovin starts while an AppLovin initialization is already running, so that
 * initApplovin can be retried once it ends.
 */
package ads2;

import android.content.ContextWrapper;

import app.ads2.PeriodicTimer;

public final class AppOpenTimeout extends PeriodicTimer {
    public final AppOpenAdManager manager;
    public final ContextWrapper context;

    public AppOpenTimeout(AppOpenAdManager appOpenAdManager, ContextWrapper context) {
        super(100L, -1L);
        this.manager = appOpenAdManager;
        this.context = context;
    }

    @Override // app.ads2.PeriodicTimer
    public final void onTick() {
    }

    @Override // app.ads2.PeriodicTimer
    public final void onFinish() {
        AppOpenAdManager appOpenAdManager = this.manager;
        // Returns while applovinInitStarted is still set. Once it clears, the timer is stopped,
        // counter is reset, and initApplovin is retried with the saved context.
        if (appOpenAdManager.adOpenManager.applovinInitStarted) {
            return;
        }
        stop();
        stop();
        counter = 0L;
        appOpenAdManager.initApplovin(this.context);
    }
}
