/*
 * Charts yesterday's battery temperatures by hour, either in Celsius or converted to Fahrenheit.
 * onCreateView styles the chart, then calls configureLeftAxis and buildDataSets with the default
 * 10 to 30 bounds. onChartDataChanged then stores the unit flag, the converted bounds and the
 * yesterday list, and repeats both calls. buildDataSets sorts the list in place and converts each
 * temperature as celsius dictates. It splits the records into a dashed set of state-0 segments and
 * a solid circled set, and both share one fill drawable. configureLeftAxis pads the bounds by
 * unit-dependent margins and truncates them to whole numbers.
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

import androidx.annotation.ColorInt;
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

import app.util.TextStyler;
import app.batteryinfo.AxisLabelFormatter;
import app.battery.detail.ChartDataListener;
import comparator.RecordComparator;
import model.DataPoint;
import app.dialogs.ChartStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Line chart of yesterday's records plotted by hour. It is redrawn each time onChartDataChanged delivers
 * new readings.
 */
public class YesterdayTemperatureChartFragment extends Fragment implements ChartDataListener {
    /**
     * Set only in onCreateView and dereferenced by every other method, including outside the try
     * in onChartDataChanged.
     */
    public LineChart chart;
    public TextStyler typefaceProvider;
    public Context context;
    /**
     * False until the first onChartDataChanged, so the creation pass uses the Fahrenheit margins
     * on the defaults: (int) (30 + 5) = 35 and (int) (10 - 3) = 7. Any records set beforehand are
     * also converted.
     */
    public boolean celsius;
    /**
     * Raw list whose elements are cast to DataPoint on each read, so another element type throws
     * inside buildDataSets' try and leaves the chart as it was.
     */
    public ArrayList records;
    public XAxis xAxis;
    public YAxis yAxis;
    /**
     * These y-axis bounds apply until onChartDataChanged supplies real ones.
     */
    public float minValue = 10.0f, maxValue = 30.0f;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yesterday, container, false);
        // Stays null until the view is created. configureLeftAxis and buildDataSets both resolve
        // colors and the gradient through it.
        context = getContext();

        // typefaceProvider must be set before the view is created. Setting it later has no effect
        // on this chart.
        Typeface typeface = typefaceProvider != null ? typefaceProvider.getTypeface() : null;

        // Initialize the LineChart object
        chart = rootView.findViewById(R.id.yesterday_chart);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        // Touch is off, so the chart cannot be zoomed, dragged or highlighted.
        chart.setTouchEnabled(false);
        chart.setNoDataText(getString(R.string.no_chart_data_available));
        chart.setNoDataTextTypeface(typeface);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new AxisLabelFormatter(21));
        // Padding of 0.1 beyond the 0..24 hour range keeps points at hour 0 and 24 off the chart
        // edge.
        xAxis.setAxisMinimum(-0.1f);
        xAxis.setAxisMaximum(24.1f);

        // Axis colors are resolved from resources through the context captured above.
        xAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
        xAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));
        // This has to run before yAxis.setTypeface below, because configureLeftAxis is what
        // assigns yAxis.
        configureLeftAxis();
        xAxis.setTypeface(typeface);
        yAxis.setTypeface(typeface);

        // Only the left axis carries values.
        chart.getAxisRight().setEnabled(false);

        // Add the chart's data
        buildDataSets();
        // Redraws with what buildDataSets produced, or shows the no-data text if records was null
        // or empty.
        chart.invalidate();

        // The Y animation plays only here; updates from onChartDataChanged just invalidate.
        chart.animateY(ChartStyle.animationDuration, Easing.EaseInCirc);

        return rootView;
    }

    /**
     * This uses chart and context, so it must not run before onCreateView. Only yesterdayRecords
     * is drawn by this fragment.
     */
    @Override
    public final void onChartDataChanged(boolean celsius,float min, float max, float minVoltage, float maxVoltage, float minCurrent,
                          float maxCurrent, ArrayList todayRecords, ArrayList yesterdayRecords,
                          ArrayList beforeYesterdayRecords) {
        // Stored first, because configureLeftAxis and buildDataSets both read this field to pick
        // margins and conversion.
        this.celsius = celsius;
        // When celsius is false, the bounds go through celsiusToFahrenheit so they match the
        // converted points.
        minValue = (celsius ? min : AppUtils.celsiusToFahrenheit(min));
        maxValue = (celsius ? max : AppUtils.celsiusToFahrenheit(max));
        // Held by reference; today's list and the older list are ignored.
        this.records = yesterdayRecords;
        configureLeftAxis();
        buildDataSets();
        chart.invalidate();
    }

    /**
     * Reads celsius, records and context, which are all set by onCreateView or onChartDataChanged
     * before it is called.
     */
    public final void buildDataSets() {
        try {
            // A null or empty list returns before setData, so the chart keeps whatever it showed
            // last.
            if (records == null || records.isEmpty()) return;

            // Sort the temperature data before creating the chart entries
            Collections.sort(records, new RecordComparator(2));
            // The sort above works in place on the list handed to onChartDataChanged, so the caller's list
            // is reordered too.
            LineData data = new LineData();

            // Create Entries
            List<Entry> rapidlyChargingEntries = new ArrayList<>();
            List<Entry> values = new ArrayList<>();

            for (int i = 0; i < records.size(); i++) {
                // Computed for every record, since both the dashed branch and the solid branch may
                // use it.
                float temperature = celsius ? ((DataPoint) records.get(i)).temperature
                        : AppUtils.celsiusToFahrenheit(((DataPoint) records.get(i)).temperature);
                // A state-0 record adds a dashed segment from itself to the next record.
                // Consecutive state-0 records therefore add the shared point twice. A state-0 last
                // record adds no segment.
                if (((DataPoint) records.get(i)).tag == 0 && i + 1 < records.size()) {
                    // The successor is converted here and again when the loop reaches it as record
                    // i.
                    float nextTemperature = celsius ? ((DataPoint) records.get(i + 1)).temperature
                            : AppUtils.celsiusToFahrenheit(((DataPoint) records.get(i + 1)).temperature);
                    rapidlyChargingEntries.add(new Entry(((DataPoint) records.get(i)).hour, temperature));
                    rapidlyChargingEntries.add(new Entry(((DataPoint) records.get(i + 1)).hour, nextTemperature));
                }

                // State-0 records are skipped here, so the solid line runs straight between the
                // non-zero records on either side of a state-0 run.
                if (((DataPoint) records.get(i)).tag != 0) {
                    // For tags 1, 0, 0, 1 at hours 1, 2, 3, 4, the dashed list gets hours 2, 3, 3,
                    // 4 and the solid list gets hours 1 and 4.
                    values.add(new Entry(((DataPoint) records.get(i)).hour, temperature));
                }
            }

            // Create Data Sets
            LineDataSet rapidlyChargingDataSet = new LineDataSet(rapidlyChargingEntries,
                    "");
            // Empty labels, since the legend is disabled in onCreateView.
            LineDataSet temperatureDataSet = new LineDataSet(values, "");

            @ColorInt int mainColor = ChartStyle.lineColor;

            // Both sets use ChartStyle.lineColor, so only the dashes, width and circles tell them
            // apart.
            rapidlyChargingDataSet.setColor(mainColor);
            // Set dash length to 10 and gap length to 10
            rapidlyChargingDataSet.enableDashedLine(
                    10,
                    10,
                    0
            ); // Enable dashed line
            rapidlyChargingDataSet.setDrawCircles(false);
            // Half the solid width and no circles; the solid set below uses the full width, with
            // circles whose radius is half that width.
            rapidlyChargingDataSet.setLineWidth(ChartStyle.lineWidth / 2.0f);
            rapidlyChargingDataSet.setDrawValues(false);

            // Set properties for the main data set
            temperatureDataSet.setMode(LineDataSet.Mode.LINEAR);
            temperatureDataSet.setColor(mainColor);
            temperatureDataSet.setCircleColor(mainColor);
            temperatureDataSet.setDrawCircles(true);
            temperatureDataSet.setDrawCircleHole(false);
            temperatureDataSet.setLineWidth(ChartStyle.lineWidth);
            temperatureDataSet.setCircleRadius(ChartStyle.lineWidth / 2.0f);
            temperatureDataSet.setFormLineWidth(ChartStyle.lineWidth);
            temperatureDataSet.setDrawValues(false);

            // Set Gradient
            rapidlyChargingDataSet.setDrawFilled(true);
            // Both sets fill under their lines with the same drawable, which is set below.
            temperatureDataSet.setDrawFilled(true);

            // Create Gradient Drawable
            Drawable gradientDrawable = ContextCompat.getDrawable(context,
                    ChartStyle.fillDrawableRes);

            // Set Gradient Drawable
            rapidlyChargingDataSet.setFillDrawable(gradientDrawable);
            temperatureDataSet.setFillDrawable(gradientDrawable);

            // An empty set is left out so the chart never receives a data set without entries.
            if (!rapidlyChargingEntries.isEmpty()) {
                // Added first, so it is drawn beneath the solid set.
                data.addDataSet(rapidlyChargingDataSet);
            }

            if (!values.isEmpty()) {
                data.addDataSet(temperatureDataSet);
            }
            // This is reached only if every step above succeeded. Any exception is swallowed,
            // which leaves the previous data or the no-data text in place.
            chart.setData(data);

        } catch (Exception ignored) {
        }
    }

    /**
     * Called at creation and on each data change. Every call installs a new
     * TemperatureAxisFormatter bound to this fragment and recomputes the bounds from the current
     * celsius, minValue and maxValue.
     */
    public final void configureLeftAxis() {
        yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        yAxis.setValueFormatter(new TemperatureAxisFormatter(this, 2));
        // The margins are at least 1, so truncating to int never pulls a bound inside the data.
        // For example, maxValue 37.6 gives (int) 39.6 = 39 and minValue 10.4 gives (int) 9.4 = 9.
        // Fahrenheit values 86.0 and 50.0 give 91 and 47.
        yAxis.setAxisMaximum((int) (maxValue + (celsius ? 2.0f : 5.f)));
        yAxis.setAxisMinimum((int) (minValue - (celsius ? 1.0f : 3.f)));
        // A gap length of 0 draws the grid lines solid.
        yAxis.enableGridDashedLine(20f, 0f, 0f);
        yAxis.setGridLineWidth(0.7f);
        // Colors are resolved through context, so this cannot run before onCreateView.
        yAxis.setTextColor(context.getResources().getColor(R.color.color_text_chart));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_grid_chart));
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.axis_line_color));
    }
}
