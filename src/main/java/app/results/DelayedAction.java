/*
 * ResultsPanel posts this runnable to stage the result screen: kind 0 reveals the ad card, and any
 * other kind reveals the two home buttons.
 */
package app.results;

import android.view.View;
import android.view.animation.AnimationUtils;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/**
 * The delayed steps of ResultsPanel.showResult: 0 shows the native ad card that was loaded for the
 * result, 1 brings in the home buttons.
 */
public final class DelayedAction implements Runnable {
    public final ResultsPanel panel;
    public final int kind;

    public DelayedAction(ResultsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            panel.nativeAdCard.setVisibility(View.VISIBLE);
            // The card is made visible before its animation starts, so the slide-up is seen from
            // its first frame.
            panel.nativeAdCard.startAnimation(AnimationUtils.loadAnimation(panel.activity, R.anim.anim_move_up_long));
            return;
        }
        panel.homeButton.setVisibility(View.VISIBLE);
        panel.homeButton2.setVisibility(View.VISIBLE);
        // Only the first home button is animated; the second one simply appears.
        panel.homeButton.startAnimation(AnimationUtils.loadAnimation(panel.activity, R.anim.anim_fade_in));
    }
}
