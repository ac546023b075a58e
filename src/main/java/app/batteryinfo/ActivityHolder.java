/*
 * Listens to two animations of the smart charging screen, told apart by kind, and reacts only to
 * their end. A finishing activity stops both paths. kind 0 hands its follow-up to a
 * DeferredActionRunner with code 9. Every other kind shows an interstitial.
 */
package app.batteryinfo;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import ads2.AdsManager;
import ads2.DeferredActionRunner;

import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;

/**
 * Animation ends of the smart charging screen: 0 (the profile panel has faded out) shows the done
 * view and fades the scan layout out 150 ms later; 1 (that fade has ended) goes to the result page
 * through an interstitial, whose end applies the profile (SmartChargingCallback).
 */
public final class ActivityHolder implements Animation.AnimationListener {
    public final SmartChargingActivity activity;
    public final int kind;

    public ActivityHolder(SmartChargingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            activity.chargingBoostInfoView.clearAnimation();
            activity.animationDoneView.setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread, and animation callbacks arrive on the UI
            // thread, so the deferred step runs there 150 ms later.
            new Handler().postDelayed(new DeferredActionRunner(activity, 9), 150L);
            return;
        }
        // Every kind other than 0 lands here. What follows the interstitial, clicked or not, is
        // left entirely to SmartChargingCallback.
        AdsManager.getInstance().tryShowInterstitial(new SmartChargingCallback(activity));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
