/*
 * Drives the battery home screen: it puts one shared click listener on the menu buttons, styles
 * and relabels their texts, reloads a native ad card on a timed interval, and opens the chosen
 * feature. selectItem stores the chosen index, then either schedules navigation directly or first
 * tries an interstitial ad. scheduleNavigation runs openSelectedScreen at once or posts the
 * deferred runner for 300 ms. openSelectedScreen switches on the stored index, so that index must
 * be set before navigation runs. Two result launchers are registered once in the constructor and
 * reused for every later launch.
 */
package app.battery;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.applovin.impl.sdk.ad.f;
import com.safedk.android.utils.Logger;

import app.animation.AnimationEndListener;
import app.animation.PermissionGuidePanel;
import app.battery.detail.InfoPanel;
import config.RemoteConfig;
import app.listener.TaskRouter;
import app.util.AppUtils;
import app.util.TextStyler;

import ads2.AdsManager;
import ads2.DeferredActionRunner;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.AlarmSettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.tips.BatteryTipsActivity;

public final class BatteryUiControl {
    /**
     * Panel that case 3 of openSelectedScreen fills with a timer icon and a description before
     * showing it.
     */
    public final InfoPanel timerCard;
    /**
     * Wall-clock milliseconds of the last native ad load that passed both checks; starting at 0
     * makes the first check due unless the interval is huge.
     */
    public long lastNativeAdTime;
    /**
     * Index read by openSelectedScreen; it is -1 until selectItem runs, and -1 or any value
     * outside 0 to 6 opens nothing.
     */
    public int selectedItem;
    public final BatteryActivity activity;
    /**
     * Set to true by selectItem before an interstitial attempt; nothing in this class resets it.
     */
    public boolean pendingAction;
    /**
     * Created on the first delayed navigation and reused for every later post.
     */
    public Handler handler;
    public long lastUpdateTime;
    public final View nativeAdCard;
    /**
     * Runner that scheduleNavigation posts with a 300 ms delay.
     */
    public final DeferredActionRunner delayedNavigation;
    /**
     * Used only by openBatterySaverSettings, for both of its intents.
     */
    public final ActivityResultLauncher batterySaverLauncher;
    /**
     * Shared by cases 0 and 5 of openSelectedScreen.
     */
    public final ActivityResultLauncher historyLauncher;

