package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chart.BeforeYesterdayChartFragment;
import app.chart.BeforeYesterdayChartFragment2;
import app.chart.BeforeYesterdayFragment;
import app.chart.BeforeYesterdayFragment2;
import app.chart.BeforeYesterdayFragment3;
import app.chart.TodayChartFragment;
import app.chart.TodayChartFragment2;
import app.chart.TodayFragment;
import app.chart.TodayFragment2;
import app.chart.TodayFragment3;
import app.chart.YesterdayChartFragment;
import app.chart.YesterdayChartFragment2;
import app.chart.YesterdayFragment;
import app.chart.YesterdayFragment2;
import app.chart.YesterdayFragment3;
import app.util.TextStyler;

/**
 * The three-day pager of one monitor card: page 0 the day before yesterday, 1 yesterday, 2 today. The type
 * picks the chart: 0 charging speed (W), 1 current, 2 level, 3 temperature, 4 voltage.
 */
public final class ChartPagerAdapter extends FragmentPagerAdapter {
    public final TextStyler styler;
    public final int type;

    public ChartPagerAdapter(FragmentManager fragmentManager, TextStyler styler, int type) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.styler = styler;
        this.type = type;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (type) {
            case 0: {
                TodayChartFragment today = new TodayChartFragment();
                YesterdayChartFragment yesterday = new YesterdayChartFragment();
                BeforeYesterdayChartFragment before = new BeforeYesterdayChartFragment();
                today.fontProvider = yesterday.fontProvider = before.fontProvider = styler;
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
            case 1: {
                TodayFragment today = new TodayFragment();
                YesterdayFragment yesterday = new YesterdayFragment();
                BeforeYesterdayFragment before = new BeforeYesterdayFragment();
                today.mTypefaceManager = yesterday.mTypefaceManager = before.mTypefaceManager = styler;
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
            case 2: {
                TodayFragment2 today = new TodayFragment2();
                YesterdayFragment2 yesterday = new YesterdayFragment2();
                BeforeYesterdayFragment2 before = new BeforeYesterdayFragment2();
                today.fonts = yesterday.fonts = before.fonts = styler;
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
            case 3: {
                TodayChartFragment2 today = new TodayChartFragment2();
                YesterdayChartFragment2 yesterday = new YesterdayChartFragment2();
                BeforeYesterdayChartFragment2 before = new BeforeYesterdayChartFragment2();
                today.typefaceProvider = yesterday.typefaceProvider = before.typefaceProvider = styler;
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
            default: {
                TodayFragment3 today = new TodayFragment3();
                YesterdayFragment3 yesterday = new YesterdayFragment3();
                BeforeYesterdayFragment3 before = new BeforeYesterdayFragment3();
                today.typefaceHolder = yesterday.typefaceHolder = before.typefaceHolder = styler;
                return position == 2 ? today : position == 1 ? yesterday : before;
            }
        }
    }
}
