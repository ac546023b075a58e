/*
 * Plots power, computed as current times voltage divided by 1000, for yesterday's data points
 * against hour. onChartDataChanged derives symmetric y bounds from the current and voltage
 * extremes, stores the yesterday list, reapplies the left axis and rebuilds the data. onCreateView
 * does the same with the default bounds after styling the chart. updateChartData sorts the shared
 * list in place and splits it into a dashed set of type-0 segments and a solid circled set. It
 * picks one fill gradient for both sets from the result of AppUtils.computeRangeStats. chart and
 * context come only from onCreateView, which both other paths depend on.
 */
package app.chart;

import app.util.AppUtils;
import app.util.TextStyler;
import app.batteryinfo.AxisLabelFormatter;
import app.battery.detail.ChartDataListener;
import app.dialogs.ChartStyle;
import comparator.RecordComparator;
import model.DataPoint;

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

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Plots yesterday's current times voltage over 1000 against hour.
 */
public class YesterdayPowerChartFragment extends Fragment implements ChartDataListener {

    /**
     * Raw list whose elements are cast to DataPoint on each read, so any other element type throws
     * ClassCastException inside updateChartData's try and leaves the chart unchanged.
     */
    public ArrayList points;
    public LineChart chart;
    public YAxis yAxis;
    public XAxis xAxis;
    /**
     * Defaults until the first onChartDataChanged.
     */
    public float minValue = -10f;
    public float maxValue = 10f;
    /**
     * Null until onCreateView. configureLeftAxis and the fill lookup both need it, so
     * onChartDataChanged must not run earlier.
     */
    public Context context;
    public TextStyler fontProvider;
    @Override
    public final void onChartDataChanged(boolean celsius, float minTemperature, float maxTemperature, float voltageMin, float voltageMax,
                              float currentMin, float currentMax, ArrayList today, ArrayList ptYesterday, ArrayList ptBeforeYesterday) {
        // Largest magnitude of either extreme: currentMin -1200 with currentMax 800 gives 1200, so
        // a range that is only negative still sets the bounds.
        float maxCurrent = Math.max(Math.abs(currentMin), currentMax);
        float maxVoltage = Math.max(Math.abs(voltageMin), voltageMax);

        // Symmetric bounds from the largest current and voltage magnitudes. For example,
        // currentMin -1200, currentMax 1800 and voltageMax 4.4 give -7.92 to 7.92.
        minValue = (-maxCurrent * maxVoltage) / 1000f;
        maxValue = (maxCurrent * maxVoltage) / 1000f;

        // Only the yesterday list is kept, by reference; today's list and the older list are
        // ignored.
        points = ptYesterday;
        configureLeftAxis();
        updateChartData();

        // chart is used here outside any try, so this callback needs onCreateView to have run.
        chart.invalidate();
    }

