/*
 * Shows one day's battery level as a line chart over hours 0 to 24, using the list delivered as
 * pointsBeforeYesterday. onCreateView inflates the layout, captures context, styles the chart and
 * both axes with fixed ranges, then calls updateChart once. Each later onChartDataChanged replaces
 * points and calls updateChart again. updateChart sorts the points and splits them into a dashed
 * set, built from state-0 points and the point after each, and a solid set of every other point.
 * It hands the chart a new LineData only when building finishes. chart, context and points are
 * shared fields, so onChartDataChanged depends on onCreateView having assigned chart first.
 */
package app.chart;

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

import app.battery.detail.ChartDataListener;
import app.batteryinfo.AxisLabelFormatter;
import app.dialogs.ChartStyle;
import app.util.TextStyler;
import comparator.RecordComparator;
import model.DataPoint;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Chart of the before-yesterday battery history. Its data arrives through onChartDataChanged, which
 * keeps only the pointsBeforeYesterday list.
 */
public class BeforeYesterdayLevelChartFragment extends Fragment implements ChartDataListener {

    /**
     * Assigned in onCreateView. updateChart and onChartDataChanged both dereference it without a
     * null check.
     */
    public LineChart chart;
    public Context context;
    /**
     * Used only while the axes are set up in onCreateView; nothing reads them after that.
     */
    public XAxis xAxis ;
    public YAxis yAxis;
    /**
     * Optional. When it is null, the chart's default typeface stays on the no-data text and on
     * both axes.
     */
    public TextStyler fonts;
    /**
     * Its elements must be DataPoint. The list comes in raw through onChartDataChanged, so any
     * other element type throws ClassCastException inside updateChart's try, and the chart keeps
     * its earlier data.
     */
    public ArrayList<DataPoint> points;

