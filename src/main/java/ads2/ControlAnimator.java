/*
 * Starts an endless YoYo animation on a LinearLayout, chosen by animationType. Types 0 and 2 pulse
 * with a 2000 ms cycle. Type 1 and every other value bounce with a 1000 ms cycle. Each animation
 * pivots on the centre of the view.
 */
package ads2;

import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ControlAnimator implements Runnable {
    public final int animationType;
    public final LinearLayout target;

    public ControlAnimator(LinearLayout linearLayout, int i5) {
        this.animationType = i5;
        this.target = linearLayout;
    }

    /**
     * The pivot comes from getWidth() and getHeight(), which are 0 before the view is laid out, so
     * running this too early puts the pivot at the top-left corner.
     */
    @Override
    public final void run() {
        switch (this.animationType) {
            case 0:
                YoYo.AnimationComposer duration = YoYo.with(Techniques.Pulse).duration(2000L);
                // A repeat of -1 keeps the animation looping until it is stopped elsewhere.
                duration.repeat(-1);
                // Halving the size gives the centre; a 300 by 120 px layout pivots at (150, 60).
                YoYo.AnimationComposer pivot = duration.pivot(this.target.getWidth() / 2.0f, this.target.getHeight() / 2.0f);
                pivot.repeatMode(-1);
                pivot.playOn(this.target);
                return;
            case 1:
                YoYo.AnimationComposer duration2 = YoYo.with(Techniques.Bounce).duration(1000L);
                duration2.repeat(-1);
                YoYo.AnimationComposer pivot2 = duration2.pivot(this.target.getWidth() / 2.0f, this.target.getHeight() / 2.0f);
                pivot2.repeatMode(-1);
                pivot2.playOn(this.target);
                return;
            case 2:
                YoYo.AnimationComposer duration3 = YoYo.with(Techniques.Pulse).duration(2000L);
                duration3.repeat(-1);
                YoYo.AnimationComposer pivot3 = duration3.pivot(this.target.getWidth() / 2.0f, this.target.getHeight() / 2.0f);
                pivot3.repeatMode(-1);
                pivot3.playOn(this.target);
                return;
            default:
                YoYo.AnimationComposer duration4 = YoYo.with(Techniques.Bounce).duration(1000L);
                duration4.repeat(-1);
                YoYo.AnimationComposer pivot4 = duration4.pivot(this.target.getWidth() / 2.0f, this.target.getHeight() / 2.0f);
                pivot4.repeatMode(-1);
                pivot4.playOn(this.target);
                return;
        }
    }
}
