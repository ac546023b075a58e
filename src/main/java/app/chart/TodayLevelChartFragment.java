/*
 * Draws today's battery level by hour on a line chart with fixed axes, 0 to 24 hours and -5 to 105
 * levels. onCreateView builds the chart and axes once, then calls updateChart with any points
 * already stored. onChartDataChanged stores the new today list, rebuilds through updateChart and
 * invalidates. updateChart sorts that list in place, splits it into a dashed set for tag-0 points,
 * a solid set for other tags and a one-entry icon set, and stops at the first point tagged
 * ChartStyle.tagCurrent. Unlike the current and power charts, nothing here changes the left axis
 * range after creation.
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
 * Chart of today's battery history. It also marks the current point with an icon, and it takes the
 * points list from onChartDataChanged.
 */
public class TodayLevelChartFragment extends Fragment implements ChartDataListener {

    /**
     * Assigned in onCreateView. updateChart and onChartDataChanged dereference it, so both need
     * the view to exist first.
     */
    public LineChart chart;
    public Context context;
    public XAxis xAxis ;
    public YAxis yAxis;
    /**
     * Read only in onCreateView, so a typeface set later has no effect until the view is rebuilt.
     */
    public TextStyler fonts;
    /**
     * The same list object the caller passed in, so sorting in updateChart reorders it for the
     * caller too. An element that is not a DataPoint fails with ClassCastException on its first
     * field read, and the catch swallows that.
     */
    public ArrayList<DataPoint> points;

