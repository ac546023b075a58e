/*
 * Draws one day's voltage history as a line chart of hour against voltage, fed through the
 * ChartDataListener callback. onCreateView builds the chart, an x axis spanning hours 0 to 24 and
 * the left axis, then calls updateChart with whatever entries already holds. onChartDataChanged
 * stores new bounds and the beforeYesterday list, re-pads the left axis through configureLeftAxis,
 * rebuilds the data sets with updateChart and invalidates. The fields chart, context and leftAxis
 * are shared by these methods and are first set in onCreateView, so that method has to run before
 * the others.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.battery.detail.ChartDataListener;
import comparator.RecordComparator;
import model.DataPoint;
import app.batteryinfo.AxisLabelFormatter;
import app.dialogs.ChartStyle;
import app.util.TextStyler;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Plots the day's voltage entries against hour of day on one line chart. Status-0 stretches go in a
 * dashed set and all other entries in a solid set. Redrawing works only after onCreateView has set
 * chart and context.
 */
public class BeforeYesterdayVoltageChartFragment extends Fragment implements ChartDataListener {

    /**
     * Default voltage bounds, used until onChartDataChanged supplies real ones. configureLeftAxis
     * pads them, so the axis drawn before any data runs from 0.9 to 5.1.
     */
    public float axisMin = 1.0f;
    public float axisMax = 5.0f;
    public Context context;
    /**
     * Assigned in onCreateView from the inflated layout. updateChart, configureLeftAxis and
     * onChartDataChanged all dereference it.
     */
    public LineChart chart;
    public XAxis xAxis;
    public YAxis leftAxis;
    /**
     * As a fragment field rather than view state, it is still set when onCreateView runs again on
     * the same instance, so the rebuilt chart redraws from it.
     */
    public TextStyler typefaceHolder;    public ArrayList<DataPoint> entries;

    /**
     * Must not run before onCreateView, because chart and context are still null and
     * configureLeftAxis would throw NullPointerException. Only the two bounds and beforeYesterday are
     * used.
     */
    @Override
    public final void onChartDataChanged(boolean celsius, float minTemperature, float maxTemperature, float minVoltage,
                              float maxVoltage, float minCurrent, float maxCurrent,
                              ArrayList today,
                              ArrayList yesterday,
                              ArrayList beforeYesterday) {
        // The bounds are only stored here. They take effect when configureLeftAxis reads them just
        // below.
        axisMin = minVoltage;
        axisMax = maxVoltage;
        // The list is kept by reference and updateChart sorts it in place, so the caller's list is
        // reordered too.
        entries = beforeYesterday;
        configureLeftAxis();
        updateChart();
        // setData alone does not redraw, so invalidate is needed for the new data and axis range
        // to show.
        chart.invalidate();
    }