    /**
     * Builds both sets from points using their power values and installs them. It is called from
     * onCreateView and from each data change.
     */
    public final void updateChartData() {
        // Exceptions while building are swallowed. The chart then keeps its earlier data, as it
        // also does for a null or empty list.
        try {

            if (points != null && !points.isEmpty()) {
                // The list passed in is sorted in place. Pairing i with i + 1 below assumes this
                // order.
                Collections.sort(points, new RecordComparator(2));
                LineData data = new LineData();
                ArrayList<Entry> values = new ArrayList<>();
                ArrayList<Entry> values1 = new ArrayList<>();

                for (int i = 0; i < points.size(); i++) {
                    // For example, current -1500 and voltage 4.0 give -6.0, which lies below zero
                    // on the axis.
                    float value = (((DataPoint) points.get(i)).current * ((DataPoint)points.get(i)).voltage) / 1000f;
                    int type = ((DataPoint)points.get(i)).tag;

                    // a type-0 point draws a dashed segment to the next point
                    if (type == 0 && i + 1 < points.size()) {
                        float value2 = (((DataPoint)points.get(i + 1)).current * ((DataPoint)points.get(i+1)).voltage) / 1000f;
                        values.add(new Entry(((DataPoint)points.get(i)).hour, value));
                        values.add(new Entry(((DataPoint)points.get(i + 1)).hour, value2));
                    }

                    // Type-0 points are drawn only as dashed segments to their successor; all
                    // other points form the solid line.
                    if (((DataPoint)points.get(i)).tag != 0) {
                        values1.add(new Entry(((DataPoint)points.get(i)).hour, value));
                    }
                }

                // dashed line
                LineDataSet set1 = new LineDataSet(values, "");
                set1.setColor(ChartStyle.lineColor);
                set1.enableDashedLine(10f, 10f, 0f);
                set1.setDrawCircles(false);
                set1.setLineWidth(ChartStyle.lineWidth / 2);
                set1.setDrawValues(false);

                // solid line with circles
                LineDataSet set2 = new LineDataSet(values1, "");
                set2.setMode(LineDataSet.Mode.LINEAR);
                set2.setColor(ChartStyle.lineColor);
                set2.setCircleColor(ChartStyle.lineColor);
                set2.setDrawCircles(true);
                set2.setDrawCircleHole(false);
                set2.setLineWidth(ChartStyle.lineWidth);
                set2.setCircleRadius(ChartStyle.lineWidth / 2);
                set2.setFormLineWidth(ChartStyle.lineWidth);
                set2.setDrawValues(false);
                set2.setDrawFilled(true);

                set1.setDrawFilled(true);

                // Computed from the already sorted points; only elements 4 and 5 of the result are
                // read here.
                float[] a = AppUtils.computeRangeStats(points);
                Drawable drawable;
                // The fill is chosen by the signs of a[4] and a[5] alone: both give the centred
                // gradient, one gives bottom or top, and none gives transparent.
                if(a[4] < 0f && a[5] > 0f ) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_center);
                } else if(a[4] < 0f) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_center_bottom);
                } else if(a[5] > 0f) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_center_top);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_transparent);
                }
                // Both sets share the one drawable, so their fills always match.
                set1.setFillDrawable(drawable);
                set2.setFillDrawable(drawable);

                // A set with no entries is not added to the chart data.
                if (!values.isEmpty()) data.addDataSet(set1);
                if (!values1.isEmpty()) data.addDataSet(set2);

                // A single point with type 0 leaves both lists empty, so data here can hold no
                // sets at all.
                chart.setData(data);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reapplies the y bounds from minValue and maxValue. At creation the defaults -10 and 10 give
     * -10.5 to 10.5.
     */
    public final void configureLeftAxis() {
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new AxisLabelFormatter(6));
        // 0.5 of padding on both ends, so -7.92 to 7.92 is shown as -8.42 to 8.42.
        yAxis.setAxisMaximum((float)maxValue + 0.5f);
        yAxis.setAxisMinimum((float)minValue - 0.5f);
        // A gap length of zero draws the grid lines solid.
        yAxis.enableGridDashedLine(20, 0, 0);
        yAxis.setGridLineWidth(0.7f);
        // Color lookups go through context, so this method needs onCreateView to have run first.
        yAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_grid_chart));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yesterday, container, false);
        // Later read by configureLeftAxis and the fill drawable lookup.
        context = getContext();
        Typeface font = null;
        if(fontProvider != null) {
            font = fontProvider.getTypeface();
        }

        chart = (LineChart) view.findViewById(R.id.yesterday_chart);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        // With touch off, the chart cannot be zoomed, dragged or highlighted.
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_chart_data_available));
        chart.setNoDataTextTypeface(font);


        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new AxisLabelFormatter(5));
        // Covers hours 0 to 24 with 0.1 of slack at each end.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));

        // Sets yAxis, which the typeface call below depends on.
        configureLeftAxis();
        xAxis.setTypeface(font);
        yAxis.setTypeface(font);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // Draws points assigned before creation; if there are none, the no-data text stays.
        updateChartData();

        chart.invalidate();
        // The Y animation runs only on creation; data changes only invalidate.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return view;
    }
}
