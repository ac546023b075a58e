/*
 * Monitor screen tests. `openMonitor` seeds seven temperature points over three days, sets the
 * temperature unit flag, sends one battery reading and opens the monitor from home. `battery` is
 * the only way readings reach the screen: it sets current and charge properties on the shadowed
 * BatteryManager, sends a sticky ACTION_BATTERY_CHANGED and settles, so each call adds one point
 * to the live charts. `data`, `points` and `last` read a chart's entries through reflection, and
 * `dayChart` finds the page fragment for one day. The tests compare formatted text, colours and
 * chart entries against the values sent.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ads.control.activity.InAppActivityNew;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

import app.battery2.AppDataBase;
import app.batteryinfo.BatteryInfoDetailPanel;
import app.chart.BeforeYesterdayTemperatureChartFragment;
import app.chart.TodayTemperatureChartFragment;
import app.chart.YesterdayTemperatureChartFragment;
import model.DataPoint;
import time.DateUtils;
import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/** Home → monitor tile, with three days of recorded points and the battery broadcasts sent here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryMonitorActivityTest {
    private final AppHost host = new AppHost();

    /** level %, plug type, status, temperature in tenths of °C, voltage in mV; current in µA. */
    private void battery(int level, int plugged, int status, int temp, int volt, int microAmps) {
        BatteryManager manager = (BatteryManager) host.app.getSystemService(Context.BATTERY_SERVICE);
        // Both current properties get the same µA value, and the screen shows it divided by 1000:
        // 1200000 µA is "1200mA".
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, microAmps);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE, microAmps);
        // The charge counter of 2500000 µAh is what the capacity line shows as "2500mAh".
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2500000);
        // The broadcast is sticky, so receivers registered after it is sent still get the latest
        // battery state.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temp).putExtra(BatteryManager.EXTRA_VOLTAGE, volt)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly"));
        host.settle();
    }

    /** Stores one point the way the service records it (day 0 today, 1 yesterday, 2 the day before). */
    private static void record(AppDataBase db, int day, float hour, float temp, int tag) {
        // As the assertions show, `hour` becomes a point's x and `temp` its y on the day charts.
        DataPoint point = new DataPoint(hour, 50, temp, 4.1f, 500, tag);
        point.day = day;
        db.setBatteryHistory(point);
    }

    private BatteryMonitorActivity openMonitor(boolean celsius) {
        AppDataBase db = new AppDataBase(host.app);
        // This flag skips the first-run screens, and `KEY_TEMP_UNIT_C` chooses °C (true) or °F
        // (false).
        db.setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);
        db.setStaticBoolean("KEY_TEMP_UNIT_C", celsius);
        record(db, 0, 1f, 30f, 1);
        record(db, 0, 5f, 34f, 1);
        // The point tagged 2 still appears on today's chart alongside the tag-1 points.
        record(db, 0, 9f, 32f, 2);
        record(db, 1, 2f, 25f, 1);
        record(db, 1, 12f, 29f, 1);
        record(db, 2, 3f, 21f, 1);
        record(db, 2, 20f, 23f, 1);
        // 315 tenths is 31.5 °C, and 4120 mV is shown as "4.1V".
        battery(64, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING, 315, 4120, 1200000);
        home(host).findViewById(R.id.btn_battery_monitor).performClick();
        return (BatteryMonitorActivity) host.follow();
    }

    /** Launches the app; the purchase screen that goes over home once per session is closed. */
    static Activity home(AppHost host) {
        Activity top = host.launch();
        if (top instanceof InAppActivityNew) {
            top.findViewById(R.id.img_close).performClick();
            top = host.follow();
        }
        return top;
    }

    private static LineData data(Chart<?> chart) {
        try {
            // `data` is declared on Chart itself, so the field is looked up there rather than on
            // LineChart. A lookup failure becomes an AssertionError so the test fails instead of
            // erroring.
            Field field = Chart.class.getDeclaredField("data");
            field.setAccessible(true);
            return (LineData) field.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The points of the chart's first data set as "x:y" pairs. */
    private static String points(Chart<?> chart) {
        StringBuilder text = new StringBuilder();
        // Entries are appended as "x:y " and the trailing space is trimmed, giving for example
        // "1.0:30.0 5.0:34.0".
        for (Object entry : ((DataSet<?>) data(chart).dataSets.get(0)).entries) {
            text.append(((Entry) entry).getX()).append(':').append(((Entry) entry).getY()).append(' ');
        }
        return text.toString().trim();
    }

    private static Entry last(LineChart chart) {
        List<?> entries = ((DataSet<?>) data(chart).dataSets.get(0)).entries;
        // The last entry is the most recent point added to the live chart.
        return (Entry) entries.get(entries.size() - 1);
    }

    private static <T extends Fragment> LineChart dayChart(BatteryMonitorActivity monitor, Class<T> type, int chartId) {
        for (Fragment fragment : monitor.getSupportFragmentManager().getFragments()) {
            // Only a fragment that is currently attached is found. `requireView` throws if the
            // fragment has no view yet.
            if (type.isInstance(fragment)) return fragment.requireView().findViewById(chartId);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsSentValuesAndLiveChartsGrowWithEachBroadcast() {
        BatteryMonitorActivity monitor = openMonitor(true);

        assertEquals("64% available", text(monitor.levelPercentText));
        assertEquals("31.5°C", text(monitor.temperatureValueText));
        assertEquals("4.1V", text(monitor.voltValueText));
        assertEquals(monitor.getString(R.string.battery_health_good), text(monitor.healthyValueText));
        assertEquals("Li-poly", text(monitor.typeValueText));
        assertEquals(monitor.getString(R.string.ac_charging), text(monitor.chargingStatusText));
        assertEquals(monitor.getString(R.string.battery_charging), text(monitor.statusText));
        assertEquals("1200mA", text(monitor.currentAverageStatusText));
        // The x of the newest live point is kept so the next broadcast can be checked at x + 1.
        float x = last(monitor.temperatureChart).getX();

        battery(65, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING, 330, 4150, 1500000);

        assertEquals("65% available", text(monitor.levelPercentText));
        // Every broadcast adds exactly one point at the next x, on the temperature and voltage
        // charts alike.
        assertEquals(x + 1, last(monitor.temperatureChart).getX(), 0f);
        assertEquals(33.0f, last(monitor.temperatureChart).getY(), 0f);
        assertEquals(x + 1, last(monitor.voltageChart).getX(), 0f);
        // 4150 mV becomes 4.15 V. The tolerance absorbs float rounding.
        assertEquals(4.15f, last(monitor.voltageChart).getY(), 0.001f);
        assertEquals(1500f, last(monitor.currentChart).getY(), 0f);
        // The maximum uses two decimals, unlike the one-decimal current reading.
        assertEquals("33.00°C", text(monitor.temperatureMaxText));
    }

    @Test
    public void microampReadingsStillFillCapacityAndTheCurrentCardChart() {
        // The first µA reading clears the current samples; the readings after it are still kept.
        BatteryMonitorActivity monitor = openMonitor(true);
        monitor.findViewById(R.id.btn_electric_current).performClick();
        host.settle();

        assertEquals("2500mAh", text(monitor.capacityValueText));
        assertEquals(1200f, last(monitor.contentController.chart).getY(), 0f);
    }

    @Test
    public void temperatureCardPagerShowsEachDayWithMinMaxAverage() {
        BatteryMonitorActivity monitor = openMonitor(true);
        monitor.findViewById(R.id.btn_live_temp).performClick();
        host.settle();
        BatteryInfoDetailPanel card = monitor.contentController;

        assertEquals(View.VISIBLE, card.batteryInfoView.getVisibility());
        // The pager starts on today. Item 1 is yesterday and item 0 the day before, so pages run
        // oldest first.
        assertEquals(DateUtils.todayKey(true), text(card.dateText));
        assertEquals("1.0:30.0 5.0:34.0 9.0:32.0", points(dayChart(monitor, TodayTemperatureChartFragment.class, R.id.today_chart)));
        // The average is (30 + 34 + 32) / 3 = 32.00.
        assertEquals("30.00°C 34.00°C 32.00°C", text(card.minValueText) + " " + text(card.maxValueText) + " " + text(card.averageValueText));

        card.tempPager.setCurrentItem(1);
        host.settle();
        assertEquals(DateUtils.yesterdayKey(true), text(card.dateText));
        assertEquals("2.0:25.0 12.0:29.0", points(dayChart(monitor, YesterdayTemperatureChartFragment.class, R.id.yesterday_chart)));
        // Yesterday's average is (25 + 29) / 2 = 27.00.
        assertEquals("25.00°C 29.00°C 27.00°C", text(card.minValueText) + " " + text(card.maxValueText) + " " + text(card.averageValueText));

        card.tempPager.setCurrentItem(0);
        host.settle();
        assertEquals(DateUtils.beforeYesterdayKey(true), text(card.dateText));
        assertEquals("3.0:21.0 20.0:23.0", points(dayChart(monitor, BeforeYesterdayTemperatureChartFragment.class, R.id.before_yesterday_chart)));
        // The day before's average is (21 + 23) / 2 = 22.00.
        assertEquals("21.00°C 23.00°C 22.00°C", text(card.minValueText) + " " + text(card.maxValueText) + " " + text(card.averageValueText));
    }

    @Test
    public void fahrenheitKeyTurnsTemperatureAxesToFahrenheit() {
        BatteryMonitorActivity monitor = openMonitor(false);
        monitor.findViewById(R.id.btn_live_temp).performClick();
        host.settle();

        // Live chart: 31.5 °C is 88.7 °F, padded by 0.1.
        assertEquals(88.8f, monitor.temperatureChart.getAxisLeft().axisMaximum, 0.01f);
        // The maximum is the same 88.7 °F, shown with two decimals.
        assertEquals("88.70°F", text(monitor.temperatureMaxText));
        assertEquals("88.7°F", text(monitor.temperatureValueText));
        // Today's page: points in °F; the bounds span all three days (21..34 °C is 69.8..93.2 °F).
        LineChart today = dayChart(monitor, TodayTemperatureChartFragment.class, R.id.today_chart);
        // Each value is converted by F = C × 9/5 + 32: 30 → 86.0, 34 → 93.2 and 32 → 89.6.
        assertEquals("1.0:86.0 5.0:93.2 9.0:89.6", points(today));
        // 66 and 98 enclose 69.8..93.2, so every day's points fit on each page's axis.
        assertEquals(66f, today.getAxisLeft().axisMinimum, 0f);
        assertEquals(98f, today.getAxisLeft().axisMaximum, 0f);
        // Axis labels use one decimal plus the unit.
        assertEquals("90.0°F", today.getAxisLeft().valueFormatter.getFormattedValue(90f));
        assertEquals("86.00°F", text(monitor.contentController.minValueText));
    }

    @Test
    public void remainingTimeFillsTheTimeLeftLineUntilFull() {
        BatteryMonitorActivity monitor = openMonitor(true);
        assertEquals(monitor.getString(R.string.estimated_time_remaining_battery), text(monitor.timeText));
        // Only the "Nh Nm" shape is checked, since the estimate's value is not fixed by the test.
        assertTrue(text(monitor.timeLeftText), text(monitor.timeLeftText).matches("\\d+h \\d+m"));

        // A FULL status at 100% replaces the estimate with the fully-charged text and hides the
        // time-left line.
        battery(100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_FULL, 315, 4120, 100000);

        assertEquals(monitor.getString(R.string.fully_charged), text(monitor.timeText));
        assertEquals(View.INVISIBLE, monitor.timeLeftText.getVisibility());
    }

    @Test
    public void temperatureTurnsYellowAt45AndWarningAt55() {
        BatteryMonitorActivity monitor = openMonitor(true);
        // These values are in tenths of °C: 44.9 is green, 45.0 and 54.9 are yellow, and 55.0 is
        // the warning colour, so both thresholds are inclusive.
        int[] temps = {449, 450, 549, 550};
        int[] colours = {R.color.color_green, R.color.color_yellow, R.color.color_yellow, R.color.color_warning};
        for (int i = 0; i < temps.length; i++) {
            battery(64, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING, temps[i], 4120, 1200000);
            // The message is the raw tenths value, so a failure names the step that broke.
            assertEquals(temps[i] + "", monitor.getColor(colours[i]), monitor.temperatureValueText.getCurrentTextColor());
        }
    }
}