    /**
     * Rebuilds the chart data from points. A null or empty list, or an exception before setData,
     * leaves the chart's current data unchanged.
     */
    public final void updateChart() {
        try {
            // A null or empty list skips everything, including setData, so the chart keeps what it
            // had.
            if(points!=null && !points.isEmpty()){
                // Sorts the listener's list in place. The pairing and the stop at the current
                // point both depend on this order.
                Collections.sort(points, new RecordComparator(2));
                ArrayList<Entry> chargingPoints = new ArrayList<>();
                ArrayList<Entry> dischargedPoints = new ArrayList<>();
                // Holds at most one entry, because the loop stops at the first point whose state
                // equals ChartStyle.tagCurrent.
                ArrayList<Entry> currentBatteryPoint = new ArrayList<>();

                for (int i = 0; i < points.size(); i++) {
                    // A state-0 point is drawn together with the following point as a dashed segment
                    if (points.get(i).tag == 0) {
                        // Unlike the other charts, a tag-0 point is added even when it is last.
                        // Tags 1 and 0 at hours 5 and 6 leave a dashed set holding only hour 6,
                        // and that point is also missing from the solid set. Consecutive tag-0
                        // points repeat their shared endpoint: tags 0, 0, 1 at hours 1, 2, 3 give
                        // 1, 2, 2, 3.
                        chargingPoints.add(new Entry(points.get(i).hour, points.get(i).level));
                        if (i + 1 < points.size()) {
                            chargingPoints.add(new Entry(points.get(i + 1).hour, points.get(i + 1).level));
                        }

                    }
                    // Any non-zero state is drawn on the solid line.
                    if (points.get(i).tag != 0) {
                        dischargedPoints.add(new Entry(points.get(i).hour, points.get(i).level));
                    }
                    // This check follows the two above, so the matching point has already gone
                    // into the solid or dashed set. Points after it are never plotted.
                    if (points.get(i).tag == ChartStyle.tagCurrent){
                        // The icon given here is what setDrawIcons on the current set renders at
                        // that point.
                        currentBatteryPoint.add(new Entry(points.get(i).hour, points.get(i).level, getResources().getDrawable(R.drawable.ic_point_chart)));
                        break;
                    }
                }

                LineDataSet chargingLineDataSet = new LineDataSet(chargingPoints, "");
                chargingLineDataSet.setColor(ChartStyle.lineColor);

                // Dash 10, gap 10, no phase offset. The line is half the solid width.
                chargingLineDataSet.enableDashedLine(10f, 10f, 0f);
                chargingLineDataSet.setDrawCircles(false);
                chargingLineDataSet.setLineWidth(ChartStyle.lineWidth / 2);
                chargingLineDataSet.setDrawValues(false);

                // A full-width solid line with filled circles at every non-zero-tag point.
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


                // Holds at most the single current entry. setDrawIcons(true) below makes its
                // drawable appear.
                LineDataSet currentLineDataSet = new LineDataSet(currentBatteryPoint, "");

                currentLineDataSet.setColor(ChartStyle.lineColor);
                currentLineDataSet.setCircleColor(ChartStyle.lineColor);
                currentLineDataSet.setDrawIcons(true);
                currentLineDataSet.setLineWidth(ChartStyle.lineWidth);
                currentLineDataSet.setCircleRadius(ChartStyle.lineWidth / 2);
                currentLineDataSet.setDrawCircleHole(false);
                // No circle and no value label: only the icon marks the current point.
                currentLineDataSet.setDrawCircles(false);
                currentLineDataSet.setDrawValues(false);

                // All three sets fill under their lines with the drawable assigned below.
                dischargedLineDataSet.setDrawFilled(true);
                chargingLineDataSet.setDrawFilled(true);
                currentLineDataSet.setDrawFilled(true);
                LineData lineData = new LineData();
                // One drawable instance fills all three sets. It needs context, which onCreateView
                // sets.
                Drawable fillChart = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);
                chargingLineDataSet.setFillDrawable(fillChart);
                dischargedLineDataSet.setFillDrawable(fillChart);
                currentLineDataSet.setFillDrawable(fillChart);

                // Empty sets are skipped. The current set is added last, so its icon sits on top
                // of both lines.
                if (!chargingPoints.isEmpty()) {
                    lineData.addDataSet(chargingLineDataSet);
                }
                if (!dischargedPoints.isEmpty()) {
                    lineData.addDataSet(dischargedLineDataSet);
                }
                if (!currentBatteryPoint.isEmpty()) {
                    lineData.addDataSet(currentLineDataSet);
                }

                // setData replaces the whole data object. The caller invalidates afterwards to
                // redraw.
                chart.setData(lineData);

            }
        }
        catch (Exception e){}
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Not attached here. The host adds the view to container.
        final View root = inflater.inflate(R.layout.fragment_today, container, false);
        // Kept for the colour lookups below and for the fill drawable in updateChart.
        context = getContext();
        Typeface typeface = null;
        if(fonts != null) {
            typeface = fonts.getTypeface();
        }
        // fonts must be assigned before onCreateView for the typeface above to apply.
        chart = root.findViewById(R.id.today_chart);

        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        // With touch off, the fixed ranges cannot be zoomed or panned.
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_chart_data_available));
        chart.setNoDataTextTypeface(typeface);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new AxisLabelFormatter(15));
        // Hours 0 to 24 with a 0.1 margin, so end points are not drawn on the edge.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));

        // The left axis is set up only here, with a fixed level range, so data updates never
        // re-range it.
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new AxisLabelFormatter(16));
        // Levels 0 to 100 with 5 units of headroom either way.
        yAxis.setAxisMaximum(105f);
        yAxis.setAxisMinimum(-5f);
        // A zero gap turns the dashed grid into solid lines.
        yAxis.enableGridDashedLine(20f, 0f, 0f);
        yAxis.setGridLineWidth(0.7f);
        yAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_grid_chart));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));

        xAxis.setTypeface(typeface);
        yAxis.setTypeface(typeface);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // On first creation points is still null, so this returns without data and the no-data
        // text shows until onChartDataChanged runs.
        updateChart();
        chart.invalidate();
        // Animates on every view creation. Updates that come through onChartDataChanged redraw
        // without animation.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return root;
    }

    /**
     * Needs onCreateView to have run first. chart is invalidated here with no null check, and that
     * call lies outside updateChart's catch.
     */
    @Override
    public final void onChartDataChanged(boolean celsius, float minTemperature, float maxTemperature, float minVoltage, float maxVoltage, float minCurrent, float maxCurrent, ArrayList points, ArrayList pointsYesterday, ArrayList pointsBeforeYesterday) {
        // Keeps today's list only. The other arguments are ignored.
        this.points = points;
        // Builds the sets from the stored list and sorts that list in place.
        updateChart();
        chart.invalidate();
    }
}
