/*
 * A FragmentPagerAdapter with three fixed pages. getItem builds the chart fragments for the
 * adapter's type, gives each one the shared TextStyler and returns the fragment for the requested
 * day. Each chart family names its styler field differently, so every case assigns its own field.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chart.BeforeYesterdayCurrentChartFragment;
import app.chart.BeforeYesterdayLevelChartFragment;
import app.chart.BeforeYesterdayPowerChartFragment;
import app.chart.BeforeYesterdayTemperatureChartFragment;
import app.chart.BeforeYesterdayVoltageChartFragment;
import app.chart.TodayCurrentChartFragment;
import app.chart.TodayLevelChartFragment;
import app.chart.TodayPowerChartFragment;
import app.chart.TodayTemperatureChartFragment;
import app.chart.TodayVoltageChartFragment;
import app.chart.YesterdayCurrentChartFragment;
import app.chart.YesterdayLevelChartFragment;
import app.chart.YesterdayPowerChartFragment;
import app.chart.YesterdayTemperatureChartFragment;
import app.chart.YesterdayVoltageChartFragment;
import app.util.TextStyler;

/**
 * The three-day pager of one monitor card: page 0 the day before yesterday, 1 yesterday, 2 today. The type
 * picks the chart: 0 charging speed (W), 1 current, 2 level, 3 temperature, 4 voltage.
 */
public final class ChartPagerAdapter extends FragmentPagerAdapter {
    /**
     * The same instance is handed to every fragment this adapter creates, never copied.
     */
    public final TextStyler styler;
    public final int type;

    public ChartPagerAdapter(FragmentManager fragmentManager, TextStyler styler, int type) {
        // With this behavior only the visible page's fragment is resumed, and neighbouring pages
        // stay started. Work tied to onResume therefore runs only for the day on screen.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.styler = styler;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Fixed at one page per day, whatever the type.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment is stored for that position, so
        // each page's fragment is normally built once.
        switch (type) {
            case 0: {
                TodayPowerChartFragment today = new TodayPowerChartFragment();
                YesterdayPowerChartFragment yesterday = new YesterdayPowerChartFragment();
                BeforeYesterdayPowerChartFragment before = new BeforeYesterdayPowerChartFragment();
                // The chained assignment gives all three fragments the same styler before one of
                // them is chosen.
                today.fontProvider = yesterday.fontProvider = before.fontProvider = styler;
                // All three days are built but only one is returned, and the other two are
                // discarded. Position 2 gives today, 1 gives yesterday, and any other value, such
                // as 0, gives the day before yesterday.
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
            case 1: {
                TodayCurrentChartFragment today = new TodayCurrentChartFragment();
                YesterdayCurrentChartFragment yesterday = new YesterdayCurrentChartFragment();
                BeforeYesterdayCurrentChartFragment before = new BeforeYesterdayCurrentChartFragment();
                today.mTypefaceManager = yesterday.mTypefaceManager = before.mTypefaceManager = styler;
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
            case 2: {
                TodayLevelChartFragment today = new TodayLevelChartFragment();
                YesterdayLevelChartFragment yesterday = new YesterdayLevelChartFragment();
                BeforeYesterdayLevelChartFragment before = new BeforeYesterdayLevelChartFragment();
                today.fonts = yesterday.fonts = before.fonts = styler;
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
            case 3: {
                TodayTemperatureChartFragment today = new TodayTemperatureChartFragment();
                YesterdayTemperatureChartFragment yesterday = new YesterdayTemperatureChartFragment();
                BeforeYesterdayTemperatureChartFragment before = new BeforeYesterdayTemperatureChartFragment();
                today.typefaceProvider = yesterday.typefaceProvider = before.typefaceProvider = styler;
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
            // Any type other than 0 to 3, for example 7, shows voltage charts.
            default: {
                TodayVoltageChartFragment today = new TodayVoltageChartFragment();
                YesterdayVoltageChartFragment yesterday = new YesterdayVoltageChartFragment();
                BeforeYesterdayVoltageChartFragment before = new BeforeYesterdayVoltageChartFragment();
                today.typefaceHolder = yesterday.typefaceHolder = before.typefaceHolder = styler;
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
        }
    }
}
