/*
 * Tests ChargingAnimService by feeding it battery broadcasts and checking what it does:
 * notifications by id, sounds played, screens started and the history kept in AppDataBase. setUp
 * routes every MediaPlayer data source into played, naming asset sounds by their offset so
 * sounds(...) can build the expected list in the same form. launchHome starts the service and
 * keeps it in a static field, which battery() uses to wait until the service's writer thread has
 * caught up. The broadcasts in a test form a sequence: what the service remembers (alarm armed,
 * session open, time of the last chart point) carries from one call to the next.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.battery2.AppDataBase;
import app.dialogs.ChartStyle;
import model.BatterySessionSummary;
import model.DataPoint;
import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;

/** The service home starts, driven by battery broadcasts: alarms, sounds, screens it opens, records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargingAnimServiceTest {
    /**
     * One entry each time a player asks for a source's media info, in order; the tests read it as
     * one per sound played, so an empty list means silence.
     */
    private final List<DataSource> played = new ArrayList<>();
    private AppHost host;
    private AppDataBase store;
    private NotificationManager notifications;

    /**
     * Static so the static battery() helper can reach it; each launchHome replaces it with the
     * service of the current test.
     */
    private static ChargingAnimService service;

    /** Home (no first-run language) starts the service; the host creates it from that start. */
    public static Activity launchHome(AppHost host) {
        new AppDataBase(host.app).setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);
        Activity home = host.launch();
        // When home is covered by the purchase offer, it is closed and home followed, so the rest
        // of the test always starts on BatteryActivity.
        if (!(home instanceof BatteryActivity)) { // the once-a-session purchase offer over home
            home.findViewById(R.id.img_close).performClick();
            home = host.follow();
        }
        assertTrue(host.visited.toString(), home instanceof BatteryActivity);
        Intent started = shadowOf(host.app).getNextStartedService();
        assertEquals(ChargingAnimService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start, so the service is built from that intent and given
        // one start command (flags 0, start id 1).
        service = Robolectric.buildService(ChargingAnimService.class, started).create().startCommand(0, 1).get();
        return home;
    }

    /** A battery broadcast: level %, plug type, status, temperature in tenths of °C. */
    public static void battery(AppHost host, int level, int plugged, int status, int temp) {
        // Scale 100 makes level a percentage; voltage and health are fixed, so only level, plug,
        // status and temperature vary between calls.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temp).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        host.settle();
        // The service writes its state on its own thread; the next reading must see it.
        CountDownLatch written = new CountDownLatch(1);
        // The countdown task is queued behind whatever the broadcast queued on that executor, so
        // this relies on it running tasks in the order given: once it runs, those writes are done.
        service.dataStore.executor.execute(written::countDown);
        try {
            // Ten seconds at most, so a stuck executor fails the test instead of hanging it.
            assertTrue(written.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() {
        // Asset sounds are told apart by their offset in the resource APK.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Each source reports 600000 ms (ten minutes) and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600000, 0);
        });
        host = new AppHost();
        launchHome(host);
        store = new AppDataBase(host.app);
        notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void battery(int level, int plugged, int status, int temp) {
        battery(host, level, plugged, status, temp);
    }

    private List<DataSource> sounds(String... paths) throws Exception {
        List<DataSource> sources = new ArrayList<>();
        for (String path : paths) {
            // openFd gives the asset's start offset in the APK, the same "asset@offset" name the
            // transform in setUp gives it, so expected and played sources compare equal.
            sources.add(DataSource.toDataSource("asset@" + host.app.getAssets().openFd(path).getStartOffset()));
        }
        return sources;
    }

    private Intent nextScreen() {
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void statusNotificationShowsTheLevel() {
        battery(57, 0, 3, 300);
        // Notification 1101 holds the status view; its RemoteViews are inflated into a FrameLayout
        // so the shown text can be read.
        View status = shadowOf(notifications).getNotification(1101).contentView.apply(host.app, new FrameLayout(host.app));
        assertEquals("57%", ((TextView) status.findViewById(R.id.tv_battery_percent)).getText().toString());
    }

    @Test
    public void fullLevelPlaysTheChosenSoundAndShowsTheDialog() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        store.setStaticString("KEY_FULL_REMINDER_ALARM_SOUND_PATH", "police.ogg");
        // 99% while charging (status 2) is not yet full: no sound.
        battery(99, 1, 2, 300);
        assertEquals(sounds(), played);
        // Status 5 is BATTERY_STATUS_FULL; at 100% the chosen police.ogg plays and, with overlays
        // allowed, a dialog opens.
        battery(100, 1, 5, 300);
        assertEquals(sounds("police.ogg"), played);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fullReminderBelow100FiresOnLevelAndWithoutOverlayIsANotification() throws Exception {
        // With the reminder moved to 90%, 89% stays quiet and 90% fires; overlays are not granted,
        // so notification 1093 replaces the dialog and the default oringz.ogg plays.
        store.setStaticInt(90, "KEY_BATTERY_FULL_REMIND_LEVEL");
        battery(89, 1, 2, 300);
        assertNull(shadowOf(notifications).getNotification(1093));
        battery(90, 1, 2, 300);
        assertNotNull(shadowOf(notifications).getNotification(1093));
        assertEquals(sounds("oringz.ogg"), played);
    }

    @Test
    public void lowBatteryAlarmsOnceNotTwice() throws Exception {
        battery(21, 0, 3, 300);
        assertNull(shadowOf(notifications).getNotification(1092));
        // The alarm is at 20%, not 21%; after the notification is cancelled, 19% brings neither
        // notification nor second sound.
        battery(20, 0, 3, 300);
        assertNotNull(shadowOf(notifications).getNotification(1092));
        notifications.cancelAll();
        battery(19, 0, 3, 300);
        assertNull(shadowOf(notifications).getNotification(1092));
        assertEquals(sounds("power-low.ogg"), played);
        // A charger re-arms it for the next discharge.
        battery(19, 1, 2, 300);
        battery(18, 0, 3, 300);
        assertNotNull(shadowOf(notifications).getNotification(1092));
    }

    @Test
    public void temperatureAlarmHasOneDegreeHysteresis() throws Exception {
        // Temperatures are tenths of a degree: 399 (39.9 °C) is quiet, 400 (40.0 °C) alarms.
        battery(50, 0, 3, 399);
        assertNull(shadowOf(notifications).getNotification(1096));
        battery(50, 0, 3, 400);
        assertNotNull(shadowOf(notifications).getNotification(1096));
        // 391 (39.1 °C) is not low enough to clear it, and the rise to 410 plays no second beep.
        battery(50, 0, 3, 391);
        battery(50, 0, 3, 410);
        assertNotNull(shadowOf(notifications).getNotification(1096));
        assertEquals(sounds("beep-warning.ogg"), played);
        // 389 (38.9 °C), below 39.0 °C, clears notification 1096 and re-arms the alarm, so the
        // next 400 beeps again.
        battery(50, 0, 3, 389);
        assertNull(shadowOf(notifications).getNotification(1096));
        battery(50, 0, 3, 400);
        assertEquals(sounds("beep-warning.ogg", "beep-warning.ogg"), played);
    }

    @Test
    public void plugAndUnplugPlayTheirSoundsAndOpenSmartChargingAndHistory() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        store.setStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE", true);
        store.setStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE", true);
        store.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
        store.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
        battery(40, 1, 2, 300);
        assertEquals(sounds("battery-plugin.ogg"), played);
        // With the monitor enabled and overlays allowed, plugging in starts SmartChargingActivity.
        assertEquals(SmartChargingActivity.class.getName(), nextScreen().getComponent().getClassName());
        battery(80, 0, 3, 300);
        assertEquals(sounds("battery-plugin.ogg", "battery-unplug.ogg"), played);
        // Unplugging opens the charging history with its setting button shown.
        Intent history = nextScreen();
        assertEquals(ActivityBatteryHistory.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getBooleanExtra("EXTRA_SHOW_BUTTON_SETTING", false));
    }

    @Test
    public void whenDisabledPlugAndUnplugOnlyNotify() {
        // With every option at its default: 1091 shows while charging and goes on unplug, 1095
        // appears instead, and no screen or sound follows.
        battery(40, 1, 2, 300);
        assertNotNull(shadowOf(notifications).getNotification(1091));
        battery(80, 0, 3, 300);
        assertNull(shadowOf(notifications).getNotification(1091));
        assertNotNull(shadowOf(notifications).getNotification(1095));
        assertNull(nextScreen());
        assertTrue(played.isEmpty());
    }

    @Test
    public void antiTheftArmsOnUnplugAndOpensItsAlert() {
        store.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", true);
        battery(40, 1, 2, 300);
        // Sent by hand rather than through battery(), whose settle would also run out the alert's
        // countdown; only level, plug and status are set.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, 3));
        // Arms after 2 s (not settle: the alert's 8 s countdown must not run out).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent alert = nextScreen();
        assertEquals(AntiTheftActivity.class.getName(), alert.getComponent().getClassName());
        // Mode 0 is what the alert is opened with for an unplug.
        assertEquals(0, alert.getIntExtra("ANTI_THEFT_MODE", -1));
        assertNotNull(shadowOf(notifications).getNotification(1094));
    }

    @Test
    public void chargeFrom40To80ThenUnplugRecordsOneSessionAndChartPoints() {
        battery(40, 1, 2, 300);
        battery(60, 1, 2, 300);
        battery(80, 1, 2, 300);
        battery(80, 0, 3, 300);
        // Each session keeps its start and end level; plug 1 is BATTERY_PLUGGED_AC, and with no
        // discharge broadcast after the unplug, no discharge session exists.
        List<BatterySessionSummary> charges = store.getChargingHistory(0);
        assertEquals(1, charges.size());
        assertEquals(40, charges.get(0).chargingLevelStart);
        assertEquals(80, charges.get(0).chargingLevelEnd);
        assertEquals(BatteryManager.BATTERY_PLUGGED_AC, charges.get(0).chargingMode);
        assertTrue(charges.get(0).chargingDuration > 0);
        assertTrue(store.getDischargingHistory(0).isEmpty());
        // The three charging readings leave at least two chart points.
        assertTrue(store.getBatteryHistory(0).size() >= 2);
    }

    @Test
    public void chartPointsAreAtLeast12MinutesApart() {
        battery(50, 0, 3, 300);
        int first = entries();
        // The service's clock is the wall clock: the last point is moved back instead.
        store.setLastUpdateTime(hoursNow() - 0.17f);
        battery(49, 0, 3, 300);
        assertEquals(first, entries());
        // 0.21 h is 12.6 minutes, so 48% adds exactly one.
        store.setLastUpdateTime(hoursNow() - 0.21f);
        battery(48, 0, 3, 300);
        assertEquals(first + 1, entries());
    }

    private static float hoursNow() {
        // Hours of the day as a fraction: 14:30 gives 14.5; seconds are dropped.
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60f;
    }

    private int entries() {
        int count = 0;
        for (DataPoint point : store.getBatteryHistory(0)) {
            // Only points tagged ChartStyle.tagEntry count; other tags stored in the history are
            // left out.
            count += point.tag == ChartStyle.tagEntry ? 1 : 0;
        }
        return count;
    }

    @Test
    public void unplugBeforeTheFullLevelIsANormalCharge() {
        battery(40, 1, 2, 300);
        // Unplugged at 79% after starting at 40%, the session's status is 1 and KEY_STATUS_NORMAL
        // counts it, while KEY_STATUS_HEALTHY stays 0.
        battery(79, 0, 3, 300);
        assertEquals(1, store.getChargingHistory(0).get(0).chargingStatus);
        assertEquals(1, store.getStaticInt("KEY_STATUS_NORMAL"));
        assertEquals(0, store.getStaticInt("KEY_STATUS_HEALTHY"));
    }
}
