/*
 * Drives a slide-up detail panel for one battery reading: the constructor looks up and styles its
 * views, wires five chart pagers and configures a line chart, and showInfo fills title, value and
 * description, picks an icon or chart layout by mode, then animates the panel in. Modes 6 to 11
 * each reveal one pager or the line chart through showChartPage, and updateValueTexts fills the
 * min, max and average labels from two float arrays indexed by metric. setChartData copies
 * readings into samples, then updateChartAxis sets the axis range and mA labels, and
 * createBarEntries and createLineDataSet build the plotted line from the newest 60 samples.
 * currentMode, samples, lineData and minMaxValues are shared across these calls, and
 * createLineDataSet replaces the minMaxValues that updateChartAxis wrote just before it.
 * hideBatteryInfo slides the panel out, and showInfo may request a native ad, at most once per
 * remotely configured interval.
 */
package app.batteryinfo;

import app.util.AppUtils;
import app.util.TextStyler;
import app.dialogs.ChartStyle;
import config.RemoteConfig;
import ads2.AdsManager;
import time.DateUtils;
import pager.ChartPagerAdapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.ArrayList;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

public final class BatteryInfoDetailPanel {

    public final AppCompatActivity activity;
    /**
     * Supplies the regular and bold fonts applied in the constructor and the typeface of the
     * chart's left axis, and is handed to every ChartPagerAdapter.
     */
    public final TextStyler callback;

    public final View batteryInfoView;
    public final View generalView;
    public final View ongoingView;
    public final NestedScrollView scrollView;
    public final View profileButton;
    public final View moreButton;
    public final View chartDataView;
    public final ViewPager tempPager;
    public final ViewPager voltPager;
    public final ViewPager currentPager;
    public final ViewPager speedPager;
    public final ViewPager levelPager;
    /**
     * Both this field and chart are looked up by chart_live_time_current, so they hold the same
     * view: showChartPage toggles its visibility through this field while setChartData draws into
     * it through chart.
     */
    public final LineChart liveChart;
    public final CircleIndicator pageIndicator;
    public final TextView dateText;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView descText;
    public final TextView ongoingTitleText;
    public final TextView totalChronometerText;
    public final TextView totalUseText;
    public final TextView totalUsePercentText;
    public final TextView totalUseCapacityText;
    public final TextView totalRateText;
    public final TextView totalRatePercentText;
    public final TextView totalRateCapacityText;
    public final TextView screenOnHistoryTimeText;
    public final TextView screenOnUseText;
    public final TextView screenOnUsePercentText;
    public final TextView screenOnUseCapacityText;
    public final TextView screenOnRateText;
    public final TextView totalScreenOnPercentText;
    public final TextView totalScreenOnCapacityText;
    public final TextView screenOffChronometer;
    public final TextView screenOffUseText;
    public final TextView screenOffUsePercentText;
    public final TextView screenOffUseCapacityText;
    public final TextView screenOffRateText;
    public final TextView totalScreenOffPercentRateText;
    public final TextView totalScreenOffCapacityRateText;
    public final View deepSleepView;
    public final TextView deepSleepTimeText;
    public final TextView deepSleepUseText;
    public final TextView heldAwakeTimeText;
    public final TextView heldAwakeUseInfoText;
    public final LineChart chart;
    public final View minMaxView;
    public final TextView averageValueText;
    public final TextView minValueText;
    public final TextView maxValueText;
    /**
     * Readings in the order received; setChartData replaces the whole list, and only the newest 60
     * are averaged, plotted and scanned for the fill choice.
     */
    public final ArrayList<Long> samples;

