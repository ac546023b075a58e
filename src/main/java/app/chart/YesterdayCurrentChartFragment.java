/*
 * Plots the readings of the list passed as yesterday, with current against hour and a y axis
 * symmetric about zero. onCreateView creates the chart and axes and attempts a first fill.
 * onChartDataChanged derives the symmetric range from the current bounds, stores the list,
 * reconfigures the left axis and rebuilds the data. populateChart sorts the list and sends tag-0
 * points and their successors to a dashed set and all other points to a filled solid set. It picks
 * the fill gradient from the signs of the data. No icon point is added, and the loop always runs
 * to the end of the list.
 */
package app.chart;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.util.TextStyler;
import app.battery.detail.ChartDataListener;
import app.batteryinfo.AxisLabelFormatter;
import app.dialogs.ChartStyle;
import comparator.RecordComparator;
import model.DataPoint;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Plots points by hour on an x axis spanning 0 to 24, with a y range mirrored around zero.
 * onCreateView sets the chart fields, and every other method reads them.
 */
public class YesterdayCurrentChartFragment extends Fragment implements ChartDataListener {
    /**
     * Assigned in onCreateView from fragment_yesterday, and null before that.
     */
    public LineChart lineChart;
    /**
     * After any onChartDataChanged, minValue is the negation of maxValue, so the range stays
     * centred on zero.
     */
    public float minValue = -1000, maxValue = 1000;
    public Context mContext;
    /**
     * Raw list. populateChart casts each element to DataPoint inside its try.
     */
    public ArrayList lineChartData;
    public TextStyler mTypefaceManager;
    public XAxis xAxis;
    public YAxis yAxis;

    /**
     * The ninth argument, the middle list, is read as the points. onCreateView must have run
     * first, because lineChart and mContext are dereferenced outside any catch.
     */
    @Override
    public final void onChartDataChanged(boolean celsius, float minTemperature, float maxTemperature, float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, ArrayList today, ArrayList yesterday, ArrayList beforeYesterday) {
        // abs() keeps the first term non-negative, so maxValue never drops below zero. For
        // example, minCurrent -730 and maxCurrent 410 give 730 before rounding.
        maxValue = Math.max(Math.abs(minCurrent), maxCurrent);
        // Rounding happens before mirroring, so both bounds share the same rounded magnitude.
        maxValue = AppUtils.roundUpToBucket(maxValue);
        // For example, a rounded 800 gives -800..800, which configureLeftAxis then pads to
        // -805..805.
        minValue = -maxValue;
        // This holds the caller's list itself. populateChart sorts it in place, so the caller sees
        // the new order.
        lineChartData = yesterday;
        // The axis range is reset even when the list is empty. The old data then stays drawn
        // against the new range.
        configureLeftAxis();
        populateChart();
        lineChart.invalidate();
    }