    /**
     * A null or empty list returns before setData, so the chart keeps its previous data, or the
     * no-data text if none was ever set.
     */
    public final void updateChart() {
        // Any exception thrown below skips setData and leaves the earlier chart data displayed.
        try {
            if (entries == null || entries.isEmpty()) {
                return;
            }
            // Entries must be in hour order before each one is paired with its successor below.
            Collections.sort(entries, new RecordComparator(2));
            // A fresh LineData is built on each call, so sets from the previous update are
            // replaced, not appended to.
            LineData data = new LineData();
            ArrayList<Entry> yValsDash = new ArrayList<>();
            ArrayList<Entry> yValsReal = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                float voltage = entries.get(i).voltage;
                int battStatus = entries.get(i).tag;
                int lineColor = ChartStyle.lineColor;
                // A status-0 entry adds a dashed segment from itself to the next entry and stays
                // out of the solid set. For example, statuses 1,0,1 at hours 8,9,10 give solid
                // points at 8 and 10 and dashed points at 9 and 10.
                if (battStatus == 0 && i + 1 < entries.size()) {
                    float nextVoltage = entries.get(i + 1).voltage;
                    // Both endpoints go in as a pair, so consecutive status-0 entries repeat the
                    // shared hour. Hours 9 and 10 with status 0, followed by hour 11, fill the
                    // dashed set with 9, 10, 10, 11.
                    yValsDash.add(new Entry(entries.get(i).hour, voltage));
                    yValsDash.add(new Entry(entries.get(i + 1).hour, nextVoltage));
                }
                // An entry that is both last and status 0 lands in neither set and is not drawn.
                if (entries.get(i).tag != 0) {
                    yValsReal.add(new Entry(entries.get(i).hour, voltage));
                }

            }

            //dash line
            LineDataSet setDash;
            setDash = new LineDataSet(yValsDash, "");
            int lineColor = ChartStyle.lineColor;
            setDash.setColor(lineColor);
            // Dash length 10, gap 10 and no phase, the same pattern the other charts use for their
            // dashed segments.
            setDash.enableDashedLine(10f, 10f, 0f);
            setDash.setDrawCircles(false);
            float lineWidth = ChartStyle.lineWidth;
            // The dashed line is half the solid width, so a lineWidth of 2 draws it at 1.
            setDash.setLineWidth(lineWidth / 2);
            setDash.setDrawValues(false);

            //real line
            LineDataSet setReal;
            setReal = new LineDataSet(yValsReal, "");
            setReal.setMode(LineDataSet.Mode.LINEAR);
            setReal.setColor(lineColor);
            setReal.setCircleColor(lineColor);
            setReal.setDrawCircles(true);
            setReal.setDrawCircleHole(false);
            setReal.setLineWidth(lineWidth);
            // The point circles take half the line width as their radius, so a lineWidth of 3
            // draws circles of radius 1.5. With setDrawCircleHole(false) above, they are solid.
            setReal.setCircleRadius(lineWidth / 2);
            setReal.setFormLineWidth(lineWidth);
            setReal.setDrawValues(false);

            // Both sets fill the area under their line with the drawable assigned below.
            setReal.setDrawFilled(true);

            setDash.setDrawFilled(true);

            // One drawable instance is shared as the fill of both sets.
            Drawable app_bg = ContextCompat.getDrawable(context, ChartStyle.fillDrawableRes);

            setDash.setFillDrawable(app_bg);
            setReal.setFillDrawable(app_bg);


            if (!yValsDash.isEmpty() && !yValsDash.isEmpty()) {
                data.addDataSet(setDash);
            }

            if (!yValsReal.isEmpty()) {
                data.addDataSet(setReal);
            }

            // Replaces any earlier data. Callers invalidate afterwards, so nothing changes on
            // screen until then.
            chart.setData(data);
        } catch (Exception e) {

        }
    }

    /**
     * Pads the stored bounds by 0.1 on each side, so 3.6 and 4.2 give an axis from 3.5 to 4.3.
     * Each call overwrites the range on the same axis object.
     */
    public final void configureLeftAxis() {
        // Fetches the chart's left axis on every call and caches it in leftAxis, which
        // onCreateView then uses for the typeface.
        leftAxis = chart.getAxisLeft();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setValueFormatter(new AxisLabelFormatter(23));
        leftAxis.setAxisMaximum(axisMax + 0.1f);
        leftAxis.setAxisMinimum(axisMin - 0.1f);
        // Line length 20 with a zero gap, so the grid lines draw solid.
        leftAxis.enableGridDashedLine(20, 0, 0);
        leftAxis.setGridLineWidth(0.7f);
        leftAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));
        leftAxis.setGridColor(context.getResources().getColor(R.color.color_grid_chart));
        leftAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_before_yesterday, container, false);

        // Stored so that configureLeftAxis and the fill lookup in updateChart can resolve
        // resources after this method returns.
        context = getContext();
        Typeface typeface = null;
        // typefaceHolder is read only here, so it must be set before the view is created to affect
        // the labels.
        if (typefaceHolder != null)
            typeface = typefaceHolder.getTypeface();

        chart = view.findViewById(R.id.before_yesterday_chart);
        chart.setDescription(null);
        final Legend l = chart.getLegend();
        l.setEnabled(false);
        chart.setDrawGridBackground(false);
        // With touch off the chart cannot be zoomed or dragged, so the fixed axis ranges always
        // show in full.
        chart.setTouchEnabled(false);
        // Shown while no data has been set, for example when updateChart returns early on a null
        // or empty list.
        chart.setNoDataText(getString(R.string.no_chart_data_available));
        chart.setNoDataTextTypeface(typeface);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new AxisLabelFormatter(22));
        // The range -0.1 to 24.1 leaves a small margin around hours 0 to 24.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));

        // This must come before leftAxis.setTypeface, since this call is what assigns leftAxis.
        configureLeftAxis();
        xAxis.setTypeface(typeface);
        leftAxis.setTypeface(typeface);

        // Only the left axis carries voltage labels. The right one is hidden.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        // Draws any entries kept from an earlier onChartDataChanged. On the first creation entries
        // is null, so the no-data text stays.
        updateChart();
        chart.invalidate();
        // The animation replays every time the view is recreated.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);
        return view;

    }


}
