/*
 * Starts an endless shake animation on InAppActivityNew's continue button, 2000 ms per cycle,
 * pivoting on the button's centre.
 */
package ads;

import com.ads.control.activity.InAppActivityNew;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ShakeButtonRunnable implements Runnable {
    public final InAppActivityNew activity;

    public ShakeButtonRunnable(InAppActivityNew inAppActivityNew) {
        this.activity = inAppActivityNew;
    }

    @Override
    public final void run() {
        InAppActivityNew inAppActivityNew = this.activity;
        // Width and height are read when this runs, so the button must already be laid out for the
        // pivot to be its centre; before layout both are 0.
        YoYo.with(Techniques.Shake).duration(2000).repeat(-1).pivot((float) (inAppActivityNew.continueButton.getWidth() / 2), (float) (inAppActivityNew.continueButton.getHeight() / 2)).repeatMode(-1).playOn(inAppActivityNew.continueButton);
    }
}
