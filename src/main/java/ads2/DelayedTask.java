/*
 * Runnable whose action code picks one deferred AdOpenManager step: 0 clears the temporary
 * do-not-show flag, 1 may show an app open ad, 2 marks AppLovin init as no longer in progress, and
 * any other code finishes the current activity if its class name contains AdActivity.
 */
package ads2;

import android.util.Log;

import ads.BaseAdActivity;
import config.RemoteConfig;
import requests.AdRequestParams;

public final class DelayedTask implements Runnable {
    public final int action;
    public final AdOpenManager manager;

    public DelayedTask(AdOpenManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                manager.setDoNotShowAdsTempOutSite(false);
                return;
            case 1: {
                AdOpenManager manager = this.manager;
                Log.d("dev.tag", "AdOpenManager onStart: OpenAd = Class: " + (manager.getCurrentActivity() == null ? null : manager.getCurrentActivity().getClass()) + " / doNotShopAdsTempOutSite = " + manager.doNotShowAdsTempOutSite);
                // Shows only when the flag is clear, the current activity is a BaseAdActivity
                // whose class name has none of the listed names, and more than inter_distance
                // seconds have passed since lastAdShownMs. Example: inter_distance 30 needs a gap
                // over 30000 ms.
                if (!manager.doNotShowAdsTempOutSite && manager.getCurrentActivity() != null && (manager.getCurrentActivity() instanceof BaseAdActivity)) {
                    AppOpenAdManager appOpenAdManager = manager.appOpenManager;
                    if (appOpenAdManager != null && !manager.getCurrentActivity().getClass().toString().contains("Splash") && !manager.getCurrentActivity().getClass().toString().contains("AdAppearActivity") && !manager.getCurrentActivity().getClass().toString().contains("InAppActivity") && !manager.getCurrentActivity().getClass().toString().contains("InAppActivityNew") && System.currentTimeMillis() - manager.lastAdShownMs > RemoteConfig.getInstance().getLong("inter_distance") * 1000L) {
                        try {
                            Log.i("dev.tag", "AdOpenManager onStart: OpenAd Showing");
                            AdRequestParams requestParams = new AdRequestParams(2);
                            // Exceptions from requestShow are caught, so a failed show request
                            // does not leave the runnable.
                            appOpenAdManager.requestShow(requestParams, false);
                        } catch (Exception ignored) {
                        }

                    }
                }
                return;
            }
            case 2:
                manager.applovinInitStarted = false;
                Log.i("dev.tag", "AppLovin Init SDK Done");
                return;
            default:
                AdOpenManager manager = this.manager;
                manager.getClass();
                try {
                    // A null current activity throws here and is caught, so nothing happens.
                    if (manager.getCurrentActivity().getClass().toString().contains("AdActivity")) {
                        manager.getCurrentActivity().finish();
                    }
                } catch (Exception ignored) {
                }
        }
    }
}
