package com.vungle.ads.internal.ui;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import ads2.AdsManager;
import ads2.AppLovinAdHelper;
import ads2.AppOpenAdManager;
import ads2.AppOpenLoadCallback;
import app.ads.AdCallbackHolder;
import app.welcome.WelcomeAnimator;

/**
 * The app's posted steps (the package is the code's own naming); kind picks the step and the
 * types of first and second. 8: the home's goodbye title fades in (its end fades in the message,
 * AnimationEndListener3 step 2). 9: an AdMob app-open load failed, so AppLovin's is tried. 10: an
 * AppLovin app-open load failed (first is its AdCallbackHolder), so its loading flag clears.
 * 11: the ad SDKs are up, so the first interstitial loads. 12: a banner container gets an AppLovin
 * banner. 13: a banner clicked too often is taken down.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((WelcomeAnimator) first).titleText.startAnimation((Animation) second);
                return;
            case 9:
                ((AppOpenLoadCallback) first).manager.initApplovin((ContextWrapper) second);
                return;
            case 10:
                ((AppOpenAdManager) ((AdCallbackHolder) first).target).applovinLoading = false;
                return;
            case 11:
                ((AdsManager) first).loadInterstitial((Activity) second);
                return;
            case 12:
                AppLovinAdHelper.getInstance().initAndLoadBanner((Activity) first, (RelativeLayout) second);
                return;
            case 13: {
                RelativeLayout container = (RelativeLayout) first;
                container.removeAllViews();
                container.requestLayout();
                return;
            }
            default:
        }
    }
}