    /**
     * Expects an already inflated layout: every button looked up here except the native ad card is
     * used without a null check, so a missing id throws NullPointerException.
     */
    public BatteryUiControl(BatteryActivity activity, TextStyler textStyler) {
        this.lastNativeAdTime = 0;
        this.selectedItem = -1;
        // This one listener instance is shared by all 16 buttons wired below.
        com.applovin.mediation.nativeAds.SharedClickListener clickListener = new com.applovin.mediation.nativeAds.SharedClickListener(this, 15);
        this.delayedNavigation = new DeferredActionRunner(this, 10);
        this.activity = activity;
        View cardNative = activity.findViewById(R.id.card_native_ad);
        this.nativeAdCard = cardNative;
        // The same check makes loadNativeAdIfDue skip loading, so the card is hidden here to
        // match.
        if (cardNative != null && AppUtils.shouldUseDefaultLoader(activity)) {
            cardNative.setVisibility(View.GONE);
        }
        View btnMonitor1 = activity.findViewById(R.id.btn_battery_monitor_1);
        View btnMonitor2 = activity.findViewById(R.id.btn_battery_monitor_2);
        View btnMonitor3 = activity.findViewById(R.id.btn_battery_monitor_3);
        View btnMonitor4 = activity.findViewById(R.id.btn_battery_monitor_4);
        View tvType = activity.findViewById(R.id.btn_charge_type);
        btnMonitor1.setOnClickListener(clickListener);
        btnMonitor2.setOnClickListener(clickListener);
        btnMonitor3.setOnClickListener(clickListener);
        btnMonitor4.setOnClickListener(clickListener);
        tvType.setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_battery_case).setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_battery_remaining).setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_battery_main).setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_setting_main).setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_battery_monitor).setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_anti_theft).setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_battery_full_alerts).setOnClickListener(clickListener);
        View btnChargeHistory = activity.findViewById(R.id.btn_charge_history);
        View btnToolsHistory = activity.findViewById(R.id.btn_tools_history);
        btnChargeHistory.setOnClickListener(clickListener);
        btnToolsHistory.setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_battery_tips).setOnClickListener(clickListener);
        activity.findViewById(R.id.btn_widget).setOnClickListener(clickListener);
        applyTextStyles(textStyler);
        this.timerCard = new InfoPanel(activity, textStyler);
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // constructor has to run during activity setup; each launcher gets its own f(20) instance.
        this.historyLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new f(20));
        this.batterySaverLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new f(20));
        // lastNativeAdTime is still 0 here, so a load is attempted unless the default loader is
        // active.
        loadNativeAdIfDue();
    }


    /**
     * Applies styleText to ten labels and styleCount only to the charge-count label.
     */
    public final void applyTextStyles(TextStyler textStyler) {
        BatteryActivity activity = this.activity;
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_battery_monitor));
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_charge_history));
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_anti_theft));
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_battery_full_alerts));
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_battery_tips));
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_widget));
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_full_charge_reminder));
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_low_reminder));
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_temp_reminder));
        textStyler.styleCount((TextView) activity.findViewById(R.id.tv_charge_count));
        textStyler.styleText((TextView) activity.findViewById(R.id.tv_cycle_count));
    }

    /**
     * Reloads the native ad card at most once per remote-config interval, which is given in
     * seconds.
     */
    public final void loadNativeAdIfDue() {
        long currentTime = System.currentTimeMillis();
        long intervalSeconds = RemoteConfig.getInstance().getLong("time_reload_native_main");

        // Example: an interval of 30 gives 30000 ms; with the last load at 100000 and now at
        // 125000, the gap of 25000 is not greater, so nothing loads until after 130000.
        boolean needsReload = (currentTime - lastNativeAdTime > intervalSeconds * 1000L);
        if (!needsReload) return;

        BatteryActivity activity = this.activity;
        if (AppUtils.shouldUseDefaultLoader(activity)) {
            return;
        }

        // The time is recorded only when a load is actually requested, so calls skipped for the
        // default loader do not push back a later load.
        lastNativeAdTime = System.currentTimeMillis();

        // The card is looked up again by the same id that nativeAdCard came from.
        AdsManager.getInstance().loadNativeAdDefault(
                activity,
                "BatteryUiControl",
                activity.findViewById(R.id.card_native_ad)
        );
    }

    /**
     * Tries the battery saver settings screen first, then the power usage summary, and shows a
     * long toast (Toast length 1) if neither can be opened.
     */
    public final void openBatterySaverSettings() {
        BatteryActivity context = this.activity;
        // Any exception from launching, such as no activity handling the action, drops through to
        // the fallback below instead of failing.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_BATTERY_SAVER_SETTINGS);
            this.batterySaverLauncher.launch(intent);
            // Reached only when the launch returned without throwing.
            AppUtils.setAnalyticsEnabled(false);
            return;
        } catch (Exception e) {

        }
        try {
            Intent intent2 = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            // The fallback is resolved first, so a missing handler shows the toast without any
            // launch attempt.
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent2, 0);
            if (resolveInfo != null) {
                this.batterySaverLauncher.launch(intent2);
                AppUtils.setAnalyticsEnabled(false);
                return;
            }
            Toast.makeText(context, context.getString(R.string.no_working_notice), 1).show();
        } catch (Exception e2) {
            Toast.makeText(context, context.getString(R.string.no_working_notice), 1).show();
        }
    }

    /**
     * Resets ten labels to their string resources; tv_charge_count, which applyTextStyles styles,
     * is not touched here.
     */
    public final void updateMenuTexts() {
        BatteryActivity activity = this.activity;
        ((TextView) activity.findViewById(R.id.tv_battery_monitor)).setText(R.string.battery_monitoring);
        ((TextView) activity.findViewById(R.id.tv_charge_history)).setText(R.string.charge_history);
        ((TextView) activity.findViewById(R.id.tv_anti_theft)).setText(R.string.anti_theft);
        ((TextView) activity.findViewById(R.id.tv_battery_full_alerts)).setText(R.string.battery_alarm);
        ((TextView) activity.findViewById(R.id.tv_battery_tips)).setText(R.string.battery_tips);
        ((TextView) activity.findViewById(R.id.tv_widget)).setText(R.string.widget);
        ((TextView) activity.findViewById(R.id.tv_full_charge_reminder)).setText(R.string.full_charge_reminder);
        ((TextView) activity.findViewById(R.id.tv_low_reminder)).setText(R.string.battery_low);
        ((TextView) activity.findViewById(R.id.tv_temp_reminder)).setText(R.string.temperature);
        ((TextView) activity.findViewById(R.id.tv_cycle_count)).setText(R.string.session_count);
    }

    /**
     * Stores the index first, because openSelectedScreen reads selectedItem when navigation
     * finally runs instead of taking it as an argument.
     */
    public final void selectItem(int selectedItem) {
        this.selectedItem = selectedItem;
        boolean useDefaultLoader = AppUtils.shouldUseDefaultLoader(activity);
        // With the default loader there is no ad step, and showAlways=true makes every item wait
        // 300 ms.
        if (useDefaultLoader) {
            scheduleNavigation(true);
        } else {
            this.pendingAction = true;
            // This branch starts no navigation itself; that is left to the callback handed to
            // tryShowInterstitial.
            AdsManager.getInstance().tryShowInterstitial(new TaskRouter(this, 28));
        }
    }

    /**
     * Example: with showAlways false, item 2 opens the alarm settings at once, while item 3 or 4,
     * or any item with showAlways true, is posted for 300 ms.
     */
    public final void scheduleNavigation(boolean showAlways) {
        // Items 3 and 4 are always opened after a short delay
        if (!showAlways) {
            int i = this.selectedItem;
            if (i != 3 && i != 4) {
                openSelectedScreen();
                return;
            }
        }
        // new Handler() binds to the calling thread's Looper, so the first call must come from a
        // thread that has one, such as the main thread.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // Nothing removes an earlier post, so two calls within 300 ms queue the runner twice.
        this.handler.postDelayed(delayedNavigation, 300L);
    }

    /**
     * Cases 0 and 5 go through historyLauncher, cases 1, 2 and 6 start activities directly, and
     * cases 3 and 4 change views in place.
     */
    public final void openSelectedScreen() {
        BatteryActivity activity = this.activity;
        switch (this.selectedItem) {
            case 0:
                Intent intent = new Intent(activity, (Class<?>) ActivityBatteryHistory.class);
                intent.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                this.historyLauncher.launch(intent);
                return;
            case 1:
                Intent intent2 = new Intent(activity, (Class<?>) AntiTheftActivity.class);
                intent2.putExtra("ANTI_THEFT_MODE", 1);
                startActivityWithLog(activity, intent2);
                return;
            case 2:
                startActivityWithLog(activity, new Intent(activity, (Class<?>) AlarmSettingActivity.class));
                return;
            case 3:
                InfoPanel infoPanel = this.timerCard;
                // The count view, icon and text are set again on every call, before the panel is
                // shown.
                infoPanel.countInfoView.setVisibility(View.GONE);
                infoPanel.iconView.setImageResource(R.drawable.ic_timer);
                infoPanel.descView.setText(R.string.time_remaining_description);
                infoPanel.showPanel();
                return;
            case 4:
                PermissionGuidePanel permissionGuidePanel = activity.guideManager;
                // guideManager may be null, and in that case item 4 does nothing.
                if (permissionGuidePanel != null) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(permissionGuidePanel.activity, R.anim.anim_fade_out);
                    loadAnimation.setAnimationListener(new AnimationEndListener(permissionGuidePanel, 5));
                    // The container is set to GONE first, then the fade-out starts on it with an
                    // AnimationEndListener attached.
                    permissionGuidePanel.grantContainer.setVisibility(View.GONE);
                    permissionGuidePanel.grantContainer.startAnimation(loadAnimation);
                    return;
                }
                return;
            case 5:
                // Only this case bumps screenCount in AdsManager before launching.
                AdsManager.getInstance().screenCount++;
                Intent intent3 = new Intent(activity, (Class<?>) BatteryMonitorActivity.class);
                intent3.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                this.historyLauncher.launch(intent3);
                return;
            case 6:
                startActivityWithLog(activity, new Intent(activity, (Class<?>) BatteryTipsActivity.class));
                return;
            // -1 and any unknown index fall through with no action.
            default:
                return;
        }
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
