/*
 * Keeps the detail panel's header in step with the pager. Each selection stores the page index,
 * rewrites the date and passes two of the panel's six float arrays to updateValueTexts.
 */
package app.batteryinfo;

import androidx.viewpager.widget.ViewPager;

import time.DateUtils;

/**
 * Page changes of the monitor's three-day chart pagers (0 the day before yesterday, 1 yesterday,
 * 2 today): the date and the min, max and average follow the page shown.
 */
public final class PanelPageChangeListener implements ViewPager.OnPageChangeListener {
    public final BatteryInfoDetailPanel panel;

    public PanelPageChangeListener(BatteryInfoDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected(int position) {
        BatteryInfoDetailPanel panel = this.panel;
        // Holds the index of the page last selected, written before any text changes.
        panel.pageState = position;
        if (position == 0) {
            panel.dateText.setText(DateUtils.beforeYesterdayKey(true));
            panel.updateValueTexts(panel.sampleFloats, panel.summaryFloats);
        } else if (position == 1) {
            panel.dateText.setText(DateUtils.yesterdayKey(true));
            panel.updateValueTexts(panel.rawFloats, panel.trendFloats);
        } else {
            // Any position other than 0 or 1 falls here, so every later page would show today's
            // date and values.
            panel.dateText.setText(DateUtils.todayKey(true));
            panel.updateValueTexts(panel.minMaxFloats, panel.averageFloats);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
