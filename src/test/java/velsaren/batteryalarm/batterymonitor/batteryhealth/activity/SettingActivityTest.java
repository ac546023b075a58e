/*
 * Tests SettingActivity reached from home through AlarmSettingActivityTest.home(). Each toggle row
 * stores its AppDataBase key, other rows open their screens, and the feature cards on home pass a
 * highlight extra that marks one row. open() taps the settings tile on home and openRow() taps one
 * row there, returning whatever follow() reaches.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.battery2.AppDataBase;
import velsaren.batteryalarm.batterymonitor.batteryhealth.AppHost;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/** Settings from home: toggles store their keys, rows open their screens, the highlight extra marks its row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own host, and db wraps that
     * host's application.
     */
    private final AppHost host = new AppHost();
    private final AppDataBase db = new AppDataBase(host.app);

    private SettingActivity open() {
        AlarmSettingActivityTest.home(host).findViewById(R.id.btn_setting_main).performClick();
        Activity screen = host.follow();
        assertTrue(host.visited.toString(), screen instanceof SettingActivity);
        return (SettingActivity) screen;
    }

    private Activity openRow(int row) {
        open().findViewById(row).performClick();
        return host.follow();
    }

    @Test
    public void togglesStoreTheirKeys() {
        SettingActivity s = open();
        // Opening settings sends the BH_TOOLBAR_NOTIFICATION_UPDATE broadcast.
        assertTrue(shadowOf(host.app).getBroadcastIntents().stream().anyMatch(i -> "BH_TOOLBAR_NOTIFICATION_UPDATE".equals(i.getAction())));
        s.findViewById(R.id.btn_monitor_charging).performClick();
        s.findViewById(R.id.btn_charging_history).performClick();
        // The font row writes its choice in three places: the AppDataBase key, the FONT_CONFIG
        // preferences and the fontHelper flag.
        s.findViewById(R.id.btn_font).performClick();
        assertTrue(db.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE"));
        assertTrue(db.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE"));
        assertTrue(db.getStaticBoolean("KEY_SYSTEM_FONT"));
        assertTrue(host.app.getSharedPreferences("FONT_CONFIG", Context.MODE_PRIVATE).getBoolean("KEY_SYSTEM_FONT", false));
        assertTrue(s.fontHelper.useSystemFont);
        // A second click turns the monitor key off again.
        s.findViewById(R.id.btn_monitor_charging).performClick();
        assertFalse(db.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE"));
    }

    @Test
    public void monitorOnLeadsToOverlayPermission() {
        SettingActivity s = open();
        // Turning the monitor on shows a dialog; its OK opens a second dialog with btn_grant_now,
        // as overlay drawing is not granted in this test.
        s.findViewById(R.id.btn_monitor_charging).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertNotNull(overlay.findViewById(R.id.btn_grant_now));
        // Grant now dismisses its dialog and starts the overlay permission settings.
        overlay.findViewById(R.id.btn_grant_now).performClick();
        assertFalse(overlay.isShowing());
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(host.app).getNextStartedActivity().getAction());
    }

    @Test
    public void fahrenheitShowsOnHome() {
        SettingActivity s = open();
        // Picking °F clears KEY_TEMP_UNIT_C; back returns to home, which then shows 300 tenths (30
        // °C) as 86.0°F.
        s.findViewById(R.id.view_temperature_unit_f).performClick();
        assertFalse(db.getStaticBoolean("KEY_TEMP_UNIT_C"));
        s.findViewById(R.id.btn_back).performClick();
        Activity home = host.follow();
        assertTrue(home instanceof BatteryActivity);
        // Only level, scale and temperature are sent, which is enough for the temperature label.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        host.settle();
        assertEquals("86.0°F", ((TextView) home.findViewById(R.id.tv_battery_temp_value)).getText().toString());
    }

    @Test
    public void temperatureRowSwitchesTheUnit() {
        SettingActivity s = open();
        // Each click flips the unit, from °C to °F and back.
        s.findViewById(R.id.btn_setting_temperature).performClick();
        assertFalse(db.getStaticBoolean("KEY_TEMP_UNIT_C"));
        s.findViewById(R.id.btn_setting_temperature).performClick();
        assertTrue(db.getStaticBoolean("KEY_TEMP_UNIT_C"));
    }

    @Test
    public void languageRowOpensLanguageChoice() {
        Activity language = openRow(R.id.btn_setting_language);
        assertTrue(host.visited.toString(), language instanceof LanguageActivity);
        // Choosing a language from settings stores it the same way as on first run.
        language.findViewById(R.id.btn_fr).performClick();
        language.findViewById(R.id.btn_confirm).performClick();
        assertEquals("fr", com.bumptech.glide.c.D("KEY_LANGUAGE", ""));
        assertFalse(language.isFinishing()); // not the first run: the screen stays
    }

    @Test
    public void alarmRowOpensAlarmSettings() {
        assertTrue(host.visited.toString(), openRow(R.id.btn_battery_alarm) instanceof AlarmSettingActivity);
    }

    @Test
    public void policyRowShowsThePolicyPage() {
        Activity policy = openRow(R.id.btn_privacy_policy);
        assertTrue(host.visited.toString(), policy instanceof PolicyActivity);
        // The page loads into the activity's webview field, read back through its shadow.
        assertEquals("https://policy.example/privacy-policy", shadowOf(((PolicyActivity) policy).webview).getLastLoadedUrl());
    }

    @Test
    public void aboutRowShowsVersionAndUpdateOpensStore() {
        Activity update = openRow(R.id.btn_card_about);
        assertTrue(host.visited.toString(), update instanceof CheckUpdateActivity);
        // Version name 1.0 and code 1 appear in this format; with no newer code in config, the
        // label reads check_update.
        assertEquals("V. 1.0 ( 1 )", ((TextView) update.findViewById(R.id.tv_app_ver)).getText().toString());
        assertEquals(update.getString(R.string.check_update), ((TextView) update.findViewById(R.id.tv_update)).getText().toString());
        // Update opens the store details page for this package.
        update.findViewById(R.id.btn_update).performClick();
        Intent store = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + host.app.getPackageName(), store.getDataString());
    }

    @Test
    public void newerVersionInConfigOffersUpdate() {
        Activity home = AlarmSettingActivityTest.home(host);
        // As a config fetch saves it: a newer version than the installed 1.
        host.app.getSharedPreferences("AD_CONFIG", Context.MODE_PRIVATE).edit().putLong("UPDATE_VERSION_CODE", 2L).commit();
        home.findViewById(R.id.btn_setting_main).performClick();
        host.follow().findViewById(R.id.btn_card_about).performClick();
        Activity update = host.follow();
        assertEquals(update.getString(R.string.update), ((TextView) update.findViewById(R.id.tv_update)).getText().toString());
    }

    @Test
    public void featureCardsOpenSettingsWithTheirRowMarked() {
        Activity home = AlarmSettingActivityTest.home(host);
        home.findViewById(R.id.btn_enable_feature_1).performClick();
        SettingActivity s = (SettingActivity) host.follow();
        // Card 1 marks row 0, the charging monitor.
        assertEquals(0, s.highlightSetting);
        // The marked row flashes, then fades out and stays hidden; the other row is left as laid out.
        assertEquals(View.INVISIBLE, s.monitorChargingHighlight.getVisibility());
        assertNotEquals(View.INVISIBLE, s.chargingHistoryHighlight.getVisibility());
        assertTrue(s.monitorChargingSwitch.isChecked());
        // Back returns to home for the second card, which marks row 1, charging history.
        s.findViewById(R.id.btn_back).performClick();
        host.follow().findViewById(R.id.btn_enable_feature_2).performClick();
        s = (SettingActivity) host.follow();
        assertEquals(1, s.highlightSetting);
        assertEquals(View.INVISIBLE, s.chargingHistoryHighlight.getVisibility());
        assertNotEquals(View.INVISIBLE, s.monitorChargingHighlight.getVisibility());
        assertTrue(s.chargingHistorySwitch.isChecked());
    }
}
