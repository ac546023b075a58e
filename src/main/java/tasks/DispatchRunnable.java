/*
 * A UI runnable whose kind decides both how target is cast and which action runs.
 */
package tasks;

import com.ads.control.activity.AdAppearActivity;
import com.ads.control.activity.GuideLineActivity;

import ads.OpenAdTimer;

/**
 * Work posted to a UI thread. Kind 28: a tick of AdAppearActivity's timer shows the ad. Kind 29:
 * the guide's pager moves to the activity's current page.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 28 takes the guide branch, so target must then be a
        // GuideLineActivity, or the cast throws ClassCastException.
        if (kind == 28) {
            ((AdAppearActivity) ((OpenAdTimer) target).owner).showAd();
        } else {
            GuideLineActivity activity = (GuideLineActivity) target;
            // currentPage is read when the task runs, not when it is posted, so the latest page is
            // the one shown.
            activity.viewPager.setCurrentItem(activity.currentPage);
        }
    }
}