    /**
     * Kept between updates so setChartData can swap the data set of one LineData object instead of
     * building a new one each time.
     */
    public LineData lineData;
    /**
     * Passed to updateValueTexts as its first array: min/max pairs at indices 0-1 temperature, 2-3
     * voltage, 4-5 current, 6-7 level and 8-9 watts.
     */
    public float[] minMaxFloats;
    /**
     * Passed to updateValueTexts as its second array, one average per metric: 0 temperature, 1
     * voltage, 2 current, 3 level, 4 watts.
     */
    public float[] averageFloats;
    public float[] rawFloats;
    public float[] sampleFloats;
    public float[] trendFloats;
    public float[] summaryFloats;
    /**
     * Index 0 holds the minimum and index 1 the maximum; updateChartAxis sets it from the whole
     * list, then createLineDataSet overwrites it with the 60-sample window's lowest negative and
     * highest positive values.
     */
    public long[] minMaxValues;
    /**
     * Set by showInfo and read by updateValueTexts to pick which metric's labels to write.
     */
    public int currentMode = 0;
    public int pageState;
    /**
     * When false, temperature labels are converted with celsiusToFahrenheit and suffixed °F.
     */
    public boolean celsius;
    /**
     * Starting at 0 makes the first interval check compare against the full epoch time, so the
     * first showInfo call can request an ad.
     */
    public long lastAdTime = 0;
    public int previousMode = -1;

