/*
 * Draws today's power by hour, each point being current times voltage divided by 1000, on a line
 * chart whose left axis comes from the current and voltage extremes. onChartDataChanged turns
 * those extremes into mirrored bounds, stores the today list, then calls configureLeftAxis and
 * updateChartData before invalidating. updateChartData sorts the shared list in place, builds
 * dashed, solid and icon sets, stops at the first point tagged ChartStyle.tagCurrent, and picks a
 * fill gradient from AppUtils.computeRangeStats. onCreateView assigns chart, context and yAxis,
 * which the other methods dereference, so it must run first.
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
 * Plots today's current times voltage over 1000 against hour, marking the first special-type point
 * with an icon.
 */
public class TodayPowerChartFragment extends Fragment implements ChartDataListener {

    /**
     * A raw list shared with the caller. Each element is cast to DataPoint when read, and a failed
     * cast lands in updateChartData's empty catch.
     */
    public ArrayList points;
    /**
     * Assigned in onCreateView. configureLeftAxis, updateChartData and onChartDataChanged all use
     * it.
     */
    public LineChart chart;
    public YAxis yAxis;
    public XAxis xAxis;
    /**
     * Placeholder range until onChartDataChanged supplies one.
     */
    public float minValue = -10f;
    /**
     * configureLeftAxis adds 0.5 on each side, so before any data the axis runs from -10.5 to
     * 10.5.
     */
    public float maxValue = 10f;
    public Context context;
    /**
     * Read only in onCreateView, so it must be set before the view is created for the labels to
     * use it.
     */
    public TextStyler fontProvider;

    @Override
    public final void onChartDataChanged(boolean celsius, float minTemperature, float maxTemperature, float voltageMin, float voltageMax, float currentMin, float currentMax, ArrayList points, ArrayList ptYesterday, ArrayList ptBeforeYesterday) {
        // Taking abs of the minimum lets a large negative reading set the magnitude. currentMin
        // -300 with currentMax -100 gives 300.
        float maxCurrent = Math.max(Math.abs(currentMin), currentMax);
        // The same rule applies to voltage, so the bound product uses the larger magnitude of each
        // quantity.
        float maxVoltage = Math.max(Math.abs(voltageMin), voltageMax);

        // The bounds mirror each other. For example, currentMin -2000, currentMax 900 and
        // voltageMax 4.0 give -8.0 to 8.0, and the axis then spans -8.5 to 8.5.
        minValue = (-maxCurrent * maxVoltage)/1000f;
        maxValue = (maxCurrent * maxVoltage)/1000f;

        // The parameter shadows the field, hence the explicit this.
        this.points = points;
        // The axis is reset before the data is rebuilt, so both reflect this call.
        configureLeftAxis();
        updateChartData();
        chart.invalidate();
    }

