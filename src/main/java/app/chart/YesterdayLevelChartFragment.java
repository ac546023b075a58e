/*
 * Draws one day's battery levels as a line chart inside a fragment. onCreateView inflates the
 * layout, captures the context, styles the chart and both axes, then calls updateChart. Later,
 * onChartDataChanged swaps in the yesterday list and calls updateChart again. updateChart sorts
 * the shared points list in place and splits it into two entry lists: a dashed set built from
 * state-0 points and their successors, and a solid circled set of all other points. chart and
 * context are assigned only in onCreateView, so both other methods rely on it having run first.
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
 * Chart of yesterday's battery history. It takes the pointsYesterday list from onChartDataChanged.
 */
public class YesterdayLevelChartFragment extends Fragment implements ChartDataListener {

    /**
     * Assigned only in onCreateView. onChartDataChanged calls invalidate on it outside any try, so
     * data may only be delivered once the view exists.
     */
    public LineChart chart;
    /**
     * Captured in onCreateView and read by updateChart for the fill drawable and by the axis color
     * lookups; it is null before then.
     */
    public Context context;
    public XAxis xAxis ;
    public YAxis yAxis;
    public TextStyler fonts;
    /**
     * May be assigned before the view exists, in which case the first updateChart call in
     * onCreateView draws it. Each element is read as DataPoint.
     */
    public ArrayList<DataPoint> points;

    /**
     * Rebuilds the chart data from points. If the list is null or empty, or anything throws before
     * setData, the chart keeps what it showed before.
     */
    public final void updateChart() {
        try {
            if(points!=null && !points.isEmpty()){
                // The sort reorders the caller's list too. Each state-0 point is paired with its
                // neighbour in this order.
                Collections.sort(points, new RecordComparator(2));
                ArrayList<Entry> chargingPoints = new ArrayList<>();
                ArrayList<Entry> dischargedPoints = new ArrayList<>();


                // For tags 1, 0, 1 at hours 2, 3, 4, the dashed list gets hours 3 and 4 and the
                // solid list gets hours 2 and 4. The solid line therefore runs straight from 2 to
                // 4, under the dashed piece.
                for (int i = 0; i < points.size(); i++) {
                    // A state-0 point is drawn together with the following point, if any, as a dashed segment
                    if (points.get(i).tag == 0) {
                        chargingPoints.add(new Entry(points.get(i).hour, points.get(i).level));
                        // A state-0 point that is last in the list is still added, alone, to the
                        // dashed list, since only the second add is guarded.
                        if (i + 1 < points.size()) {
                            chargingPoints.add(new Entry(points.get(i + 1).hour, points.get(i + 1).level));
                        }

                    }
                    // All non-zero states share the solid line.
                    if (points.get(i).tag != 0) {
                        dischargedPoints.add(new Entry(points.get(i).hour, points.get(i).level));
                    }
                }

                // Empty label, because the legend is disabled in onCreateView.
                LineDataSet chargingLineDataSet = new LineDataSet(chargingPoints, "");
                chargingLineDataSet.setColor(ChartStyle.lineColor);

                // 10 on, 10 off, starting at phase 0, at half the solid width.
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
                dischargedLineDataSet.setDrawFilled(true);
                chargingLineDataSet.setDrawFilled(true);
                // One new LineData per call, which replaces the chart's previous data when setData
                // runs.
                LineData lineData = new LineData();
                // Both sets share this one drawable. context comes from onCreateView.
                Drawable fillChart = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);
                chargingLineDataSet.setFillDrawable(fillChart);
                dischargedLineDataSet.setFillDrawable(fillChart);

                // Sets with no entries are not added. Charging goes in first and is drawn under
                // the solid set.
                if (!chargingPoints.isEmpty()) {
                    lineData.addDataSet(chargingLineDataSet);
                }
                if (!dischargedPoints.isEmpty()) {
                    lineData.addDataSet(dischargedLineDataSet);
                }

                // Each point goes into at least one of the two lists, so lineData always holds one
                // or two sets here.
                chart.setData(lineData);

            }
        }
        catch (Exception e){}
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_yesterday, container, false);
        // Set before the updateChart call at the end of this method, which needs it for the fill
        // drawable.
        context = getContext();
        Typeface typeface = null;
        // A fonts value set after onCreateView is not applied to this chart.
        if(fonts != null) {
            typeface = fonts.getTypeface();
        }
        chart = root.findViewById(R.id.yesterday_chart);

        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        // Touch is disabled, so nothing can be zoomed, dragged or highlighted.
        chart.setTouchEnabled(false);
        // Shown whenever setData was never called, for example when points was null or empty at
        // creation.
        chart.setNoDataText(getString(R.string.no_chart_data_available));
        chart.setNoDataTextTypeface(typeface);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new AxisLabelFormatter(17));
        // The 0.1 margin around 0 to 24 keeps end-of-day points inside the plot.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));

        // Only the left axis is styled; the right one is disabled below.
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new AxisLabelFormatter(18));
        // Levels 0 to 100 get 5 units of margin on both ends.
        yAxis.setAxisMaximum(105f);
        yAxis.setAxisMinimum(-5f);
        // The gap length of 0 draws the grid solid.
        yAxis.enableGridDashedLine(20f, 0f, 0f);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_grid_chart));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));

        xAxis.setTypeface(typeface);
        yAxis.setTypeface(typeface);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // Draws points assigned before creation; otherwise the no-data text set above stays.
        updateChart();
        chart.invalidate();
        // The Y animation plays only on creation; onChartDataChanged redraws without it.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return root;
    }

    /**
     * The temperature, voltage and current bounds are ignored here, because the y-axis is fixed at
     * -5 to 105 for levels.
     */
    @Override
    public final void onChartDataChanged(boolean celsius, float minTemperature, float maxTemperature, float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, ArrayList points, ArrayList pointsYesterday, ArrayList pointsBeforeYesterday) {
        // Keeps yesterday's list only. Its elements are read as DataPoint later.
        this.points = pointsYesterday;
        updateChart();
        chart.invalidate();
    }
}
