/*
 * onCreate builds an OpenAdTimer on this activity and starts it; showAd, a one-shot step, stops
 * that timer and shows the ad chosen by the "type" extra, and onDestroy stops the timer again
 * whichever way the screen closes.
 */
package com.ads.control.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ads.OpenAdTimer;
import ads2.AdOpenManager;
import ads2.AdsManager;
import ads2.AppLovinAdHelper;
import ads2.AppOpenAdManager;

/**
 * Shows the full-screen ad its starter asked for (extra "type": "inter" for AdsManager's
 * interstitial, "open" for the app-open ad) on the first tick of its timer, then closes. With no ad
 * held, the waiting callback hears false at once and the screen closes.
 */
public class AdAppearActivity extends AppCompatActivity {
    public OpenAdTimer timer;
    public boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timer = new OpenAdTimer(this);
        timer.start();
    }

    public final void showAd() {
        // The shown flag lets the body run at most once, however often showAd is called; a
        // finishing screen shows nothing and leaves shown false.
        if (shown || isFinishing()) {
            return;
        }
        shown = true;
        timer.stop();
        // Comparing from the literal side means a missing type extra is no error: it simply takes
        // the interstitial path below.
        if ("open".equals(getIntent().getStringExtra("type"))) {
            AppOpenAdManager manager = AdOpenManager.instance.appOpenManager;
            // The manager finishes this screen once the ad is done with.
            manager.currentActivity = this;
            // The AdMob ad is used only when available and c.p("admob_disable_session") returns
            // false; otherwise AppLovin is tried, and with neither the failure is reported.
            if (manager.isAdmobAdAvailable() && !com.bumptech.glide.c.p("admob_disable_session")) {
                manager.admobAd.show(this);
            } else if (manager.isApplovinAdAvailable()) {
                manager.displayAd();
            } else {
                manager.notifyFailure();
            }
            // This branch returns without calling finish; only the interstitial path closes the
            // screen here.
            return;
        }
        AdsManager manager = AdsManager.getInstance();
        if (manager.interstitial != null && !com.bumptech.glide.c.p("admob_disable_session")) {
            manager.interstitial.show(this);
        } else {
            AppLovinAdHelper.getInstance().showInterstitial(this, manager.interstitialCallback);
        }
        // finish runs straight after the show call on both interstitial paths, whether the AdMob
        // or the AppLovin one was taken.
        finish();
    }

    @Override
    protected void onDestroy() {
        timer.stop();
        super.onDestroy();
    }
}
