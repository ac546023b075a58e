/*
 * Draws one day's power readings against hour 0 to 24, using the list delivered as
 * ptBeforeYesterday; each point's value is current times voltage over 1000. onCreateView captures
 * context, styles the chart, sets the left axis from the default range of -10 to 10 and builds the
 * data. Each onChartDataChanged then derives a range symmetric about zero from the current and
 * voltage extremes, reconfigures the axis and rebuilds. updateChartData sorts the points and
 * splits them into a dashed set, for state-0 points and their successors, and a solid set for the
 * rest. It picks a fill gradient from AppUtils.computeRangeStats. chart and context come from
 * onCreateView and every other method uses them.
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
 * Plots current times voltage over 1000 against hour for the day before yesterday.
 */
public class BeforeYesterdayPowerChartFragment extends Fragment implements ChartDataListener {

    /**
     * Raw list holding the caller's own object. Each element is cast to DataPoint when read, and a
     * failed cast ends updateChartData inside its try without touching the chart.
     */
    public ArrayList points;
    public LineChart chart;
    public YAxis yAxis;
    public XAxis xAxis;
    /**
     * Used until the first onChartDataChanged sets the symmetric range.
     */
    public float minValue = -10f;
    /**
     * Until data arrives, configureLeftAxis turns these defaults into an axis from -10.5 to 10.5.
     */
    public float maxValue = 10f;
    public Context context;
    public TextStyler fontProvider;
    /**
     * Receives all three days' lists but keeps only ptBeforeYesterday. It must run after
     * onCreateView, since chart and context are null until then.
     */
    @Override
    public final void onChartDataChanged(boolean celsius, float minTemperature, float maxTemperature, float voltageMin, float voltageMax,
                              float currentMin, float currentMax, ArrayList today, ArrayList ptYesterday, ArrayList ptBeforeYesterday) {
        // Math.abs applies only to the minimum, but the larger magnitude still wins. currentMin
        // -200 with currentMax -100 gives max(200, -100) = 200, and currentMin 300 with currentMax
        // 500 gives 500.
        float maxCurrent = Math.max(Math.abs(currentMin), currentMax);
        float maxVoltage = Math.max(Math.abs(voltageMin), voltageMax);

        // The range is symmetric around zero: the largest current magnitude times the largest
        // voltage, over 1000. For example, currentMin -1500, currentMax 1200 and voltageMax 4.2
        // give -6.3 to 6.3.
        minValue = (-maxCurrent * maxVoltage) / 1000f;
        // All-zero inputs give a range of 0 to 0, which configureLeftAxis widens to -0.5 to 0.5.
        maxValue = (maxCurrent * maxVoltage) / 1000f;

        points = ptBeforeYesterday;
        // Runs before updateChartData and does not depend on the points. The axis therefore moves
        // to the new range even when the list is null or empty and the old entries stay on the
        // chart.
        configureLeftAxis();
        updateChartData();

        chart.invalidate();
    }

    public final void updateChartData() {
        // Any exception while building is swallowed, so the chart keeps whatever it showed before.
        // A null or empty list does the same.
        try {
            if (points != null && !points.isEmpty()) {
                // Sorts the caller's list in place. The pairing below needs this order, since
                // points.get(i + 1) must be the point that follows i.
                Collections.sort(points, new RecordComparator(2));
                LineData data = new LineData();
                ArrayList<Entry> values = new ArrayList<>();
                ArrayList<Entry> values1 = new ArrayList<>();

                for (int i = 0; i < points.size(); i++) {
                    // Example: current -1500 and voltage 4.2 give -6300 / 1000 = -6.3.
                    float value = (((DataPoint)points.get(i)).current * ((DataPoint)points.get(i)).voltage) / 1000f;
                    // A state-0 point in last place fails the bounds check below and adds nothing,
                    // so it appears in neither set.
                    int type = ((DataPoint)points.get(i)).tag;

                    // a type-0 point draws a dashed segment to the next point
                    if (type == 0 && i + 1 < points.size()) {
                        // The successor's value uses the same formula, so both ends of a dashed
                        // segment are on one scale.
                        float value2 = (((DataPoint)points.get(i + 1)).current * ((DataPoint)points.get(i+1)).voltage) / 1000f;
                        values.add(new Entry(((DataPoint)points.get(i)).hour, value));
                        values.add(new Entry(((DataPoint)points.get(i + 1)).hour, value2));
                    }

                    // Type-0 points go only into the dashed set and every other point goes onto
                    // the solid line, so a point that follows a type-0 point can appear in both.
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
                set1.setDrawFilled(true);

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

                // Computed over the whole sorted list, whatever set each point went into. An
                // exception here also abandons the update before setData.
                float[] a = AppUtils.computeRangeStats(points);
                Drawable drawable;
                // Only the signs of a[4] and a[5] matter. Both together pick the centred gradient,
                // a[4] alone picks the bottom one, a[5] alone the top one, and neither picks
                // transparent.
                if(a[4] < 0f && a[5] > 0f ) {
                  drawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_center);
                } else if(a[4] < 0f) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_center_bottom);
                } else if(a[5] > 0f) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_center_top);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_transparent);
                }

                set1.setFillDrawable(drawable);
                set2.setFillDrawable(drawable);

                // Empty sets are left out so the chart never receives a data set without entries.
                if (!values.isEmpty()) data.addDataSet(set1);
                if (!values1.isEmpty()) data.addDataSet(set2);

                // Both sets are empty only when the list is a single state-0 point. data then
                // holds no sets but is still handed to the chart.
                chart.setData(data);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads context and whichever minValue and maxValue were stored last, so it needs onCreateView
     * to have run first.
     */
    public final void configureLeftAxis() {
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new AxisLabelFormatter(2));
        // Half a unit of padding keeps the extremes off the edges, so -6.3 to 6.3 becomes -6.8 to
        // 6.8.
        yAxis.setAxisMaximum((float)maxValue + 0.5f);
        yAxis.setAxisMinimum((float)minValue - 0.5f);
        // A gap length of 0 keeps these grid lines solid.
        yAxis.enableGridDashedLine(20, 0, 0);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_grid_chart));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout and chart id as the level and temperature charts for that day.
        View view = inflater.inflate(R.layout.fragment_before_yesterday, container, false);
        // Captured here; configureLeftAxis and the fill lookup both read it.
        context = getContext();
        Typeface font = null;
        if(fontProvider != null) {
            font = fontProvider.getTypeface();
        }
        chart = (LineChart) view.findViewById(R.id.before_yesterday_chart);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_chart_data_available));
        chart.setNoDataTextTypeface(font);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new AxisLabelFormatter(1));
        // Hours 0 to 24 with 0.1 of slack, so points at either end are not drawn on the border.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));

        // This assigns yAxis, so it must come before yAxis.setTypeface below.
        configureLeftAxis();
        xAxis.setTypeface(font);
        yAxis.setTypeface(font);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // Draws only if points was assigned before the view existed. Otherwise the chart keeps its
        // no-data text until onChartDataChanged.
        updateChartData();

        chart.invalidate();
        // Runs after the data is set, so any entries present take part in the animation.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return view;
    }
}
