/*
 * Drives the home screen under Robolectric. Each test gets a fresh AppHost, seeds AppDataBase
 * keys, and launches through the splash to BatteryActivity with home(). It then feeds battery
 * broadcasts with battery() or taps views, and checks the text shown, the keys stored, or the next
 * activity or service started. open() and tap() zero the click-guard timestamps so taps in quick
 * succession are not dropped. The rate-dialog tests reuse one RateDialogController across several
 * back presses, so the stored KEY_SHOW_RATE_DIALOG value decides which dialog variant each press
 * gets.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth;

import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.animation.PermissionGuidePanel;
import app.battery2.AppDataBase;
import app.dialogs.RateDialogController;
import app.util.AppUtils;
import config.RemoteConfig;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.AlarmSettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;
import velsaren.batteryalarm.batterymonitor.batteryhealth.tips.BatteryTipsActivity;

/** The home screen: live battery status, tiles, first-run guide, rate/exit, update notice, VIP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryActivityTest {
    /** Launches to home; granted = every permission held and both features on, so no guide shows. */
    public static BatteryActivity home(AppHost host, boolean granted) {
        // KEY_SHOW_LANGUAGE_FIRST true marks the language step as done, so the launch skips
        // LanguageActivity; StartTest covers the first run where the key is not set.
        AppDataBase db = new AppDataBase(host.app);
        db.setStaticBoolean("KEY_SHOW_LANGUAGE_FIRST", true);
        // With granted false nothing is granted and both feature keys keep their defaults, so the
        // permission guide shows over home.
        if (granted) {
            grantAll(host.app);
            db.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
            db.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
        }
        // launch() returns the top activity after the splash; on the first start of a session that
        // is the purchase screen rather than home, as StartTest records.
        Activity top = host.launch();
        if (!(top instanceof BatteryActivity)) { // the once-a-session purchase offer over home
            // Closing the offer with img_close leads back to home, which follow() then hands back.
            top.findViewById(R.id.img_close).performClick();
            top = host.follow();
        }
        return (BatteryActivity) top;
    }

    static void grantAll(Application app) {
        // One grant per item the guide checks: overlay drawing, notification and settings-write
        // permissions, notification policy access, and the battery optimization exemption for this
        // package.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.WRITE_SETTINGS");
        shadowOf((NotificationManager) app.getSystemService("notification")).setNotificationPolicyAccessGranted(true);
        shadowOf((PowerManager) app.getSystemService("power")).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    public static void battery(AppHost host, int level, int plugged, int tenthsC) {
        // The scale is 100, so the percent shown equals level. Temperature is in tenths of a
        // degree Celsius (300 is 30.0 °C) and voltage is in millivolts (4100 shows as 4.10V). Any
        // plugged value above 0 reports charging and 0 reports discharging.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 100)
                .putExtra(EXTRA_PLUGGED, plugged).putExtra(EXTRA_TEMPERATURE, tenthsC).putExtra(EXTRA_VOLTAGE, 4100)
                .putExtra(EXTRA_HEALTH, BATTERY_HEALTH_GOOD).putExtra(EXTRA_STATUS, plugged > 0 ? BATTERY_STATUS_CHARGING : BATTERY_STATUS_DISCHARGING));
        // settle() lets the sticky broadcast reach the home receiver before the caller reads the
        // views.
        host.settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a home tile (past its 500 ms double-tap guard), checks the screen opened, comes back. */
    static Intent open(AppHost host, BatteryActivity home, int id, Class<?> screenType) {
        // Zeroed so a tap right after an earlier open() is not rejected by the guard that compares
        // against this time.
        home.chargingNotifier.lastUpdateTime = 0;
        home.findViewById(id).performClick();
        Activity screen = host.follow();
        assertEquals(screenType, screen.getClass());
        // btn_battery_remaining stays on BatteryActivity, so follow() gives back home itself and
        // nothing must be finished.
        if (screen != home) {
            screen.finish();
            assertSame(home, host.follow());
        }
        // The intent is still readable after finish(), so callers check the extras the tile put on
        // it.
        return screen.getIntent();
    }

    @Test
    public void liveStatusFollowsBatteryBroadcasts() {
        AppHost host = new AppHost();
        // Set before launch so home reads it on start; with it false the low toggle is unselected,
        // while full and temperature stay selected at their defaults.
        new AppDataBase(host.app).setStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE", false);
        BatteryActivity home = home(host, false);
        // Home starts ChargingAnimService on launch even with no permission granted.
        assertEquals(ChargingAnimService.class.getName(), shadowOf(host.app).getNextStartedService().getComponent().getClassName());
        View root = home.getWindow().getDecorView();

        battery(host, 42, 0, 300);
        assertEquals("42", text(root, R.id.tv_battery_percent));
        assertEquals("30.0°C", text(root, R.id.tv_battery_temp_value));
        assertEquals("4.10V", text(root, R.id.tv_battery_voltage_value));
        assertEquals(home.getString(R.string.battery_health_good), text(root, R.id.tv_battery_health_value));
        assertEquals(home.getString(R.string.battery_discharging), text(root, R.id.tv_charging_type));
        // The tile label follows the plug state: monitor while unplugged, smart charging once
        // plugged, matching which screen btn_battery_monitor_1 opens in tilesOpenTheirScreens.
        assertEquals(home.getString(R.string.monitor), text(root, R.id.tv_monitor));

        // 355 tenths gives 35.5°C, and an AC plug gives the ac_charging label.
        battery(host, 77, BATTERY_PLUGGED_AC, 355);
        assertEquals("77", text(root, R.id.tv_battery_percent));
        assertEquals("35.5°C", text(root, R.id.tv_battery_temp_value));
        assertEquals(home.getString(R.string.ac_charging), text(root, R.id.tv_charging_type));
        assertEquals(home.getString(R.string.smart_charging), text(root, R.id.tv_monitor));

        assertFalse(home.toggleLowView.isSelected());
        assertTrue(home.toggleFullView.isSelected());
        assertTrue(home.toggleTempView.isSelected());
    }

    @Test
    public void temperatureInFahrenheitWhenTheUnitKeySaysSo() {
        AppHost host = new AppHost();
        // False selects Fahrenheit: 300 tenths is 30 °C, and 30 × 9 / 5 + 32 = 86.0°F.
        new AppDataBase(host.app).setStaticBoolean("KEY_TEMP_UNIT_C", false);
        BatteryActivity home = home(host, false);
        battery(host, 42, 0, 300);
        assertEquals("86.0°F", text(home.getWindow().getDecorView(), R.id.tv_battery_temp_value));
    }

    @Test
    public void tilesOpenTheirScreens() {
        AppHost host = new AppHost();
        BatteryActivity home = home(host, false);
        // The first broadcast is unplugged, so btn_battery_monitor_1 opens the monitor rather than
        // smart charging.
        battery(host, 42, 0, 300);
        String backHome = "EXTRA_IS_CAN_CALL_BACK_HOME";
        open(host, home, R.id.btn_battery_monitor_1, BatteryMonitorActivity.class); // unplugged: the monitor
        // The default passed to getBooleanExtra is true, so a false result proves the tile put
        // false for the back-home extra.
        assertFalse(open(host, home, R.id.btn_battery_monitor, BatteryMonitorActivity.class).getBooleanExtra(backHome, true));
        assertFalse(open(host, home, R.id.btn_charge_history, ActivityBatteryHistory.class).getBooleanExtra(backHome, true));
        // The anti-theft tile passes mode 1; the default 0 would show the extra was absent.
        assertEquals(1, open(host, home, R.id.btn_anti_theft, AntiTheftActivity.class).getIntExtra("ANTI_THEFT_MODE", 0));
        open(host, home, R.id.btn_battery_full_alerts, AlarmSettingActivity.class);
        open(host, home, R.id.btn_battery_tips, BatteryTipsActivity.class);
        open(host, home, R.id.btn_setting_main, SettingActivity.class);
        // Plugging in over USB switches the same tile to SmartChargingActivity.
        battery(host, 43, BATTERY_PLUGGED_USB, 300);
        assertFalse(open(host, home, R.id.btn_battery_monitor_1, SmartChargingActivity.class).getBooleanExtra(backHome, true));
        open(host, home, R.id.btn_battery_remaining, BatteryActivity.class);
        // The remaining tile acts within home, making the history information view visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_history_information).getVisibility());

        // btn_battery_case leaves the app for the system battery saver settings, so the started
        // intent is peeked instead of followed.
        home.chargingNotifier.lastUpdateTime = 0;
        home.findViewById(R.id.btn_battery_case).performClick();
        assertEquals("android.settings.BATTERY_SAVER_SETTINGS", shadowOf(host.app).peekNextStartedActivity().getAction());
    }

    static void tap(AppHost host, BatteryActivity home, int id) {
        home.guideManager.lastTimestamp = 0; // past the guide's 500 ms double-tap guard
        home.findViewById(id).performClick();
        // settle() runs posted work so the next panel is visible before the test checks it.
        host.settle();
    }

    @Test
    public void firstRunGuideRunsThroughToHome() {
        AppHost host = new AppHost();
        BatteryActivity home = home(host, false);
        PermissionGuidePanel guide = home.guideManager;
        AppDataBase db = new AppDataBase(host.app);
        // With nothing granted the guide opens on its overlay panel.
        assertEquals(View.VISIBLE, guide.overlayPanel.getVisibility());

        // Skip moves to the notification panel. Enabling feature 1 turns on the charging monitor
        // and moves to the history panel. Deferring feature 2 records the skip, leaves history
        // off, and moves to the slide-in panel.
        tap(host, home, R.id.btn_skip);
        assertEquals(View.VISIBLE, guide.notifyPanel.getVisibility());
        tap(host, home, R.id.btn_guide_enable_feature_1);
        assertTrue(db.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE"));
        assertEquals(View.VISIBLE, guide.historyPanel.getVisibility());
        tap(host, home, R.id.btn_guide_late_feature_2);
        assertTrue(db.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2"));
        assertFalse(db.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE"));
        assertEquals(View.VISIBLE, guide.slideInPanel.getVisibility());

        // Finishing hides the whole grant container, leaving home usable.
        tap(host, home, R.id.txt_done_native_ads); // "Start app"
        assertEquals(View.GONE, guide.grantContainer.getVisibility());
    }

    @Test
    public void grantNowAsksForTheFirstMissingPermission() {
        AppHost host = new AppHost();
        BatteryActivity home = home(host, false);
        tap(host, home, R.id.btn_grant_now);
        // With nothing granted, overlay drawing is asked first; getNextStartedActivity consumes
        // the intent, so the second check sees only the new one.
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(host.app).getNextStartedActivity().getAction());

        // Once overlay is granted, the next item asked for is notification policy access.
        ShadowSettings.setCanDrawOverlays(true);
        tap(host, home, R.id.btn_grant_now);
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", shadowOf(host.app).getNextStartedActivity().getAction());
    }

    @Test
    public void newFeatureCardsOpenSettingsAtTheirSetting() {
        AppHost host = new AppHost();
        AppDataBase db = new AppDataBase(host.app);
        // With both skip keys and KEY_CHECK_NEW_FEATURE set, home shows the two feature cards.
        // grantAll before home(host, false) keeps the permission guide away while the feature keys
        // stay unset.
        db.setStaticBoolean("KEY_SKIP_NEW_FEATURE_1", true);
        db.setStaticBoolean("KEY_SKIP_NEW_FEATURE_2", true);
        db.setStaticBoolean("KEY_CHECK_NEW_FEATURE", true);
        grantAll(host.app);
        BatteryActivity home = home(host, false);
        assertEquals(View.VISIBLE, home.newFeature1View.getVisibility());
        assertEquals(View.VISIBLE, home.newFeature2View.getVisibility());

        // Card 1 passes highlight 0, turns on the monitor key and hides itself; card 2 passes
        // highlight 1 and turns on charging history. The default -1 would show the extra was
        // absent.
        assertEquals(0, open(host, home, R.id.btn_enable_feature_1, SettingActivity.class).getIntExtra("EXTRA_SETTING_HIGHLIGHT", -1));
        assertTrue(db.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE"));
        assertEquals(View.GONE, home.newFeature1View.getVisibility());
        assertEquals(1, open(host, home, R.id.btn_enable_feature_2, SettingActivity.class).getIntExtra("EXTRA_SETTING_HIGHLIGHT", -1));
        assertTrue(db.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE"));
    }

    @Test
    public void backOffersRatingAndExitCloses() {
        AppHost host = new AppHost();
        BatteryActivity home = home(host, true);
        // granted true keeps the guide away, so back brings the rate dialog; unrated, it shows the
        // stars with exit_application on the exit button.
        home.getOnBackPressedDispatcher().onBackPressed();
        RateDialogController rate = home.rateDialogManager;
        assertTrue(rate.dialog.isShowing());
        assertEquals(View.VISIBLE, rate.starView.getVisibility());
        assertEquals(home.getString(R.string.exit_application), rate.exitText.getText().toString());

        // Exit both dismisses the dialog and finishes home.
        rate.rootLayout.findViewById(R.id.btn_exit).performClick();
        host.settle();
        assertFalse(rate.dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateStarsBelowFourSendFeedbackFromFourOpenTheStore() {
        AppHost host = new AppHost();
        BatteryActivity home = home(host, true);
        AppDataBase db = new AppDataBase(host.app);
        RateDialogController rate = home.rateDialogManager;
        home.getOnBackPressedDispatcher().onBackPressed();
        // Three is below four, so rating opens a mailto feedback intent and stores
        // KEY_SHOW_RATE_DIALOG as true.
        rate.star3.performClick();
        rate.rootLayout.findViewById(R.id.btn_rate).performClick();
        host.settle();
        assertEquals("mailto", shadowOf(host.app).getNextStartedActivity().getData().getScheme());
        assertTrue(db.getStaticBoolean("KEY_SHOW_RATE_DIALOG"));

        // Once rated, back asks only whether to exit.
        home.getOnBackPressedDispatcher().onBackPressed();
        // With the key true the stars are hidden and the title only asks whether to exit.
        assertEquals(View.GONE, rate.starView.getVisibility());
        assertEquals(home.getString(R.string.do_you_really_want_to_exit), rate.titleText.getText().toString());
        rate.rootLayout.findViewById(R.id.btn_exit).performClick();

        // Clearing the key brings the stars back for the next back press.
        db.setStaticBoolean("KEY_SHOW_RATE_DIALOG", false);
        home.getOnBackPressedDispatcher().onBackPressed();
        // Four stars take the store path instead of feedback.
        rate.star4.performClick();
        rate.rootLayout.findViewById(R.id.btn_rate).performClick();
        host.settle();
        // No Play Store here: the review request fails and the store page opens instead.
        Intent store = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        // After this path the key is still false and home is not finishing.
        assertFalse(db.getStaticBoolean("KEY_SHOW_RATE_DIALOG"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void settingsRatesThroughTheSameDialogWithoutTheHomeExit() {
        AppHost host = new AppHost();
        // Settings reaches the same RateDialogController, held there as themeHelper.
        home(host, true).findViewById(R.id.btn_setting_main).performClick();
        SettingActivity settings = (SettingActivity) host.follow();
        settings.findViewById(R.id.btn_card_rate_app).performClick();
        RateDialogController rate = settings.themeHelper;
        assertTrue(rate.dialog.isShowing());
        // Opened from settings, the second button reads cancel instead of exit.
        assertEquals(settings.getString(R.string.cancel), rate.exitText.getText().toString());
        rate.star2.performClick();
        // Two stars send feedback by mailto and dismiss the dialog, while settings stays open.
        rate.rootLayout.findViewById(R.id.btn_rate).performClick();
        assertEquals("mailto", shadowOf(host.app).getNextStartedActivity().getData().getScheme());
        assertFalse(rate.dialog.isShowing());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void updateNoticeOnlyForANewerConfigVersion() throws Exception {
        AppHost host = new AppHost();
        BatteryActivity home = home(host, true);
        assertNull(home.dialogHelper.dialog); // the defaults carry the app's own version code

        // A config that names a newer version (set after the splash has loaded the defaults), then home again.
        RemoteConfig config = RemoteConfig.getInstance();
        // setDefaultsAsync replaces the values the app reads. UPDATE_INTRODUCTION is split at each
        // @, one line per item: here Faster and Smaller.
        config.setDefaultsAsync(new JSONObject().put("UPDATE_VERSION_CODE", "2").put("UPDATE_FORCE", "true").put("UPDATE_INTRODUCTION", "Faster@Smaller"));
        try {
            // A fresh BatteryActivity built directly reads the changed config on create; the first
            // home has already decided.
            BatteryActivity again = Robolectric.buildActivity(BatteryActivity.class).setup().get();
            host.settle();
            assertTrue(again.dialogHelper.dialog.isShowing());
            View notice = again.dialogHelper.dialog.findViewById(R.id.view_content_dialog).getRootView();
            assertEquals("Faster", text(notice, R.id.content_what_new_dialog_1));
            assertEquals("Smaller", text(notice, R.id.content_what_new_dialog_2));
        } finally {
            // RemoteConfig comes from a static getInstance(), so the finally block puts back
            // version 1 for later tests in the same run.
            config.setDefaultsAsync(new JSONObject().put("UPDATE_VERSION_CODE", "1").put("UPDATE_FORCE", "false").put("UPDATE_INTRODUCTION", ""));
        }
    }

    @Test
    public void vipUpgradeFindsNoStoreAndStaysUnpaid() {
        AppHost host = new AppHost();
        BatteryActivity home = home(host, true);
        View panel = home.findViewById(R.id.view_vip_upgrade);
        assertEquals(View.VISIBLE, home.btnVip.getVisibility());
        // The VIP button opens the upgrade panel in place on home.
        home.btnVip.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Under Robolectric no products come back, so the purchase ends in this toast,
        // shouldUseDefaultLoader stays false and the VIP button stays visible.
        panel.findViewById(R.id.btn_upgrade_now).performClick();
        host.settle();
        assertEquals("No products available or in testing, please try again later!", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.shouldUseDefaultLoader(home));
        assertEquals(View.VISIBLE, home.btnVip.getVisibility());
        panel.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