    /**
     * Rebuilds the chart data from points. A null or empty list leaves the chart's current data as
     * it is. An exception before setData has the same effect, because nothing reaches the chart
     * until the last step.
     */
    public final void updateChart() {
        try {
            if(points!=null && !points.isEmpty()){
                // Sorts in place, so the list passed to onChartDataChanged is reordered as well. The
                // pairing with the next point below depends on this order.
                Collections.sort(points, new RecordComparator(2));
                ArrayList<Entry> chargingPoints = new ArrayList<>();
                ArrayList<Entry> dischargedPoints = new ArrayList<>();


                // Example with tags 1, 0, 0, 1 at hours 1 to 4: the dashed set gets hours 2 and 3,
                // then 3 and 4, so hour 3 appears twice. The solid set gets only hours 1 and 4, so
                // the solid line runs straight from hour 1 to hour 4.
                for (int i = 0; i < points.size(); i++) {
                    // A state-0 point is drawn together with the following point as a dashed segment
                    if (points.get(i).tag == 0) {
                        chargingPoints.add(new Entry(points.get(i).hour, points.get(i).level));
                        // A state-0 point in last place has no successor, so it enters the dashed
                        // set alone. If it is the only state-0 point, that set holds a single
                        // entry.
                        if (i + 1 < points.size()) {
                            chargingPoints.add(new Entry(points.get(i + 1).hour, points.get(i + 1).level));
                        }

                    }
                    // Every non-zero state goes to the solid set, not one particular value.
                    if (points.get(i).tag != 0) {
                        dischargedPoints.add(new Entry(points.get(i).hour, points.get(i).level));
                    }
                }

                // The empty label is never shown, because onCreateView disables the legend.
                LineDataSet chargingLineDataSet = new LineDataSet(chargingPoints, "");
                chargingLineDataSet.setColor(ChartStyle.lineColor);

                // Dash 10, gap 10, no phase offset. The line is half the solid line's width.
                chargingLineDataSet.enableDashedLine(10f, 10f, 0f);
                chargingLineDataSet.setDrawCircles(false);
                chargingLineDataSet.setLineWidth(ChartStyle.lineWidth / 2);
                chargingLineDataSet.setDrawValues(false);

                LineDataSet dischargedLineDataSet = new LineDataSet(dischargedPoints, "");

                dischargedLineDataSet.setMode(LineDataSet.Mode.LINEAR);
                dischargedLineDataSet.setColor(ChartStyle.lineColor);
                dischargedLineDataSet.setCircleColor(ChartStyle.lineColor);
                dischargedLineDataSet.setDrawCircles(true);
                dischargedLineDataSet.setDrawCircleHole(false);
                dischargedLineDataSet.setLineWidth(ChartStyle.lineWidth);
                dischargedLineDataSet.setCircleRadius(ChartStyle.lineWidth / 2);
                dischargedLineDataSet.setFormLineWidth(ChartStyle.lineWidth);
                dischargedLineDataSet.setDrawValues(false);
                // Both sets are filled with the same drawable below, so the dashed and solid parts
                // look alike underneath.
                dischargedLineDataSet.setDrawFilled(true);
                chargingLineDataSet.setDrawFilled(true);
                // A fresh LineData replaces the chart's previous data outright instead of adding
                // to it.
                LineData lineData = new LineData();
                // One drawable instance fills both sets. It is loaded from context, which
                // onCreateView assigns.
                Drawable fillChart = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);
                chargingLineDataSet.setFillDrawable(fillChart);
                dischargedLineDataSet.setFillDrawable(fillChart);

                // Empty sets are left out. Charging is added first, so the solid set is drawn over
                // it.
                if (!chargingPoints.isEmpty()) {
                    lineData.addDataSet(chargingLineDataSet);
                }
                if (!dischargedPoints.isEmpty()) {
                    lineData.addDataSet(dischargedLineDataSet);
                }

                // A non-empty list puts every point in at least one of the two sets, so lineData
                // always holds at least one set at this point.
                chart.setData(lineData);

            }
        }
        catch (Exception e){}
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is added to container by the fragment
        // machinery, not here.
        final View root = inflater.inflate(R.layout.fragment_before_yesterday, container, false);
        // Kept for updateChart, which loads the fill drawable from it.
        context = getContext();
        Typeface typeface = null;
        // fonts must be assigned before this runs; a later assignment does not restyle the chart.
        if(fonts != null) {
            typeface = fonts.getTypeface();
        }
        chart = root.findViewById(R.id.before_yesterday_chart);

        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        // With touch off the chart is static: no zoom, drag or highlight.
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_chart_data_available));
        chart.setNoDataTextTypeface(typeface);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new AxisLabelFormatter(13));
        // Hours span 0 to 24. The 0.1 margin keeps points at either end off the chart's edge.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));

        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new AxisLabelFormatter(14));
        // Levels from 0 to 100 get 5 units of headroom on each side.
        yAxis.setAxisMaximum(105f);
        yAxis.setAxisMinimum(-5f);
        // A zero-length gap makes the grid lines solid despite the dashed setting.
        yAxis.enableGridDashedLine(20f, 0f, 0f);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_grid_chart));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));

        xAxis.setTypeface(typeface);
        yAxis.setTypeface(typeface);

        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis is shown; turning the right axis off keeps a second scale from being
        // drawn.
        rightAxis.setEnabled(false);

        // Data is set before animateY so the animation has entries to play.
        updateChart();
        // If points was still null, updateChart set nothing and the chart shows its no-data text.
        chart.invalidate();
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return root;
    }

    @Override
    public final void onChartDataChanged(boolean celsius, float minTemperature, float maxTemperature, float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, ArrayList points, ArrayList pointsYesterday, ArrayList pointsBeforeYesterday) {
        // Only the before-yesterday list is kept. Its elements are read as DataPoint in
        // updateChart.
        this.points = pointsBeforeYesterday;
        // Needs onCreateView to have run already. updateChart catches its own failures, but the
        // invalidate below dereferences chart directly.
        updateChart();
        chart.invalidate();
    }
}
