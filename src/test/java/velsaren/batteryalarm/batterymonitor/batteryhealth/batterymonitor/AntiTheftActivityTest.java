/*
 * Anti-theft tests. `openAntiTheft` launches the app on the later-run path, closes the purchase
 * screen if it is on top, and builds the ChargingAnimService from the service intent the launch
 * started, so the test holds an instance whose `alarmRunning` it can read. It then opens the tile.
 * `draw` turns a list of cell numbers into DOWN, MOVE and UP touches on PatternsUnlockView.
 * `unplug` sends a plugged then an unplugged sticky broadcast. Patterns are stored as "pass_"
 * followed by the cell numbers, so 1-2-3-6 becomes "pass_1236". The tests see `currentMode` 2 on
 * first setup, 3 when already armed and 0 for the unplug alert.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.battery2.AppDataBase;
import app.results.PatternCell;
import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.PatternsUnlockView;

/** Anti-theft from the home tile: pattern, arming, the unplug alert and its unlock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AntiTheftActivityTest {
    private final AppHost host = new AppHost();
    private ChargingAnimService service;

    /** Later run, home (past the purchase screen the splash may put on top), then the anti-theft tile. */
    private AntiTheftActivity openAntiTheft() {
        // Setting this flag before launch makes the app take its later-run path.
        new AppDataBase(host.app).setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);
        Activity home = host.launch();
        // Anything other than BatteryActivity on top is treated as the purchase screen and closed.
        if (!home.getClass().getSimpleName().equals("BatteryActivity")) {
            home.findViewById(R.id.img_close).performClick();
            home = host.follow();
        }
        Intent started = shadowOf(host.app).getNextStartedService();
        // `startCommand(0, 1)` runs the start with flags 0 and start id 1. The tests keep this
        // instance to assert `alarmRunning`.
        service = Robolectric.buildService(ChargingAnimService.class, started).create().startCommand(0, 1).get();
        home.findViewById(R.id.btn_anti_theft).performClick();
        return (AntiTheftActivity) host.follow();
    }

    /** Draws through the cells' centres, numbered 1 to 9 row by row, as a finger would. */
    private void draw(AntiTheftActivity activity, int... cells) {
        PatternsUnlockView view = activity.lockPatternView;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Cells are numbered from 1 but children from 0, so cell 5 is child 4.
            PatternCell cell = (PatternCell) view.getChildAt(cells[i] - 1);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Giving each step its own event time, t + i, keeps the touch stream in order.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, cell.getCenterX(), cell.getCenterY(), 0));
        }
        PatternCell last = (PatternCell) view.getChildAt(cells[cells.length - 1] - 1);
        // The UP at the last cell ends the pattern. `settle` lets the view's posted callbacks and
        // the resulting writes run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP, last.getCenterX(), last.getCenterY(), 0));
        host.settle();
    }

    private void unplug() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 60).putExtra(BatteryManager.EXTRA_SCALE, 100);
        // The plugged state is sent first and settled, so the receivers handle it before the
        // unplugged broadcast arrives.
        host.app.sendStickyBroadcast(new Intent(battery).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        host.settle();
        host.app.sendStickyBroadcast(new Intent(battery).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
    }

    @Test
    public void patternArmUnplugAlarmAndUnlock() {
        AntiTheftActivity setup = openAntiTheft();
        assertEquals(2, setup.currentMode);
        AppDataBase store = new AppDataBase(host.app);

        // Two cells are refused with the "at least 3 dots" message, and nothing is kept for
        // confirmation.
        draw(setup, 1, 2);
        assertEquals(setup.getString(R.string.please_connect_at_least_3dots), setup.tvOldPassInput.getText().toString());
        // The same pattern is drawn twice, first as the entry and then as the confirmation, before
        // Confirm stores it.
        draw(setup, 1, 2, 3, 6);
        draw(setup, 1, 2, 3, 6);
        setup.confirmButton.performClick();
        assertEquals("pass_1236", store.getStaticString("COLUMN_ANTI_THEFT_PASS"));
        assertTrue(store.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE"));
        assertEquals(View.VISIBLE, setup.rlSettingPass.getVisibility());
        // Calling the seek bar's listener directly stands in for the user dragging it to 30.
        setup.timeOutSeekBar.onProgressChanged(setup.timeOutSeekBar, 30, true);
        assertEquals(30, store.getStaticInt("COLUMN_ANTI_THEFT_SETTING_TIME_OUT"));
        // Going back home means the unplug alert is started fresh rather than shown inside the
        // setup screen.
        setup.findViewById(R.id.btn_back).performClick();
        host.follow();

        unplug();
        AntiTheftActivity alert = (AntiTheftActivity) host.follow();
        assertEquals(0, alert.currentMode);
        // The countdown started while the alarm was not yet ringing (the host's waits may have run it out since).
        assertTrue(alert.countdownTimer != null && alert.countdownTimer.startCount > 0);

        // Idling the main looper past the 30-second timeout set above lets the countdown expire
        // and the alarm start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.settle(); // the service's store writes on its own thread: wait until it is quiet
        assertTrue(service.alarmRunning);
        assertTrue(store.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING"));
        assertEquals(View.VISIBLE, alert.imgTimeOut.getVisibility());

        // A wrong pattern keeps the alarm ringing and the alert open.
        draw(alert, 1, 4, 7);
        assertTrue(service.alarmRunning);
        assertFalse(alert.isFinishing());

        draw(alert, 1, 2, 3, 6);
        host.follow(); // the draw's wait ends as the alert finishes; this one also waits for the service's writes
        assertFalse(service.alarmRunning);
        assertFalse(store.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING"));
        assertTrue(alert.isFinishing());
        // One-time mode: unlocking disarms.
        assertFalse(store.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE"));
    }

    @Test
    public void confirmingAnotherPatternIsRefused() {
        AntiTheftActivity setup = openAntiTheft();
        draw(setup, 1, 2, 3, 6);
        // The second pattern differs from the first, so the confirmation never matches and Confirm
        // stores neither a pattern nor the armed flag.
        draw(setup, 1, 4, 7, 8);
        assertFalse(setup.rePasswordEnter);
        setup.confirmButton.performClick();
        assertFalse(new AppDataBase(host.app).getStaticString("COLUMN_ANTI_THEFT_PASS").equals("pass_1236"));
        assertFalse(new AppDataBase(host.app).getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE"));
        assertEquals(View.GONE, setup.rlSettingPass.getVisibility());
    }

    @Test
    public void armedTileOpensSettingsOnlyForTheRightPattern() {
        AppDataBase store = new AppDataBase(host.app);
        // With "pass_159" stored, the unlock pattern is the diagonal 1-5-9.
        store.setStaticString("COLUMN_ANTI_THEFT_PASS", "pass_159");
        store.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", true);
        AntiTheftActivity activity = openAntiTheft();
        assertEquals(3, activity.currentMode);
        // 1-5-7 does not match the stored pattern, so the settings panel stays hidden.
        draw(activity, 1, 5, 7);
        assertEquals(View.GONE, activity.rlSettingPass.getVisibility());
        draw(activity, 1, 5, 9);
        assertEquals(View.VISIBLE, activity.rlSettingPass.getVisibility());
    }

    @Test
    public void unplugAlertsOnlyWhenArmedAndAlwaysStaysArmed() {
        // The fresh store is not armed, so leaving the screen and unplugging must not bring up an
        // alert.
        openAntiTheft().findViewById(R.id.btn_back).performClick();
        host.follow();
        unplug();
        assertFalse(host.follow() instanceof AntiTheftActivity);

        AppDataBase store = new AppDataBase(host.app);
        store.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", true);
        // With ALWAYS set, unlocking stops the alarm but leaves anti-theft armed, unlike the
        // one-time mode in the first test.
        store.setStaticBoolean("COLUMN_ANTI_THEFT_ALWAYS", true);
        unplug();
        AntiTheftActivity alert = (AntiTheftActivity) host.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(service.alarmRunning);
        draw(alert, 1, 2, 3, 4);
        assertFalse(service.alarmRunning);
        assertTrue(store.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE"));
    }
}
