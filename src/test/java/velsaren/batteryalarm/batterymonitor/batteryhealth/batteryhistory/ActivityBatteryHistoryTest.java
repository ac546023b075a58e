/*
 * Tests of the battery history screen over charge sessions that the charging service records from
 * broadcasts sent through `ChargingAnimServiceTest.battery`. The `@Before` step launches home,
 * sends seven broadcasts and opens history from home's tile, so every test reads the same three
 * sessions. The tests then check the session list toggled by the history button, the last-charge
 * card, the status counters and the pie chart. The pie is drawn into a bitmap and sampled or
 * tapped at angles that `pointAt` turns into view coordinates.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimServiceTest.battery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimServiceTest;

/** History from home's tile, over sessions the service recorded: 40→80 (healthy), 80→60, 60→70 (normal). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityBatteryHistoryTest {
    private AppHost host;
    private ActivityBatteryHistory history;

    @Before
    public void recordSessionsThenOpenHistory() {
        host = new AppHost();
        Activity home = ChargingAnimServiceTest.launchHome(host);
        // A session runs from a broadcast with arguments 1 and 2 to one with 0 and 3. Its first
        // and last levels give the range, for example 40 then 80 gives "40% → 80%".
        battery(host, 40, 1, 2, 300);
        battery(host, 80, 1, 2, 300);
        battery(host, 80, 0, 3, 300);
        battery(host, 60, 0, 3, 300);
        battery(host, 60, 1, 2, 300);
        battery(host, 70, 1, 2, 300);
        battery(host, 70, 0, 3, 300);
        home.findViewById(R.id.btn_charge_history).performClick();
        history = (ActivityBatteryHistory) host.follow();
    }

    private String text(int id) {
        return ((TextView) history.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSessionsNewestFirst() {
        // The list stays hidden until this button is pressed on the history screen. `settle` then
        // lets the RecyclerView bind and lay out its rows.
        history.findViewById(R.id.btn_charge_history).performClick();
        host.settle();
        assertEquals(View.VISIBLE, history.recyclerContainer.getVisibility());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < history.historyRecycler.getChildCount(); i++) {
            // Each row is a single TextView whose first line holds the level range; later lines
            // are dropped by the split.
            rows.add(((TextView) history.historyRecycler.getChildAt(i)).getText().toString().split("\n")[0]);
        }
        // Newest first: the 60→70 session, recorded last, is at the top.
        assertEquals(List.of("60% → 70%", "80% → 60%", "40% → 80%"), rows);
    }

    @Test
    public void showsTheLastCharge() {
        assertEquals("60%", text(R.id.value_quantity_from));
        assertEquals("70%", text(R.id.value_quantity_to));
        // The charged amount is the difference of the card's levels: 70 − 60 = +10%.
        assertEquals("+10%", text(R.id.charged_quantity_value));
        assertEquals("AC", text(R.id.tv_charger_mode));
        assertEquals(history.getString(R.string.charge_record_normal), text(R.id.last_charge_status));
    }

    @Test
    public void pieSlicesFollowTheStatusCounts() {
        // Only charges are counted: 40→80 is healthy, 60→70 is normal, and 80→60 falls in no
        // bucket, so the total is 2.
        assertEquals("1", text(R.id.value_info_healthy));
        assertEquals("1", text(R.id.value_info_normal));
        assertEquals("0", text(R.id.value_info_over));
        assertEquals("2", text(R.id.tv_chart_battery_charge_count));
        // Slices run clockwise from 3 o'clock: normal 50, healthy 50, over at least 2 (of 102).
        Bitmap pie = drawPie();
        // With 50 + 50 + 2 = 102 units, normal spans 0° to about 176.5° (50/102 × 360), so 170° is
        // normal and 185° lies inside healthy.
        assertEquals(color(R.color.color_battery_charge_normal), pixelAt(pie, 170));
        assertEquals(color(R.color.color_battery_charge_healthy), pixelAt(pie, 185));
    }

    @Test
    public void tappingASliceShowsItsShare() {
        drawPie(); // as when scrolled into view: the tap finds the slice drawn there
        float[] point = pointAt(90); // 6 o'clock: the normal slice
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a tap, which selects the slice under
        // it.
        history.pieChart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        history.pieChart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        // After the tap, the centre label shows the slice's share of charges instead of the count:
        // 1 of 2 is 50%.
        assertEquals("50%", text(R.id.tv_chart_battery_charge_count));
        assertEquals(View.VISIBLE, history.pieColorImage.getVisibility());
        assertEquals(R.drawable.shape_status_normal, shadowOf(history.pieColorImage.getDrawable()).getCreatedFromResId());
    }

    /** A point in the middle of the ring (hole 80%) at the angle, clockwise from 3 o'clock. */
    private float[] pointAt(double degrees) {
        float w = history.pieChart.getWidth(), h = history.pieChart.getHeight();
        float density = history.getResources().getDisplayMetrics().density;
        // Half the smaller side, less 5 dp, is the outer radius this test assumes for the ring.
        float radius = Math.min(w, h) / 2f - 5f * density;
        double a = Math.toRadians(degrees);
        // With an 80% hole the ring spans 0.8r to r, so 0.9r is its middle. Screen y grows
        // downward, so growing angles turn clockwise from 3 o'clock.
        return new float[]{w / 2f + 0.9f * radius * (float) Math.cos(a), h / 2f + 0.9f * radius * (float) Math.sin(a)};
    }

    private Bitmap drawPie() {
        Bitmap pie = Bitmap.createBitmap(history.pieChart.getWidth(), history.pieChart.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing uses the chart's current laid-out size and records its slices, which the tap
        // test relies on.
        history.pieChart.draw(new Canvas(pie));
        return pie;
    }

    private int pixelAt(Bitmap bitmap, double degrees) {
        float[] point = pointAt(degrees);
        // Coordinates are truncated to whole pixels for `getPixel`.
        return bitmap.getPixel((int) point[0], (int) point[1]);
    }

    private int color(int id) {
        return history.getColor(id);
    }

    @Test
    public void aSessionOpensItsDetail() {
        history.findViewById(R.id.btn_charge_history).performClick();
        host.settle();
        // Child 1 is the middle row, the 80%→60% session; its detail also shows the deep-sleep
        // view.
        history.historyRecycler.getChildAt(1).performClick();
        host.settle();
        assertEquals(View.VISIBLE, history.historyDetailPanel.subInfoView.getVisibility());
        assertEquals(View.VISIBLE, history.historyDetailPanel.deepSleepView.getVisibility());
        assertEquals("80%", history.historyDetailPanel.levelStartView.getText().toString());
        assertEquals("60%", history.historyDetailPanel.levelEndView.getText().toString());
    }
}
