/*
 * Starts an AppLovin interstitial load through AppLovinAdHelper. Every mode makes the same
 * initAndLoadInterstitial call and differs only in error handling. Modes 0 and 3 and the default
 * catch and drop any exception. Modes 1 and 2 let an exception reach whoever runs the task.
 * InterstitialCallback posts mode 1 after an AdMob load failure, and BannerAdListener2 posts mode
 * 3 when the session click limit is reached.
 */
package ads2;

import android.app.Activity;

public final class DelayedAdTask implements Runnable {
    public final int mode;
    public final Activity activity;

    public DelayedAdTask(Activity activity, int i5) {
        this.mode = i5;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Activity activity = this.activity;
                try {
                    AppLovinAdHelper.getInstance().initAndLoadInterstitial(activity);
                    return;
                } catch (Exception e5) {
                    return;
                }
            // There is no try here, unlike modes 0 and 3, so an exception reaches the handler that
            // ran this task.
            case 1:
                AppLovinAdHelper.getInstance().initAndLoadInterstitial(this.activity);
                return;
            case 2:
                AppLovinAdHelper.getInstance().initAndLoadInterstitial(this.activity);
                return;
            case 3:
                Activity activity2 = this.activity;
                try {
                    AppLovinAdHelper.getInstance().initAndLoadInterstitial(activity2);
                    return;
                } catch (Exception e6) {
                    return;
                }
            default:
                Activity activity3 = this.activity;
                try {
                    AppLovinAdHelper.getInstance().initAndLoadInterstitial(activity3);
                    return;
                } catch (Exception e7) {
                    return;
                }
        }
    }
}
