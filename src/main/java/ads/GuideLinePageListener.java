/*
 * Keeps GuideLineActivity's buttons in step with the selected guide page. Each selection stores
 * the position in currentPage, which GuideLineClickListener reads when it advances pages. The last
 * page (position 2) swaps the next button for one of two finish buttons chosen by remote config,
 * and earlier pages bring the next button back.
 */
package ads;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ads.control.activity.GuideLineActivity;

import config.RemoteConfig;

public final class GuideLinePageListener implements ViewPager.OnPageChangeListener {
    public final GuideLineActivity activity;

    public GuideLinePageListener(GuideLineActivity guideLineActivity) {
        this.activity = guideLineActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        GuideLineActivity guideLineActivity = this.activity;
        guideLineActivity.currentPage = position;
        // Position 2 is the last of the three pages built by GuideLinePagerAdapter.
        if (position == 2) {
            guideLineActivity.viewPager.setSwipeEnabled(true);
            // The guideline_show_button_full remote flag picks the finish button, so exactly one
            // of fullButton and normalButton is visible on the last page.
            if (RemoteConfig.getInstance().getBoolean("guideline_show_button_full")) {
                guideLineActivity.fullButton.setVisibility(View.VISIBLE);
                guideLineActivity.normalButton.setVisibility(View.GONE);
            } else {
                guideLineActivity.fullButton.setVisibility(View.GONE);
                guideLineActivity.normalButton.setVisibility(View.VISIBLE);
            }
            guideLineActivity.nextButton.setVisibility(View.GONE);
            guideLineActivity.lastPageView.setVisibility(View.VISIBLE);
            guideLineActivity.optionalView.setVisibility(View.GONE);
            return;
        }
        guideLineActivity.fullButton.setVisibility(View.GONE);
        guideLineActivity.normalButton.setVisibility(View.GONE);
        guideLineActivity.nextButton.setVisibility(View.VISIBLE);
        guideLineActivity.lastPageView.setVisibility(View.GONE);
        // optionalView is shown again only when G() returns false; otherwise it keeps the
        // visibility it already had, including the GONE set on the last page.
        if (!com.bumptech.glide.c.G()) {
            guideLineActivity.optionalView.setVisibility(View.VISIBLE);
        }
    }
}
