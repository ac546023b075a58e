/*
 * Starts the next animation when the current one ends. The listener is attached to the animation
 * that is finishing. On its end it starts `next` on a view of `owner`, and `step` picks which
 * view.
 */
package app.animation;

import android.view.animation.Animation;

import app.welcome.WelcomeAnimator;

import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity;

/**
 * Chains the next animation when one ends. step 0 and 1 serve the splash (0: the name fades in
 * after the content, 1: the promotion text after the name); step 2 serves the welcome animator
 * (its message after its title).
 */
public final class AnimationEndListener3 implements Animation.AnimationListener {
    /**
     * Typed Object; onAnimationEnd casts it to the screen type that step selects.
     */
    public final Object owner;
    public final Animation next;
    public final int step;

    public AnimationEndListener3(Object owner, Animation next, int step) {
        this.owner = owner;
        this.next = next;
        this.step = step;
    }

    /**
     * Start and repeat are ignored, so a repeating animation starts next only when it finally
     * ends.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any step other than 0 and 1 takes the default branch, so owner must then be a
        // WelcomeAnimator. A step that does not match owner's type throws ClassCastException in
        // the cast.
        switch (step) {
            case 0:
                ((SplashScreenActivity) owner).nameText.startAnimation(next);
                break;
            case 1:
                ((SplashScreenActivity) owner).promoText.startAnimation(next);
                break;
            default:
                ((WelcomeAnimator) owner).messageText.startAnimation(next);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
