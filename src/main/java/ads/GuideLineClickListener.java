/*
 * Routes clicks on the three-page guide screen to GuideLineActivity, with the action chosen by the
 * kind code fixed at construction: 0 advances the page, 1 calls handleAction, and any other value
 * forwards the click to fullButton.
 */
package ads;

import android.view.View;

import com.ads.control.activity.GuideLineActivity;

import tasks.DispatchRunnable;

public final class GuideLineClickListener implements View.OnClickListener {
    public final int kind;
    public final GuideLineActivity activity;

    public GuideLineClickListener(GuideLineActivity guideLineActivity, int kind) {
        this.kind = kind;
        this.activity = guideLineActivity;
    }

    @Override
    public final void onClick(View view) {
        GuideLineActivity guideLineActivity = this.activity;
        switch (this.kind) {
            case 0:
                int page = guideLineActivity.currentPage;
                // Pages are numbered 0 to 2, so a click on page 2 does nothing; from page 1, for
                // example, currentPage becomes 2.
                if (page < 2) {
                    guideLineActivity.currentPage = page + 1;
                    // The work after the increment runs later on the view pager's message queue,
                    // through DispatchRunnable kind 29.
                    guideLineActivity.viewPager.post(new DispatchRunnable(guideLineActivity, 29));
                    return;
                }
                return;
            case 1:
                guideLineActivity.handleAction();
                return;
            default:
                guideLineActivity.fullButton.performClick();
                return;
        }
    }
}