    public final void updateChartData() {
        // Every failure while building the data is swallowed. A null or empty list also leaves the
        // previous data or the no-data text showing.
        try {
            if (points != null && !points.isEmpty()) {
                // Sorts the caller's list in place. points.get(i + 1) below relies on this order
                // to mean the following point.
                Collections.sort(points, new RecordComparator(2));
                LineData data = new LineData();
                ArrayList<Entry> values = new ArrayList<>();
                ArrayList<Entry> values1 = new ArrayList<>();
                ArrayList<Entry> values2 = new ArrayList<>();

                for (int i = 0; i < points.size(); i++) {
                    // The same scaling as the bounds: current 1500 at voltage 4.0 plots as 6.0.
                    float value = (((DataPoint)points.get(i)).current * ((DataPoint)points.get(i)).voltage) / 1000f;
                    int type = ((DataPoint)points.get(i)).tag;

                    // a type-0 point draws a dashed segment to the next point
                    if (type == 0 && i + 1 < points.size()) {
                        // The successor's value uses the same formula, so the dashed segment ends
                        // on the point that the solid line draws there.
                        float value2 = (((DataPoint)points.get(i + 1)).current * ((DataPoint)points.get(i+1)).voltage) / 1000f;
                        values.add(new Entry(((DataPoint)points.get(i)).hour, value));
                        values.add(new Entry(((DataPoint)points.get(i + 1)).hour, value2));
                    }

                    // Type-0 points are drawn only as dashed segments. A non-zero point right
                    // after one is in both the dashed and the solid set.
                    if (((DataPoint)points.get(i)).tag != 0) {
                        values1.add(new Entry(((DataPoint)points.get(i)).hour, value));
                    }

                    // The break ends the loop at the first special-type point, so no later point
                    // reaches any of the three sets.
                    if (((DataPoint)points.get(i)).tag == ChartStyle.tagCurrent) {
                        // getResources needs the fragment attached. If it is not, the exception
                        // falls into the empty catch and the chart keeps its old data.
                        values2.add(new Entry(((DataPoint)points.get(i)).hour, value, getResources().getDrawable(R.drawable.ic_point_chart)));
                        break;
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

                // icon at the first point of the special type
                LineDataSet set3 = new LineDataSet(values2, "");
                set3.setColor(ChartStyle.lineColor);
                set3.setCircleColor(ChartStyle.lineColor);
                set3.setDrawIcons(true);
                set3.setLineWidth(ChartStyle.lineWidth);
                set3.setCircleRadius(ChartStyle.lineWidth / 2);
                set3.setDrawCircleHole(false);
                // With a single entry and circles off, this set shows only the icon.
                set3.setDrawCircles(false);
                set3.setDrawValues(false);

                set2.setDrawFilled(true);
                set1.setDrawFilled(true);
                set3.setDrawFilled(true);

                // Computed over the full sorted list, including points after the break.
                float[] a = AppUtils.computeRangeStats(points);
                Drawable drawable;
                // The fill depends on the signs of a[4] and a[5]: centred when both hold, bottom
                // or top when one does, transparent otherwise.
                if(a[4] < 0f && a[5] > 0f ) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_center);
                } else if(a[4] < 0f) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_center_bottom);
                } else if(a[5] > 0f) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_green_center_top);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.gradient_transparent);
                }

                // One drawable instance is shared by all three sets.
                set1.setFillDrawable(drawable);
                set2.setFillDrawable(drawable);
                set3.setFillDrawable(drawable);

                // Sets without entries are skipped, so the special-type set is added only when
                // such a point was reached.
                if (!values.isEmpty()) data.addDataSet(set1);
                if (!values1.isEmpty()) data.addDataSet(set2);
                if (!values2.isEmpty()) data.addDataSet(set3);

                // Replaces the chart's data. onChartDataChanged and onCreateView invalidate
                // afterwards to show it.
                chart.setData(data);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Pads the stored bounds by 0.5 on each side, so -8.0 and 8.0 give an axis from -8.5 to 8.5.
     * Each call overwrites the range on the same axis object.
     */
    public final void configureLeftAxis() {
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new AxisLabelFormatter(4));
        yAxis.setAxisMaximum((float)maxValue + 0.5f);
        yAxis.setAxisMinimum((float)minValue - 0.5f);
        yAxis.enableGridDashedLine(20, 0, 0);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_grid_chart));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the host attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_today, container, false);
        // Stored for configureLeftAxis and the drawable lookups, which have no other context.
        context = getContext();
        Typeface font = null;
        if(fontProvider != null) {
            font = fontProvider.getTypeface();
        }

        chart = (LineChart) view.findViewById(R.id.today_chart);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        // With touch off, the fixed hour span and the computed power range stay in view.
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_chart_data_available));
        chart.setNoDataTextTypeface(font);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new AxisLabelFormatter(3));
        // The 0.1 margin on each side keeps points at hour 0 and hour 24 off the border.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));

        // Assigns yAxis; yAxis.setTypeface below would fail if this ran later.
        configureLeftAxis();
        xAxis.setTypeface(font);
        yAxis.setTypeface(font);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // On first creation points is null, so nothing is set and the no-data text appears.
        updateChartData();

        chart.invalidate();
        // Animates each time the view is created. Data updates redraw without animation.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return view;
    }
}