    /**
     * The activity's layout must already be set, since every view is fetched with findViewById and
     * several are dereferenced right away.
     */
    public BatteryInfoDetailPanel(AppCompatActivity activity, TextStyler callback) {
        this.samples = new ArrayList<>();
        this.activity = activity;
        this.callback = callback;
        this.batteryInfoView = activity.findViewById(R.id.view_battery_information);
        // The panel starts hidden, so hideBatteryInfo returns false until showInfo has made it
        // visible.
        batteryInfoView.setVisibility(View.GONE);
        this.generalView = activity.findViewById(R.id.view_information_general);
        this.ongoingView = activity.findViewById(R.id.view_information_ongoing);
        this.scrollView = activity.findViewById(R.id.nested_scroll_view_information);
        this.profileButton = activity.findViewById(R.id.btn_battery_profile_2);
        this.moreButton = activity.findViewById(R.id.btn_battery_more);
        this.chartDataView = activity.findViewById(R.id.view_chart_data);
        this.tempPager = activity.findViewById(R.id.chart_battery_information_temp);
        this.voltPager = activity.findViewById(R.id.chart_battery_information_volt);
        this.currentPager = activity.findViewById(R.id.chart_battery_information_current_avg);
        this.speedPager = activity.findViewById(R.id.chart_battery_charging_speed);
        this.levelPager = activity.findViewById(R.id.chart_battery_information_level);
        this.liveChart = activity.findViewById(R.id.chart_live_time_current);
        this.pageIndicator = activity.findViewById(R.id.indicator_information);
        this.dateText = activity.findViewById(R.id.tv_information_date);
        View closeButton = activity.findViewById(R.id.btn_close_information);
        closeButton.setOnClickListener(new com.applovin.mediation.nativeAds.SharedClickListener(this, 14));
        this.iconImage = activity.findViewById(R.id.img_information_icon);
        this.titleText = activity.findViewById(R.id.tv_battery_information_title);
        this.valueText = activity.findViewById(R.id.tv_battery_information_value);
        this.descText = activity.findViewById(R.id.tv_battery_information_des);
        this.ongoingTitleText = activity.findViewById(R.id.tv_ongoing_title);
        this.totalChronometerText = activity.findViewById(R.id.tv_chronometer_total);
        this.totalUseText = activity.findViewById(R.id.tv_info_total_use);
        this.totalUsePercentText = activity.findViewById(R.id.tv_info_total_use_percent);
        this.totalUseCapacityText = activity.findViewById(R.id.tv_info_total_use_capacity);
        this.totalRateText = activity.findViewById(R.id.tv_info_total_rate);
        this.totalRatePercentText = activity.findViewById(R.id.tv_info_total_rate_percent);
        this.totalRateCapacityText = activity.findViewById(R.id.tv_info_total_rate_capacity);
        this.screenOnHistoryTimeText = activity.findViewById(R.id.tv_history_screen_on_time);
        this.screenOnUseText = activity.findViewById(R.id.tv_info_screen_on_use);
        this.screenOnUsePercentText = activity.findViewById(R.id.tv_info_screen_on_use_percent);
        this.screenOnUseCapacityText = activity.findViewById(R.id.tv_info_screen_on_use_capacity);
        this.screenOnRateText = activity.findViewById(R.id.tv_info_screen_on_rate);
        this.totalScreenOnPercentText = activity.findViewById(R.id.tv_info_total_screen_on_percent);
        this.totalScreenOnCapacityText = activity.findViewById(R.id.tv_info_total_screen_on_capacity);
        this.screenOffChronometer = activity.findViewById(R.id.tv_chronometer_screen_off);
        this.screenOffUseText = activity.findViewById(R.id.tv_info_screen_off_use);
        this.screenOffUsePercentText = activity.findViewById(R.id.tv_info_screen_off_use_percent);
        this.screenOffUseCapacityText = activity.findViewById(R.id.tv_info_screen_off_use_capacity);
        this.screenOffRateText = activity.findViewById(R.id.tv_info_screen_off_rate);
        this.totalScreenOffPercentRateText = activity.findViewById(R.id.tv_info_total_screen_off_percent_rate);
        this.totalScreenOffCapacityRateText = activity.findViewById(R.id.tv_info_total_screen_off_capacity_rate);
        this.deepSleepView = activity.findViewById(R.id.view_deep_sleep_info);
        this.deepSleepTimeText = activity.findViewById(R.id.tv_info_deep_sleep_time);
        this.deepSleepUseText = activity.findViewById(R.id.tv_info_deep_sleep_use);
        this.heldAwakeTimeText = activity.findViewById(R.id.tv_info_held_awake_time);
        this.heldAwakeUseInfoText = activity.findViewById(R.id.tv_info_held_awake_use_info);
        this.minMaxView = activity.findViewById(R.id.view_min_max_info);
        this.averageValueText = activity.findViewById(R.id.tv_info_average_value);
        this.minValueText = activity.findViewById(R.id.tv_info_min_value);
        this.maxValueText = activity.findViewById(R.id.tv_info_max_value);
        callback.applyRegularFont(titleText);
        callback.applyBoldFont(valueText);
        callback.applyRegularFont(descText);
        callback.applyRegularFont(dateText);
        callback.applyRegularFont(ongoingTitleText);
        TextView tvTotalTime = activity.findViewById(R.id.tv_info_total_time);
        callback.applyRegularFont(tvTotalTime);
        callback.applyBoldFont(totalChronometerText);
        callback.applyRegularFont(totalUseText);
        callback.applyRegularFont(totalUsePercentText);
        callback.applyRegularFont(totalUseCapacityText);
        callback.applyRegularFont(totalRateText);
        callback.applyRegularFont(totalRatePercentText);
        callback.applyRegularFont(totalRateCapacityText);
        TextView tvScreenOn = activity.findViewById(R.id.tv_info_screen_on);
        callback.applyRegularFont(tvScreenOn);
        callback.applyBoldFont(screenOnHistoryTimeText);
        callback.applyRegularFont(screenOnUseText);
        callback.applyRegularFont(screenOnUsePercentText);
        callback.applyRegularFont(screenOnUseCapacityText);
        callback.applyRegularFont(screenOnRateText);
        callback.applyRegularFont(totalScreenOnPercentText);
        callback.applyRegularFont(totalScreenOnCapacityText);
        TextView tvScreenOff = activity.findViewById(R.id.tv_info_screen_off);
        callback.applyRegularFont(tvScreenOff);
        callback.applyBoldFont(screenOffChronometer);
        callback.applyRegularFont(screenOffUseText);
        callback.applyRegularFont(screenOffUsePercentText);
        callback.applyRegularFont(screenOffUseCapacityText);
        callback.applyRegularFont(screenOffRateText);
        callback.applyRegularFont(totalScreenOffPercentRateText);
        callback.applyRegularFont(totalScreenOffCapacityRateText);
        callback.applyRegularFont(deepSleepTimeText);
        callback.applyRegularFont(deepSleepUseText);
        callback.applyRegularFont(heldAwakeTimeText);
        callback.applyRegularFont(heldAwakeUseInfoText);
        TextView tvDeepSleep = activity.findViewById(R.id.tv_info_deep_sleep);
        callback.applyRegularFont(tvDeepSleep);
        TextView tvHeldAwake = activity.findViewById(R.id.tv_info_held_awake);
        callback.applyRegularFont(tvHeldAwake);
        TextView tvAverage = activity.findViewById(R.id.tv_info_average);
        callback.applyRegularFont(tvAverage);
        TextView tvMin = activity.findViewById(R.id.tv_info_min);
        callback.applyRegularFont(tvMin);
        TextView tvMax = activity.findViewById(R.id.tv_info_max);
        callback.applyRegularFont(tvMax);
        callback.applyRegularFont(averageValueText);
        callback.applyRegularFont(minValueText);
        callback.applyRegularFont(maxValueText);
        TextView tvBatteryMore = activity.findViewById(R.id.tv_battery_more);
        callback.applyBoldFont(tvBatteryMore);
        // Each pager gets its own adapter on the activity's fragment manager; the adapters must be
        // attached before setupPager runs, because ViewPager ignores setCurrentItem while it has
        // no adapter.
        ChartPagerAdapter tempAdapter = new ChartPagerAdapter(activity.getSupportFragmentManager(), callback, 3);
        ChartPagerAdapter voltAdapter = new ChartPagerAdapter(activity.getSupportFragmentManager(), callback, 4);
        ChartPagerAdapter currentAdapter = new ChartPagerAdapter(activity.getSupportFragmentManager(), callback, 1);
        ChartPagerAdapter speedAdapter = new ChartPagerAdapter(activity.getSupportFragmentManager(), callback, 0);
        ChartPagerAdapter levelAdapter = new ChartPagerAdapter(activity.getSupportFragmentManager(), callback, 2);
        tempPager.setAdapter(tempAdapter);
        voltPager.setAdapter(voltAdapter);
        currentPager.setAdapter(currentAdapter);
        speedPager.setAdapter(speedAdapter);
        levelPager.setAdapter(levelAdapter);
        setupPager(tempPager);
        setupPager(voltPager);
        setupPager(currentPager);
        setupPager(speedPager);
        setupPager(levelPager);
        // Same view as liveChart; the settings below make it a static line plot with only
        // left-axis labels and grid, no legend, and touch input disabled.
        LineChart chart2 = activity.findViewById(R.id.chart_live_time_current);
        this.chart = chart2;
        chart2.setDescription(null);
        this.chart.getXAxis().setDrawLabels(false);
        this.chart.getXAxis().setDrawGridLines(false);
        this.chart.getAxisLeft().setDrawGridLines(true);
        this.chart.getAxisLeft().setDrawLabels(true);
        this.chart.getAxisRight().setEnabled(false);
        this.chart.getLegend().setEnabled(false);
        this.chart.setDrawGridBackground(false);
        this.chart.setTouchEnabled(false);
        this.chart.setNoDataText(activity.getString(R.string.no_chart_data_available));
        this.chart.setVisibleXRangeMaximum(30.0f);
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(activity.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(activity.getResources().getColor(R.color.axis_line_color));
    }

    /**
     * Styles a filled, unmarked bezier line in ChartStyle.lineColor, then picks the fill gradient
     * from the signs of the newest 60 samples.
     */
    public final LineDataSet createLineDataSet(ArrayList<Entry> entries) {
        LineDataSet dataSet = new LineDataSet(entries, "Battery Info");
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        int primaryColor = ChartStyle.lineColor;
        dataSet.setColor(primaryColor);
        dataSet.setCircleColor(primaryColor);
        dataSet.setDrawCircles(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setLineWidth(1.5f);
        dataSet.setFormLineWidth(1.5f);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        ArrayList<Long> list = this.samples;
        long min = 0;
        long max = 0;
        int size = Math.min(list.size(), 60);
        // Lowest negative and highest positive value over the last 60 samples
        for (int i = list.size() - size; i < list.size(); i++) {
            long val = list.get(i);
            if (val < 0) {
                // min starts at 0, so the min == 0 test lets the first negative reading replace
                // it; after that only a more negative reading does.
                if (min == 0 || val < min) {
                    min = val;
                }
            } else if (val > 0) {
                if (val > max) {
                    max = val;
                }
            }
        }
        // Replaces the array updateChartAxis set, so after setChartData the field holds these
        // window extremes rather than the whole-list ones.
        this.minMaxValues = new long[]{min, max};
        // Example: samples -120, 30 and -80 give min -120 and max 30, so the centered gradient is
        // used; only positives pick the top variant, only negatives the bottom one.
        if (min < 0 && max > 0) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(this.activity, R.drawable.gradient_green_center));
            return dataSet;
        } else if (min < 0) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(this.activity, R.drawable.gradient_green_center_bottom));
            return dataSet;
        } else if (max > 0) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(this.activity, R.drawable.gradient_green_center_top));
            return dataSet;
        } else {
            // Reached when every sample in the window is zero or the list is empty, since both
            // extremes then stay 0.
            dataSet.setFillDrawable(ContextCompat.getDrawable(this.activity, R.drawable.gradient_transparent));
            return dataSet;
        }
    }

    /**
     * Starts the slide-out and returns true only when the panel was visible; a hidden panel is
     * left alone and false is returned.
     */
    public final boolean hideBatteryInfo() {
        if (this.batteryInfoView.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_bottom);
            animation.setAnimationListener(new PanelAnimationListener(this, 0));
            this.batteryInfoView.setVisibility(View.GONE);
            this.batteryInfoView.startAnimation(animation);
            return true;
        }
        return false;
    }

    /**
     * BarEntry extends Entry, so the returned list can back the LineDataSet built in
     * createLineDataSet.
     */
    public final ArrayList<Entry> createBarEntries() {
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<Long> list = this.samples;
        // Takes the newest 60 samples (or all of them, if fewer). X is the sample's index in the
        // whole list, so with 100 samples the points run from x=40 to x=99.
        for (int i = Math.max(0, list.size() - 60); i < list.size(); i++) {
            long val = (long) list.get(i);
            entries.add(new BarEntry((float) i, (float) val));
        }
        return entries;
    }

    /**
     * Requests a native ad into card_native_ad_2 only when more time than the configured interval
     * has passed since the last request.
     */
    public final void showNativeAdIfDue() {
        // The remote value is in seconds; 30 becomes 30000 ms.
        long intervalMs = RemoteConfig.getInstance().getLong("time_reload_native") * 1000L;
        long timeSinceLastAd = System.currentTimeMillis() - this.lastAdTime;
        if (timeSinceLastAd > intervalMs) {
            if (!AppUtils.shouldUseDefaultLoader(this.activity)) {
                // The timestamp is stamped only when a request is actually made, so while
                // shouldUseDefaultLoader returns true every later call retests the interval.
                this.lastAdTime = System.currentTimeMillis();
                View nativeAdLayout = this.activity.findViewById(R.id.card_native_ad_2);
                AdsManager.getInstance().loadNativeAd(2, this.activity, "SubViewBatteryInfoDetail", null, null, nativeAdLayout, 0, null);
            }
        }
    }

    /**
     * Opens the pager on page index 2, keeps two pages on each side alive, and adds a fresh
     * PanelPageChangeListener bound to this panel.
     */
    public final void setupPager(ViewPager pager) {
        pager.setCurrentItem(2);
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new PanelPageChangeListener(this));
    }

    /**
     * Sets a symmetric left-axis range around zero, writes the average, min and max labels in mA,
     * and styles the axis grid and text.
     */
    public final void updateChartAxis() {
        YAxis axisLeft = this.chart.getAxisLeft();
        axisLeft.setDrawZeroLine(false);
        axisLeft.setValueFormatter(new AxisLabelFormatter(0));
        ArrayList<Long> list = this.samples;
        // Results at index 0 and 1 are used below as the minimum and maximum for the axis range
        // and labels.
        this.minMaxValues = AppUtils.getMinAndMaxLong(list);
        long sum = 0;
        int windowSize = Math.min(60, list.size());
        for (int i = list.size() - windowSize; i < list.size(); i++) {
            sum += list.get(i);
        }
        // Integer division truncates toward zero: a sum of -250 over 60 samples gives -4. With an
        // empty list windowSize is 0, so this throws ArithmeticException; from setChartData that
        // is caught and the chart is left unchanged.
        long avg = sum / windowSize;
        // Symmetric axis range around zero
        float margin = AppUtils.roundUpToBucket(Math.max(Math.abs(this.minMaxValues[0]), this.minMaxValues[1]));
        axisLeft.setAxisMaximum(margin + 5.0f);
        axisLeft.setAxisMinimum((-margin) - 5.0f);
        this.averageValueText.setText(String.format(Locale.getDefault(), "%dmA", avg));
        this.minValueText.setText(String.format(Locale.getDefault(), "%dmA", this.minMaxValues[0]));
        this.maxValueText.setText(String.format(Locale.getDefault(), "%dmA", this.minMaxValues[1]));
        // A space length of 0 leaves no gaps between the dashes.
        axisLeft.enableGridDashedLine(20.0f, 0.0f, 0.0f);
        axisLeft.setGridLineWidth(0.7f);
        axisLeft.setTextColor(this.activity.getResources().getColor(R.color.color_text_chart));
        axisLeft.setGridColor(this.activity.getResources().getColor(R.color.color_grid_chart));
        axisLeft.setAxisLineColor(this.activity.getResources().getColor(R.color.axis_line_color));
        Typeface typeface = this.callback.getTypeface();
        axisLeft.setTypeface(typeface);
    }

    /**
     * Fills and opens the panel for one reading; the mode picks the layout, while the resource ids
     * give icon, title, value color and description.
     */
    public final void showInfo(String value, int mode, int iconRes, int titleRes, int colorRes, int descRes) {
        AppCompatActivity activity = this.activity;
        try {
            // Scrolls back to the top so a reopened panel never starts at the previous scroll
            // position.
            scrollView.smoothScrollTo(0, 0);
            // The profile and more buttons appear only for mode 11.
            int v1 = mode == 11 ? View.VISIBLE : View.GONE;
            profileButton.setVisibility(v1);
            int v2 = mode == 11 ? View.VISIBLE : View.GONE;
            moreButton.setVisibility(v2);
            // Must be set before updateValueTexts below, which reads currentMode to choose its
            // labels.
            currentMode = mode;
            // Modes 0-5 show an icon, modes 6-11 show a chart with min/max values
            switch (mode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    generalView.setVisibility(View.VISIBLE);
                    ongoingView.setVisibility(View.GONE);
                    minMaxView.setVisibility(View.GONE);
                    iconImage.setVisibility(View.VISIBLE);
                    iconImage.setImageResource(iconRes);
                    chartDataView.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    generalView.setVisibility(View.VISIBLE);
                    ongoingView.setVisibility(View.GONE);
                    minMaxView.setVisibility(View.VISIBLE);
                    iconImage.setVisibility(View.INVISIBLE);
                    chartDataView.setVisibility(View.VISIBLE);
                    // Receives the mode just stored, so the pager or line chart matching this
                    // reading is the one shown.
                    showChartPage(currentMode);
                    break;
            }
            titleText.setText(titleRes);
            valueText.setText(value);
            valueText.setTextColor(activity.getResources().getColor(colorRes));
            descText.setText(descRes);
            // Matches page index 2, the page every pager is reset to when shown.
            pageState = 2;
            // If minMaxFloats or averageFloats is still null, this throws and the catch below
            // hides the panel instead of opening it.
            updateValueTexts(minMaxFloats, averageFloats);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_from_bottom);
            animation.setAnimationListener(new PanelAnimationListener(this, 1));
            // Made visible first so the slide-in animation plays on a shown view.
            batteryInfoView.setVisibility(View.VISIBLE);
            batteryInfoView.startAnimation(animation);
            // Runs on every open; showNativeAdIfDue itself enforces the interval between requests.
            showNativeAdIfDue();
        } catch (Exception e) {
            // Any failure while filling the panel leaves it hidden with no pending animation.
            if (batteryInfoView != null) {
                batteryInfoView.clearAnimation();
                batteryInfoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the one pager or chart for the mode and binds the page indicator to it; modes outside
     * 6-11 only refresh the date text and show the indicator.
     */
    public final void showChartPage(int mode) {
        this.dateText.setText(DateUtils.getCurrentDateText(true));
        this.pageIndicator.setVisibility(View.VISIBLE);
        switch (mode) {
            case 6:
                this.tempPager.setVisibility(View.VISIBLE);
                this.voltPager.setVisibility(View.GONE);
                this.currentPager.setVisibility(View.GONE);
                this.speedPager.setVisibility(View.GONE);
                this.levelPager.setVisibility(View.GONE);
                this.liveChart.setVisibility(View.GONE);
                // Each open returns the pager to page index 2 before the indicator is bound, so
                // the dots reflect that page.
                this.tempPager.setCurrentItem(2);
                this.pageIndicator.setViewPager(this.tempPager);
                break;
            case 7:
                this.tempPager.setVisibility(View.GONE);
                this.voltPager.setVisibility(View.VISIBLE);
                this.currentPager.setVisibility(View.GONE);
                this.speedPager.setVisibility(View.GONE);
                this.levelPager.setVisibility(View.GONE);
                this.liveChart.setVisibility(View.GONE);
                this.voltPager.setCurrentItem(2);
                this.pageIndicator.setViewPager(this.voltPager);
                break;
            case 8:
                this.tempPager.setVisibility(View.GONE);
                this.voltPager.setVisibility(View.GONE);
                this.currentPager.setVisibility(View.VISIBLE);
                this.speedPager.setVisibility(View.GONE);
                this.levelPager.setVisibility(View.GONE);
                this.liveChart.setVisibility(View.GONE);
                this.currentPager.setCurrentItem(2);
                this.pageIndicator.setViewPager(this.currentPager);
                break;
            case 9:
                this.tempPager.setVisibility(View.GONE);
                this.voltPager.setVisibility(View.GONE);
                this.currentPager.setVisibility(View.GONE);
                this.speedPager.setVisibility(View.GONE);
                this.levelPager.setVisibility(View.GONE);
                this.liveChart.setVisibility(View.VISIBLE);
                // The line chart has no pages, so the indicator is made invisible but keeps its
                // layout space.
                this.pageIndicator.setVisibility(View.INVISIBLE);
                // Replaces the current-date text set at the top of this method.
                this.dateText.setText(R.string.last_5_minutes);
                break;
            case 10:
                this.tempPager.setVisibility(View.GONE);
                this.voltPager.setVisibility(View.GONE);
                this.currentPager.setVisibility(View.GONE);
                this.speedPager.setVisibility(View.VISIBLE);
                this.levelPager.setVisibility(View.GONE);
                this.liveChart.setVisibility(View.GONE);
                this.speedPager.setCurrentItem(2);
                this.pageIndicator.setViewPager(this.speedPager);
                break;
            case 11:
                this.tempPager.setVisibility(View.GONE);
                this.voltPager.setVisibility(View.GONE);
                this.currentPager.setVisibility(View.GONE);
                this.speedPager.setVisibility(View.GONE);
                this.levelPager.setVisibility(View.VISIBLE);
                this.liveChart.setVisibility(View.GONE);
                this.levelPager.setCurrentItem(2);
                this.pageIndicator.setViewPager(this.levelPager);
                break;
        }
    }

    /**
     * Replaces the samples with a copy of the given readings and redraws the line chart; any
     * exception is swallowed, leaving the previous drawing in place.
     */
    public final void setChartData(ArrayList<Long> entries) {
        LineChart chart = this.chart;
        ArrayList<Long> samples = this.samples;
        try {
            // Copying rather than keeping the caller's list means later changes to entries do not
            // reach the chart until the next call.
            samples.clear();
            samples.addAll(entries);
            // Runs first so the axis range and labels are set before the data set is rebuilt.
            updateChartAxis();
            LineData data = this.lineData;
            if (data != null) {
                // Clears the old data set from the reused LineData before the newly built one is
                // added.
                data.clearValues();
                data.addDataSet(createLineDataSet(createBarEntries()));
            } else {
                ILineDataSet[] dataSets = new ILineDataSet[1];
                dataSets[0] = createLineDataSet(createBarEntries());
                data = new LineData(dataSets);
                this.lineData = data;
            }
            chart.setData(data);
            // notifyDataSetChanged recomputes the chart's bounds for the new data, and invalidate
            // then schedules the redraw.
            chart.notifyDataSetChanged();
            chart.invalidate();
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the min, max and average labels for currentMode: the first array holds min/max pairs
     * by metric, the second holds one average per metric.
     */
    public final void updateValueTexts(float[] previousValues, float[] minMaxValues) {
        Object[] objArr;
        TextView averView = this.averageValueText;
        TextView maxView = this.maxValueText;
        TextView minView = this.minValueText;
        // An empty array leaves the labels as they were; arrays shorter than the indices a mode
        // reads throw an index exception instead.
        if (previousValues.length == 0 || minMaxValues.length == 0) {
            return;
        }
        String str;
        // Mode 9 is absent because its labels are written by updateChartAxis from the samples;
        // modes 0-5 write nothing.
        switch (currentMode) {
            case 6:
                Locale locale = Locale.getDefault();
                if (this.celsius) {
                    str = "%.2f°C";
                } else {
                    str = "%.2f°F";
                }
                // Example: with celsius true and 31.5, the label reads 31.50°C, using the default
                // locale's decimal separator.
                objArr = new Object[]{Float.valueOf(this.celsius ? previousValues[0] : AppUtils.celsiusToFahrenheit(previousValues[0]))};
                minView.setText(String.format(locale, str, objArr));
                Locale locale2 = Locale.getDefault();
                if (this.celsius) {
                    str = "%.2f°C";
                } else {
                    str = "%.2f°F";
                }
                objArr = new Object[]{Float.valueOf(this.celsius ? previousValues[1] : AppUtils.celsiusToFahrenheit(previousValues[1]))};
                maxView.setText(String.format(locale2, str, objArr));
                Locale locale3 = Locale.getDefault();
                if (this.celsius) {
                    str = "%.2f°C";
                } else {
                    str = "%.2f°F";
                }
                objArr = new Object[]{Float.valueOf(this.celsius ? minMaxValues[0] : AppUtils.celsiusToFahrenheit(minMaxValues[0]))};
                averView.setText(String.format(locale3, str, objArr));
                break;
            case 7:
                // Two decimals followed by the voltage_unit string resource.
                minView.setText(String.format(Locale.getDefault(), "%.2f" + this.activity.getString(R.string.voltage_unit), previousValues[2]));
                maxView.setText(String.format(Locale.getDefault(), "%.2f" + this.activity.getString(R.string.voltage_unit), previousValues[3]));
                averView.setText(String.format(Locale.getDefault(), "%.2f" + this.activity.getString(R.string.voltage_unit), minMaxValues[1]));
                break;
            case 8:
                // The cast truncates, so 1234.7 is shown as 1234mA.
                minView.setText(String.format(Locale.getDefault(), "%dmA", (long) previousValues[4]));
                maxView.setText(String.format(Locale.getDefault(), "%dmA", (long) previousValues[5]));
                averView.setText(String.format(Locale.getDefault(), "%dmA", (long) minMaxValues[2]));
                break;
            case 10:
                // One decimal with a W suffix: 7.25 may appear as 7.2W or 7.3W depending on
                // rounding.
                minView.setText(String.format(Locale.getDefault(), "%.1fW", previousValues[8]));
                maxView.setText(String.format(Locale.getDefault(), "%.1fW", previousValues[9]));
                averView.setText(String.format(Locale.getDefault(), "%.1fW", minMaxValues[4]));
                break;
            case 11:
                // %% prints a literal percent sign; the int cast turns 85.9 into 85%.
                minView.setText(String.format(Locale.getDefault(), "%d%%", (int) previousValues[6]));
                maxView.setText(String.format(Locale.getDefault(), "%d%%", (int) previousValues[7]));
                averView.setText(String.format(Locale.getDefault(), "%d%%", (int) minMaxValues[3]));
                break;
        }
    }

    /**
     * Sets the value text, then passes the mode and that same view to a_2.setTextColor.
     */
    public final void setInfoValue(int mode, String chargeTypeLabel) {
        this.valueText.setText(chargeTypeLabel);
        TextView textView = this.valueText;
        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, mode, textView);
    }
}