    /**
     * Rebuilds the chart data from lineChartData. A null or empty list, or any exception while
     * building, leaves the previously set data on the chart.
     */
    public final void populateChart() {
        try {
            if (lineChartData == null || lineChartData.isEmpty()) {
                return;
            }
            // Sort data points before drawing
            Collections.sort(lineChartData, new RecordComparator(2));

            LineData lineData = new LineData();
            ArrayList<Entry> segmentLineEntries = new ArrayList<>();
            ArrayList<Entry> scatterEntries = new ArrayList<>();

            // Index i is paired with i + 1, so neighbours are taken in the sorted order above.
            for (int i = 0; i < lineChartData.size(); i++) {
                // Values are plotted exactly as stored, with no conversion.
                float curValue = ((DataPoint) lineChartData.get(i)).current;
                int dataType = ((DataPoint) lineChartData.get(i)).tag;
                int color = ChartStyle.lineColor;

                // Build entry for line segments
                if (dataType == 0 && i + 1 < lineChartData.size()) {
                    // A type-0 point draws a dashed segment to the point after it, so it needs a
                    // successor. A type-0 point in last place has none and is skipped.
                    // Consecutive type-0 points add their shared point twice.
                    float nextValue = ((DataPoint) lineChartData.get(i + 1)).current;
                    segmentLineEntries.add(new Entry(((DataPoint) lineChartData.get(i)).hour, curValue));
                    segmentLineEntries.add(new Entry(((DataPoint) lineChartData.get(i + 1)).hour, nextValue));
                }

                // Build scatter points for non-zero data types
                if (((DataPoint) lineChartData.get(i)).tag != 0) {
                    // No tag ends this loop early, so every point in the sorted list is
                    // considered.
                    scatterEntries.add(new Entry(((DataPoint) lineChartData.get(i)).hour, curValue));
                }
            }

            // Create dashed line data set
            LineDataSet lineDataSet = new LineDataSet(segmentLineEntries, "");
            lineDataSet.setColor(ChartStyle.lineColor);
            // Dash and gap are 10 each, with phase 0.
            lineDataSet.enableDashedLine(10f, 10f, 0f);
            lineDataSet.setDrawCircles(false);
            // Half the solid width. For example, a lineWidth of 2 draws the dashes at 1.
            lineDataSet.setLineWidth(ChartStyle.lineWidth / 2);
            lineDataSet.setDrawValues(false);

            // Create scatter data set
            LineDataSet scatterDataSet = new LineDataSet(scatterEntries, "");
            // Linear mode draws straight segments between consecutive non-zero points, so the
            // solid line also spans the gaps left by type-0 points.
            scatterDataSet.setMode(LineDataSet.Mode.LINEAR);
            scatterDataSet.setColor(ChartStyle.lineColor);
            scatterDataSet.setCircleColor(ChartStyle.lineColor);
            scatterDataSet.setDrawCircles(true);
            scatterDataSet.setDrawCircleHole(false);
            scatterDataSet.setLineWidth(ChartStyle.lineWidth);
            scatterDataSet.setCircleRadius(ChartStyle.lineWidth / 2);
            scatterDataSet.setFormLineWidth(ChartStyle.lineWidth);
            scatterDataSet.setDrawValues(false);
            // Both sets are filled. The gradient chosen below decides how that fill sits relative
            // to zero.
            scatterDataSet.setDrawFilled(true);
            lineDataSet.setDrawFilled(true);

            // Pick the fill gradient from the signs of the range stats
            float[] stats = AppUtils.computeRangeStats(lineChartData);
            // Only indices 4 and 5 of the stats are used, as min and max over the whole list.
            float min = stats[4];
            // For example, min -300 and max 450 pick the centred gradient, and min 0 and max 200
            // pick the top one.
            float max = stats[5];
            Drawable gradientDrawable;
            // Mixed signs pick the centred gradient, only negatives the bottom one, and only
            // positives the top one. All zeros give a transparent fill.
            if (min < 0 && max > 0) {
                gradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.gradient_green_center);
            } else if (min < 0) {
                gradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.gradient_green_center_bottom);
            } else if (max > 0) {
                gradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.gradient_green_center_top);
            } else {
                gradientDrawable = ContextCompat.getDrawable(mContext, R.drawable.gradient_transparent);
            }

            // One drawable object is shared by both sets.
            lineDataSet.setFillDrawable(gradientDrawable);
            scatterDataSet.setFillDrawable(gradientDrawable);

            // Add data sets to chart
            if (!segmentLineEntries.isEmpty()) {
                // Empty sets are left out, so a list with no type-0 points yields only the scatter
                // set.
                lineData.addDataSet(lineDataSet);
            }
            if (!scatterEntries.isEmpty()) {
                lineData.addDataSet(scatterDataSet);
            }

            // Reached only when nothing above threw, including the stats lookup and gradient
            // loading.
            lineChart.setData(lineData);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the left axis to minValue..maxValue with 5 units of headroom on each side, so the
     * initial defaults give -1005..1005. It also assigns yAxis, which onCreateView needs before
     * setting the typeface.
     */
    public final void configureLeftAxis() {
        yAxis = lineChart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new AxisLabelFormatter(12));
        // The headroom is a fixed 5 in value units, not a fraction of the range.
        yAxis.setAxisMaximum(maxValue + 5);
        yAxis.setAxisMinimum(minValue - 5);
        yAxis.enableGridDashedLine(20f, 0f, 0f);
        yAxis.setGridLineWidth(0.7f);
        // Requires mContext, which onCreateView sets.
        yAxis.setTextColor(mContext.getResources().getColor(R.color.color_text_chart));
        yAxis.setGridColor(mContext.getResources().getColor(R.color.color_grid_chart));
        yAxis.setAxisLineColor(mContext.getResources().getColor(R.color.axis_line_color));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yesterday, container, false);
        // configureLeftAxis and the colour lookups below read mContext, so it is set before them.
        mContext = getContext();
        // Get a Typeface from the manager
        Typeface typeface = (mTypefaceManager != null) ? mTypefaceManager.getTypeface() : null;
        // lineChart is set here, and every other method draws on this instance.
        lineChart = view.findViewById(R.id.yesterday_chart);
        lineChart.setDescription(null);
        lineChart.getLegend().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(false);
        lineChart.setNoDataText(getString(R.string.no_chart_data_available));
        lineChart.setNoDataTextTypeface(typeface); // Apply typeface

        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new AxisLabelFormatter(11));
        // The 0.1 margins keep points at hour 0 and hour 24 off the axis edges.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(mContext.getResources().getColor(R.color.color_text_chart));

        // This must come before yAxis.setTypeface, because configureLeftAxis is what assigns
        // yAxis.
        configureLeftAxis();
        xAxis.setTypeface(typeface);
        yAxis.setTypeface(typeface);

        // Disable right y-axis
        lineChart.getAxisRight().setEnabled(false);

        // Before any onChartDataChanged call lineChartData is null, so this returns early and the no-data
        // text shows.
        populateChart();
        // Forces a redraw with the axes configured above, even when populateChart set no data.
        lineChart.invalidate();
        // Only the first display animates. onChartDataChanged redraws without animation.
        lineChart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return view;
    }

}
