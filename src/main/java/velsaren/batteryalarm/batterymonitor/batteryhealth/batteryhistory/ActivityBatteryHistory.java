/*
 * Shows the device's charging history: it reads stored last-charge statistics and per-session
 * records from AppDataBase, then fills a summary screen, a ring chart of healthy, normal and
 * overcharged charge counts, and a list of past charging and discharging sessions. Button clicks
 * go through handleClick, which turns each view id into a numeric sub view id for showSubView.
 * showSubView may first request a full screen ad, and then bindSubViewContent fills either the
 * InfoPanel or the HistoryDetailPanel. updateStatusViews stores labels, colors and icons in fields
 * that bindSubViewContent reads later, so refreshData has to run before any sub view is bound.
 * exitScreen closes open overlays one at a time before it finishes the activity.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory;

import actions.DelayedClickAction;

import app.util.AppUtils;
import app.util.PermissionState;
import app.util.TextStyler;

import config.RemoteConfig;
import config.RemoteConfigSettings;

import fetch.ConfigFetchTask;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteClosable;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.tasks.Tasks;
import com.mbridge.msdk.dycreator.baseview.a_2;
import com.safedk.android.utils.Logger;

import comparator.RecordComparator;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.ProgressWaveView;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.RoundCornerProgressBar;

import ads.BaseAdActivity;

import app.animation.BackPressHandler;
import app.battery.detail.BatteryHistoryHolder;
import app.battery.detail.ButtonClickListener;
import app.battery.detail.DelayedRunnable;
import app.battery.detail.HistoryAnimListener;
import app.battery.detail.HistoryDetailPanel;
import app.battery.detail.InfoPanel;
import app.battery.detail.PanelAnimListener;
import app.battery.detail.ReceiverCallback;
import app.battery2.AppDataBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import ads2.AdOpenManager;
import ads2.AdsManager;

import adapter.BatteryHistoryScreen;

import model.BatterySessionSummary;

/**
 * Registered as the pie chart's selection listener, so tapping a slice calls onValueSelected and
 * tapping empty space calls onNothingSelected. Both methods rewrite the center TextView that sits
 * over the chart.
 */
public class ActivityBatteryHistory extends BaseAdActivity implements OnChartValueSelectedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Opened in onCreate with the application context and closed and set to null in onDestroy.
     * Every stored statistic and session list on this screen is read through it.
     */
    public AppDataBase historyDatabase;
    public TextView pieCenterText;
    public ImageView pieColorImage;
    public ImageView chargingCountImage;
    public ProgressWaveView batteryWaveView;
    public TextView batteryLevelText;
    public TextView healthyValueText;
    public TextView voltageText;
    public TextView temperatureText;
    public ImageView chargingIcon;
    public TextView healthyCountText;
    public TextView normalCountText;
    public TextView overCountText;
    public TextView lastChargeTimeText;
    public TextView lastChargeDateText;
    public TextView lastChargeText;
    public TextView lastChargeStatusText;
    public ImageView batteryStatusImage;
    public TextView chargerModeText;
    public ImageView chargerModeImage;
    public TextView chargedStatusText;
    public ImageView chargedStatusImage;
    public TextView quantityFromText;
    public TextView quantityToText;
    public TextView chargingStartText;
    public TextView chargingEndText;
    public RoundCornerProgressBar chargingProgressBar;
    public TextView fullChargeTimeText;
    public TextView overchargeTimeText;
    public View chargeSubInfoView;
    public TextView durationText;
    public TextView chargedQuantityText;
    public TextView chargedRateText;
    /**
     * Time of the last accepted exitScreen call. It gives exitScreen its own 500 ms debounce,
     * separate from the click debounce kept in lastClickTime.
     */
    public long lastActionTime;
    public PieChart pieChart;
    public RemoteConfig remoteConfig;
    /**
     * Set to true when showSubView requests an interstitial and cleared at the start of
     * bindSubViewContent. While it is true, exitScreen returns at once, so back presses are
     * ignored until the sub view is bound.
     */
    public boolean isAdShowing;
    /**
     * Time of the last click that handleClick accepted. A click that arrives within 500 ms of it
     * is dropped, and the field is not updated for dropped clicks.
     */
    public long lastClickTime;
    /**
     * End time of the last recorded charge, in epoch milliseconds. A value of zero or less means
     * there is no charge record, and updateStatusViews then shows the placeholder strings.
     */
    public long lastChargeEndTime;
    /**
     * Largest total of the three status counts drawn so far. updatePieChart rebuilds the chart
     * only when the current total is larger than this value.
     */
    public int maxPieTotal = 0;
    /**
     * Status counts loaded from the stored KEY_STATUS_* values by updateStatusViews. Their sum is
     * used as the chart total, the center text and the denominator for the percentages.
     */
    public int healthyCount = 0;
    public int normalCount = 0;
    public int overCount = 0;
    /**
     * False only when the launching intent said the phone was locked and the keyguard was still
     * showing in onCreate. When false, loadAds does nothing and onResume turns analytics off
     * again.
     */
    public boolean isPhoneUnlocked = true;
    /**
     * Created lazily the first time a valid last-charge record is found, and refreshRunnable is
     * posted to it then. Later calls see that it is not null and post nothing more. onDestroy
     * removes the runnable and clears the field.
     */
    public Handler refreshHandler;
    public Handler receiverHandler;
    /**
     * Its preferences object is cast to SharedPreferences to read the SHOW_AD_CHARGING flag, which
     * both showSubView and loadAds use to decide about ads.
     */
    public PermissionState prefsHolder;
    /**
     * Comes from the EXTRA_SHOW_BUTTON_SETTING extra and defaults to false. It sets whether the
     * settings button is shown, and it also takes part in the ad decisions in showSubView and
     * loadAds.
     */
    public boolean showButtonSetting = false;
    public float extraOffset = 0.0F;
    public int extraCount1 = 0, extraCount2 = 0;
    public int extraCount3 = 0, extraCount4 = 0;
    /**
     * Comes from the EXTRA_IS_CAN_CALL_BACK_HOME extra and defaults to true. When it is true,
     * leaving the screen by back or home opens SplashScreenActivity, the home button container is
     * shown, and onCreate sets up the ad SDK.
     */
    public boolean canCallBackHome = true;
    public TextStyler textStyler;

    /**
     * The adapter receives this same list instance. refreshData clears and refills it in place, so
     * it must call notifyDataSetChanged afterwards. selectedIndex indexes into it.
     */
    public final ArrayList<BatterySessionSummary> historyItems = new ArrayList<>();
    /**
     * Compared with the remote value max_count_show_full_sub in showSubView. Only while it is
     * below that limit can a sub view open behind an interstitial.
     */
    public int subViewCount = 0;
    /**
     * Id of the sub view that is currently open or was last requested; -1 means none. Ids 0 to 11
     * are summary details, 12 to 16 describe one list record in the info panel, 17 is the record
     * detail panel and 18 is the history list. updateStatusViews refreshes the info panel only
     * when this id matches one of its sections.
     */
    public int selectedSubView = -1;

    /**
     * Posted once to refreshHandler with no delay when a last-charge record exists. onDestroy
     * removes it.
     */
    public final DelayedClickAction refreshRunnable = new DelayedClickAction(this, 20);
    /**
     * Shared by every button except the settings button, which gets its own ButtonClickListener in
     * mode 1.
     */
    public final ButtonClickListener clickListener = new ButtonClickListener(this, 0);
    public final DelayedRunnable clockRunnable = new DelayedRunnable(this, 0);
    public Handler clockHandler;
    public View noItemText;
    public View noItemImage;
    /**
     * Registered for ACTION_BATTERY_CHANGED in onStart and unregistered in onStop, so it only
     * receives battery updates while the screen is visible.
     */
    public final ReceiverCallback batteryReceiver = new ReceiverCallback(this, 0);
    public final DelayedRunnable userPresentRunnable = new DelayedRunnable(this, 1);

    /**
     * Package version code read in loadAds just before the remote config fetch. It stays 0 if the
     * package lookup fails.
     */
    public int appVersionCode;
    public boolean configFetched;

    public BatteryHistoryScreen historyAdapter;
    /**
     * Position in historyItems of the record shown by sub views 12 to 17. It must be a valid index
     * when those sub views are bound, because historyItems.get throws otherwise.
     */
    public int selectedIndex;

    public View usageMainView;
    public View recyclerContainer;
    public RecyclerView historyRecycler;

    /**
     * Both panels are created at the end of onCreate, after the first refreshData. They are null
     * during that first call.
     */
    public HistoryDetailPanel historyDetailPanel;
    public InfoPanel infoPanel;

    // Shared click handler of the screen's buttons; clicks closer than 500 ms apart are ignored.
    public static void handleClick(ActivityBatteryHistory history, View view) {
        // Any exception from navigation or from binding a sub view is caught and dropped here, so
        // a failing click leaves the screen as it was.
        try {
            // Example: taps at 0, 300 and 600 ms. The first is accepted and stores 0. The second
            // is dropped because 300 is less than 500. The third is accepted because 600 - 0 is at
            // least 500.
            if (System.currentTimeMillis() - history.lastClickTime >= 500L) {
                history.lastClickTime = System.currentTimeMillis();
                // Each button id maps to one numeric sub view id that bindSubViewContent switches
                // on. A new button needs a listener in onCreate, a case here and a matching case
                // in bindSubViewContent, or its clicks fall into the empty default.
                switch (view.getId()) {
                    case R.id.btn_back:
                        // Passes true so that exitScreen may open SplashScreenActivity once no
                        // overlay is left to close.
                        history.exitScreen(true);
                        break;
                    case R.id.btn_battery_health:
                        history.showSubView(2);
                        break;
                    case R.id.btn_battery_information:
                        history.showSubView(1);
                        break;
                    case R.id.btn_battery_monitor: {
                        // Passes false for the same home extra this activity reads in onCreate.
                        // FLAG_ACTIVITY_NEW_TASK lets the launch run from any context.
                        Intent intent = new Intent(history, BatteryMonitorActivity.class);
                        intent.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivitySafely(history, intent);
                        break;
                    }
                    case R.id.btn_battery_temp:
                        history.showSubView(3);
                        break;
                    case R.id.btn_battery_volt:
                        history.showSubView(4);
                        break;
                    case R.id.btn_charging_rate:
                        history.showSubView(11);
                        break;
                    case R.id.btn_last_charge_time:
                        history.showSubView(8);
                        break;
                    // Starts the splash screen only when canCallBackHome is true, then always
                    // finishes through finishScreen. This path skips exitScreen's overlay closing
                    // and its debounce.
                    case R.id.btn_results_home:
                        if (history.canCallBackHome) {
                            startActivitySafely(history, new Intent(history, SplashScreenActivity.class));
                        }
                        history.finishScreen();
                        break;
                    // The status row and the status button both open sub view 5.
                    case R.id.view_charged_status:
                    case R.id.btn_charge_status:
                        history.showSubView(5);
                        break;
                    case R.id.btn_charge_duration:
                        history.showSubView(9);
                        break;
                    case R.id.btn_charge_history:
                        history.showSubView(18);
                        break;
                    // Both quantity buttons open sub view 10.
                    case R.id.btn_charge_quantity:
                    case R.id.btn_charge_quantity_2:
                        history.showSubView(10);
                        break;
                    case R.id.btn_charge_time:
                        history.showSubView(7);
                        break;
                    case R.id.btn_charger_type:
                        history.showSubView(6);
                        break;
                    case R.id.btn_charging_count:
                        history.showSubView(0);
                        break;
                    case R.id.btn_history_charge_status:
                        history.showSubView(12);
                        break;
                    // Ids 12 to 16 describe the record at selectedIndex, so these buttons need
                    // that index to be set to a valid position first.
                    case R.id.btn_history_charge_total_info:
                        history.showSubView(14);
                        break;
                    case R.id.btn_history_charger_type:
                        history.showSubView(13);
                        break;
                    case R.id.btn_history_info_screen_off:
                        history.showSubView(16);
                        break;
                    case R.id.btn_history_info_screen_on:
                        history.showSubView(15);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_history);
        // Reset before the extras are read, so a launch without extras counts as unlocked.
        isPhoneUnlocked = true;
        prefsHolder = new PermissionState(this);
        textStyler = new TextStyler(getApplicationContext());
        // The keyguard state is sampled only once, here. It matters only when the extra reports a
        // locked phone.
        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean isPhoneLocked = myKM.inKeyguardRestrictedInputMode();
        Bundle bundle = getIntent().getExtras();
        // With no extras the defaults stay in place: unlocked, no settings button, home allowed.
        if (bundle != null) {
            isPhoneUnlocked = bundle.getBoolean("EXTRA_IS_PHONE_UNLOCKED", true);
            showButtonSetting = bundle.getBoolean("EXTRA_SHOW_BUTTON_SETTING", false);
            canCallBackHome = bundle.getBoolean("EXTRA_IS_CAN_CALL_BACK_HOME", true);
        }
        // When home is allowed, analytics are turned off and the ad SDK is set up through
        // AdOpenManager, if its shared instance exists. Nothing happens when the instance is null.
        if (canCallBackHome) {
            AppUtils.setAnalyticsEnabled(false);
            AdOpenManager ads = AdOpenManager.instance;
            if (ads != null) {
                ads.initializeMobileAdsSdk(0L, true);
            }
        }
        // Example: the extra says false, but inKeyguardRestrictedInputMode returns false, so
        // isPhoneUnlocked becomes true. If the keyguard is showing, it stays false.
        if (!isPhoneUnlocked)
            isPhoneUnlocked = !isPhoneLocked;
        Log.i("BH_History", "checkPhoneUnlocked: isPhoneUnlocked = " + isPhoneUnlocked);
        // For a screen opened while locked, a ReceiverCallback in mode 1 listens for
        // ACTION_USER_PRESENT, which the system sends when the user unlocks. The receiver is held
        // only in a local variable.
        if (!isPhoneUnlocked) {
            ReceiverCallback mReceiver = new ReceiverCallback(this, 1);
            IntentFilter userFilter = new IntentFilter();
            userFilter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(mReceiver, userFilter);
        }


        // Must be opened before refreshData, which reads every statistic through it.
        historyDatabase = new AppDataBase(this.getApplicationContext());
        View nativeAd_full = findViewById(R.id.card_native_ad);
        View nativeAd_sub = findViewById(R.id.card_native_ad_2);
        View nativeAd = findViewById(R.id.card_native_ad_3);
        // When the default loader is in use, all three native ad cards are hidden for the whole
        // lifetime of the activity.
        if (AppUtils.shouldUseDefaultLoader(this) && nativeAd_full != null) {
            nativeAd_full.setVisibility(View.GONE);
            nativeAd_sub.setVisibility(View.GONE);
            nativeAd.setVisibility(View.GONE);
        }
        // Sends an implicit broadcast with the action BH_HIDE_FULL_DIALOG and no extras. Any
        // receiver registered for that action gets it.
        Intent hideDialogIntent = new Intent();
        hideDialogIntent.setAction("BH_HIDE_FULL_DIALOG");
        sendBroadcast(hideDialogIntent);
        pieChart = findViewById(R.id.chart_battery_charge_count);
        pieCenterText = findViewById(R.id.tv_chart_battery_charge_count);
        pieColorImage = findViewById(R.id.img_chart_item_color);
        chargingCountImage = findViewById(R.id.img_charging_count);
        RelativeLayout btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(clickListener);
        // The settings button uses ButtonClickListener mode 1 instead of the shared listener, and
        // its visibility follows showButtonSetting.
        FrameLayout btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(new ButtonClickListener(this, 1));
        if (showButtonSetting) {
            btnSetting.setVisibility(View.VISIBLE);
        } else {
            btnSetting.setVisibility(View.GONE);
        }
        // These lookups fill the fields that updateStatusViews writes to. They must finish before
        // the refreshData call near the end of onCreate, or that call throws and is silently
        // caught.
        batteryWaveView = findViewById(R.id.pb_battery_progressbar);
        batteryLevelText = findViewById(R.id.tv_battery_level);
        healthyValueText = findViewById(R.id.tv_battery_healthy_value);
        voltageText = findViewById(R.id.tv_battery_voltage_value);
        temperatureText = findViewById(R.id.tv_battery_temperature_value);
        chargingIcon = findViewById(R.id.ic_charging);
        healthyCountText = findViewById(R.id.value_info_healthy);
        normalCountText = findViewById(R.id.value_info_normal);
        overCountText = findViewById(R.id.value_info_over);
        lastChargeTimeText = findViewById(R.id.last_charge_time);
        lastChargeDateText = findViewById(R.id.last_charge_date);
        lastChargeText = findViewById(R.id.value_last_charge);
        lastChargeStatusText = findViewById(R.id.last_charge_status);
        batteryStatusImage = findViewById(R.id.img_battery_status);
        chargedStatusText = findViewById(R.id.tv_charged_status);
        chargedStatusImage = findViewById(R.id.img_charged_status);
        chargerModeText = findViewById(R.id.tv_charger_mode);
        chargerModeImage = findViewById(R.id.img_charger_mode);
        quantityFromText = findViewById(R.id.value_quantity_from);
        quantityToText = findViewById(R.id.value_quantity_to);
        chargingStartText = findViewById(R.id.tv_charging_time_start);
        chargingEndText = findViewById(R.id.tv_charging_time_end);
        chargingProgressBar = findViewById(R.id.prg_charging_time_info);
        fullChargeTimeText = findViewById(R.id.value_full_charging_time);
        overchargeTimeText = findViewById(R.id.value_overcharged_charging_time);
        chargeSubInfoView = findViewById(R.id.view_charge_sub_info);
        durationText = findViewById(R.id.value_duration);
        chargedQuantityText = findViewById(R.id.charged_quantity_value);
        chargedRateText = findViewById(R.id.charged_rate_value);
        findViewById(R.id.btn_battery_monitor).setOnClickListener(clickListener);
        findViewById(R.id.btn_charge_history).setOnClickListener(clickListener);
        findViewById(R.id.btn_results_home).setOnClickListener(clickListener);
        // The home row is shown only when returning home is allowed, matching the condition in the
        // home click handler.
        View homeBtnContainer = findViewById(R.id.view_battery_info);
        if (canCallBackHome) {
            homeBtnContainer.setVisibility(View.VISIBLE);
        } else {
            homeBtnContainer.setVisibility(View.GONE);
        }
        usageMainView = findViewById(R.id.view_usage_main);
        recyclerContainer = findViewById(R.id.view_recycler_view);
        historyRecycler = findViewById(R.id.recycler_view_charging_history);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter is given the historyItems reference itself, not a copy of it. The holder is
        // attached after setAdapter.
        historyAdapter = new BatteryHistoryScreen(this, textStyler, historyItems);
        historyRecycler.setLayoutManager(linearLayoutManager);
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.historyHolder = new BatteryHistoryHolder(this);

        noItemImage = findViewById(R.id.img_no_item);
        noItemText = findViewById(R.id.tv_no_item);
        // Every id wired here needs a case in handleClick. A view with a listener but no case does
        // nothing when tapped.
        findViewById(R.id.btn_charging_count).setOnClickListener(clickListener);
        View chargedStatusView = findViewById(R.id.view_charged_status);
        View statusButton = findViewById(R.id.btn_charge_status);
        chargedStatusView.setOnClickListener(clickListener);
        statusButton.setOnClickListener(clickListener);
        findViewById(R.id.btn_charger_type).setOnClickListener(clickListener);
        findViewById(R.id.btn_charge_time).setOnClickListener(clickListener);
        findViewById(R.id.btn_last_charge_time).setOnClickListener(clickListener);
        findViewById(R.id.btn_battery_information).setOnClickListener(clickListener);
        findViewById(R.id.btn_battery_health).setOnClickListener(clickListener);
        findViewById(R.id.btn_battery_volt).setOnClickListener(clickListener);
        findViewById(R.id.btn_battery_temp).setOnClickListener(clickListener);
        findViewById(R.id.btn_charge_duration).setOnClickListener(clickListener);
        View btnChargeQuantity = findViewById(R.id.btn_charge_quantity);
        View btnChargeQuantity2 = findViewById(R.id.btn_charge_quantity_2);
        btnChargeQuantity.setOnClickListener(clickListener);
        btnChargeQuantity2.setOnClickListener(clickListener);
        findViewById(R.id.btn_charging_rate).setOnClickListener(clickListener);

        findViewById(R.id.btn_history_charge_status).setOnClickListener(clickListener);
        findViewById(R.id.btn_history_charger_type).setOnClickListener(clickListener);
        findViewById(R.id.btn_history_charge_total_info).setOnClickListener(clickListener);
        findViewById(R.id.btn_history_info_screen_on).setOnClickListener(clickListener);
        findViewById(R.id.btn_history_info_screen_off).setOnClickListener(clickListener);

        // Labels and values get two different text styles from TextStyler. The views are looked up
        // again by id just for styling, so they need not be fields.
        textStyler.applyLabelStyle(pieCenterText);
        TextView tvActionBar = findViewById(R.id.title_actionbar);
        textStyler.applyValueStyle(tvActionBar);

        TextView tvDisable = findViewById(R.id.tv_disable);
        textStyler.applyLabelStyle(tvDisable);


        TextView tvLastCharge = findViewById(R.id.last_charge);
        textStyler.applyValueStyle(tvLastCharge);

        TextView tvHistories = findViewById(R.id.tv_charging_history);
        textStyler.applyValueStyle(tvHistories);
        TextView tvChargeStatus = findViewById(R.id.tv_charged_status);
        textStyler.applyLabelStyle(tvChargeStatus);

        TextView tvLastChargeTime = findViewById(R.id.last_charge_time);
        textStyler.applyValueStyle(tvLastChargeTime);

        TextView tvLastChargeDate = findViewById(R.id.last_charge_date);
        textStyler.applyLabelStyle(tvLastChargeDate);

        TextView labelLastChargeStatus = findViewById(R.id.label_last_charge_status);
        textStyler.applyLabelStyle(labelLastChargeStatus);

        TextView tvLastChargeStatus = findViewById(R.id.last_charge_status);
        textStyler.applyValueStyle(tvLastChargeStatus);

        TextView labelLastCharge = findViewById(R.id.label_last_charge);
        textStyler.applyLabelStyle(labelLastCharge);

        TextView tvLastCharge2 = findViewById(R.id.value_last_charge);
        textStyler.applyValueStyle(tvLastCharge2);

        TextView labelChargerMode = findViewById(R.id.tv_charger_label_mode);
        textStyler.applyLabelStyle(labelChargerMode);

        TextView tvChargerMode = findViewById(R.id.tv_charger_mode);
        textStyler.applyValueStyle(tvChargerMode);

        TextView labelQuantity = findViewById(R.id.label_quantity);
        textStyler.applyLabelStyle(labelQuantity);

        TextView tvChargedQuantity = findViewById(R.id.charged_quantity_value);
        textStyler.applyValueStyle(tvChargedQuantity);

        TextView tvQuantityFrom = findViewById(R.id.value_quantity_from);
        textStyler.applyValueStyle(tvQuantityFrom);

        TextView tvQuantityTo = findViewById(R.id.value_quantity_to);
        textStyler.applyValueStyle(tvQuantityTo);

        TextView labelDuration = findViewById(R.id.label_duration);
        textStyler.applyLabelStyle(labelDuration);

        TextView tvDuration = findViewById(R.id.value_duration);
        textStyler.applyValueStyle(tvDuration);

        TextView labelFull = findViewById(R.id.label_full_charging_time);
        textStyler.applyLabelStyle(labelFull);

        TextView tvFullTime = findViewById(R.id.value_full_charging_time);
        textStyler.applyValueStyle(tvFullTime);

        TextView labelOver = findViewById(R.id.label_overcharged_charging_time);
        textStyler.applyLabelStyle(labelOver);

        TextView tvOver = findViewById(R.id.value_overcharged_charging_time);
        textStyler.applyValueStyle(tvOver);

        TextView tvStart = findViewById(R.id.tv_charging_time_start);
        textStyler.applyLabelStyle(tvStart);

        TextView tvEnd = findViewById(R.id.tv_charging_time_end);
        textStyler.applyLabelStyle(tvEnd);

        TextView tvQuantityValue = findViewById(R.id.charged_rate_value);
        textStyler.applyValueStyle(tvQuantityValue);

        TextView labelRate = findViewById(R.id.label_rate);
        textStyler.applyLabelStyle(labelRate);

        TextView labelHealthy = findViewById(R.id.label_info_healthy);
        textStyler.applyLabelStyle(labelHealthy);

        TextView labelFull2 = findViewById(R.id.label_info_full);
        textStyler.applyLabelStyle(labelFull2);

        TextView labelOver2 = findViewById(R.id.label_info_over);
        textStyler.applyLabelStyle(labelOver2);

        TextView valueInfoHealthy = findViewById(R.id.value_info_healthy);
        textStyler.applyValueStyle(valueInfoHealthy);

        TextView valueInfoNormal = findViewById(R.id.value_info_normal);
        textStyler.applyValueStyle(valueInfoNormal);

        TextView valueInfoOver = findViewById(R.id.value_info_over);
        textStyler.applyValueStyle(valueInfoOver);

        TextView tvBatteryLevel = findViewById(R.id.tv_battery_level);
        textStyler.applyValueStyle(tvBatteryLevel);

        TextView tvBattery = findViewById(R.id.tv_battery);
        textStyler.applyLabelStyle(tvBattery);

        TextView tvBatteryHealth = findViewById(R.id.tv_battery_healthy_value);
        textStyler.applyLabelStyle(tvBatteryHealth);

        TextView tvBatteryVolt = findViewById(R.id.tv_battery_voltage_value);
        textStyler.applyLabelStyle(tvBatteryVolt);

        TextView tvBatteryTemp = findViewById(R.id.tv_battery_temperature_value);
        textStyler.applyLabelStyle(tvBatteryTemp);

        TextView tvBatteryMonitor = findViewById(R.id.tv_battery_monitor);
        textStyler.applyValueStyle(tvBatteryMonitor);

        TextView tvNoCharging = findViewById(R.id.tv_no_item);
        textStyler.applyLabelStyle(tvNoCharging);


        // The status bar and the navigation bar both take the app background color.
        AppUtils.setStatusBarColorCompat(getWindow(), ContextCompat.getColor(this, R.color.color_app_bg));
        //noinspection deprecation
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_app_bg));

        // Percent mode plus an 80% hole turns the pie into a thin ring. The chart draws no center
        // text or entry labels, because the overlaid pieCenterText does that job. Rotation is off,
        // taps highlight a slice and call onValueSelected, and the legend is disabled.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0f, 0f, 0f, 0f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(80f);
        pieChart.setTransparentCircleRadius(80f);
        pieChart.setDrawCenterText(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setOnChartValueSelectedListener(this);
        pieChart.setNoDataTextTypeface(textStyler.getTypeface());
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        // infoPanel is still null at this point. updateStatusViews touches it only when
        // selectedSubView matches a panel id, and at -1 it never does, so the first refresh only
        // fills the main views.
        refreshData();
        // Back presses go through BackPressHandler in mode 3 instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 3));
        // The panels are built last, so no sub view can be bound before this point.
        historyDetailPanel = new HistoryDetailPanel(this, textStyler);
        infoPanel = new InfoPanel(this, textStyler);
        loadAds();
    }

    @Override
    public final void onDestroy() {
        // Closes the underlying SQLite database and sets the field to null. A later refreshData
        // would then throw, and its catch would ignore the error.
        if (historyDatabase != null) {
            SQLiteClosable db = historyDatabase.database;
            if (db != null)
                db.close();
            historyDatabase = null;
        }
        // Removes the posted runnables so none runs after the activity is gone, then sets the
        // handlers to null.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        refreshHandler = null;
        if (receiverHandler != null) {
            receiverHandler.removeCallbacks(userPresentRunnable);
        }
        receiverHandler = null;
        if (clockHandler != null) {
            clockHandler.removeCallbacks(clockRunnable);
        }
        clockHandler = null;
        super.onDestroy();
        // Asks the runtime for a garbage collection once the activity is destroyed; the runtime
        // may ignore the request.
        Runtime.getRuntime().gc();
    }


    @Override
    public final void onNothingSelected() {
        // Puts the plain total count back in the center and hides the color swatch when no slice
        // is selected.
        pieCenterText.setText(String.format(Locale.getDefault(), "%d", healthyCount + normalCount + overCount));
        pieColorImage.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        // The analytics setting is applied again on each resume of a screen opened while locked,
        // not only in onCreate.
        if (!isPhoneUnlocked) {
            AppUtils.setAnalyticsEnabled(false);
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter batteryStatusFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state to the receiver right away.
        registerReceiver(batteryReceiver, batteryStatusFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is ignored here.
        try {
            unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;
        // The x value of each entry was set in updatePieChart: 0 is normal, 1 is healthy, 2 is
        // overcharged. The percentages use the raw counts, not the 2% floor used for slice sizes.
        float totalCount = (float) (healthyCount + normalCount + overCount);
        float normalPercent = 100f * (float) normalCount / totalCount;
        float overPercent = 100f * (float) overCount / totalCount;
        pieColorImage.setVisibility(View.VISIBLE);
        switch ((int) e.getX()) {
            case 0:
                // Example: normal 1 out of a total of 100 gives 1.0, shown as "1%", even though
                // the slice was drawn at 2.
                pieCenterText.setText(String.format(Locale.getDefault(), "%d%%", (int) normalPercent));
                pieColorImage.setImageResource(R.drawable.shape_status_normal);
                break;
            case 1:
                // The healthy value is the remainder, so the three numbers shown add up to 100.
                // Example: one of each gives normal 33, over 33 and healthy 100 - 33 - 33 = 34.
                pieCenterText.setText(String.format(Locale.getDefault(), "%d%%", 100 - (int) overPercent - (int) normalPercent));
                pieColorImage.setImageResource(R.drawable.shape_status_healthy);
                break;
            case 2:
                pieCenterText.setText(String.format(Locale.getDefault(), "%d%%", (int) overPercent));
                pieColorImage.setImageResource(R.drawable.shape_status_over);
                break;
        }
    }

    public final void exitScreen(boolean isFromBack) {
        // Returns when the last accepted call was under 500 ms ago, or while an interstitial is
        // pending, so a double back press cannot close two layers at once.
        if ((System.currentTimeMillis() - lastActionTime < 500) || isAdShowing) {
            return;
        }
        // The timestamp is stored before any branch runs, so even a press that only closes an
        // overlay starts a new 500 ms window.
        lastActionTime = System.currentTimeMillis();
        // When hideInfo returns true, the info panel counts as the top layer and nothing else is
        // closed.
        if (infoPanel.hideInfo())
            return;
        HistoryDetailPanel panel = historyDetailPanel;
        // The panel is set to GONE before the slide-out starts. The animation still plays on it,
        // and HistoryAnimListener mode 1 runs when the animation ends.
        if (panel.subInfoView.getVisibility() == View.VISIBLE) {
            Animation slideOutBottom = AnimationUtils.loadAnimation(panel.activity, R.anim.slide_out_bottom);
            slideOutBottom.setAnimationListener(new HistoryAnimListener(panel, 1));
            panel.subInfoView.setVisibility(View.GONE);
            panel.subInfoView.startAnimation(slideOutBottom);
        } else if (recyclerContainer.getVisibility() == View.VISIBLE) {
            usageMainView.setVisibility(View.VISIBLE);
            Animation slideOut = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_fade_out_300);
            slideOut.setAnimationListener(new PanelAnimListener(this, 1));
            recyclerContainer.setVisibility(View.GONE);
            recyclerContainer.startAnimation(slideOut);
        } else {
            // Only an exit that came from back, with home allowed, opens SplashScreenActivity.
            // Either way, the activity then finishes through the superclass finish.
            if (isFromBack && canCallBackHome) {
                Intent intent = new Intent(this, SplashScreenActivity.class);
                startActivitySafely(this, intent);
            }
            super.finish();
        }
    }

    // Shows a detail view; a full screen ad may be shown first, then the content is bound by bindSubViewContent().
    public final void showSubView(int type) {
        // Stored first, because bindSubViewContent reads it, whether it is called right away or
        // after the ad.
        selectedSubView = type;
        // The ad path applies only when the default loader is off and fewer sub views have been
        // shown than the remote limit max_count_show_full_sub. Otherwise the screen counter goes
        // up and the content is bound at once.
        if (!AppUtils.shouldUseDefaultLoader(this)
                && subViewCount < RemoteConfig.getInstance().getLong("max_count_show_full_sub")) {
            // Inside the ad path, the content is bound directly only when SHOW_AD_CHARGING is
            // false and the settings button is shown. Example: SHOW_AD_CHARGING false and
            // showButtonSetting false gives the interstitial; SHOW_AD_CHARGING true gives the
            // interstitial whatever showButtonSetting is.
            if (!((SharedPreferences) prefsHolder.preferences).getBoolean("SHOW_AD_CHARGING", false)
                    && showButtonSetting) {
                bindSubViewContent();

            } else {
                // Blocks exitScreen until bindSubViewContent runs. BatteryHistoryHolder receives
                // the interstitial outcome.
                isAdShowing = true;
                AdsManager.getInstance().tryShowInterstitial(new BatteryHistoryHolder(this));
            }
        } else {
            // Bumps the AdsManager screen counter even though no ad is requested on this path.
            AdsManager.getInstance().screenCount++;
            bindSubViewContent();
        }
    }


    public final void refreshData() {
        try {
            // Order matters: updateStatusViews loads the three counts that updatePieChart then
            // reads.
            updateStatusViews();
            updatePieChart();
            // The shared list is rebuilt from up to 100 charging and up to 100 discharging
            // sessions, so it holds at most 200 entries. It is then sorted with RecordComparator
            // mode 1, so charging and discharging records are interleaved by that order.
            historyItems.clear();
            historyItems.addAll(historyDatabase.getChargingHistory(100));
            historyItems.addAll(historyDatabase.getDischargingHistory(100));
            Collections.sort(historyItems, new RecordComparator(1));
            // Any exception in the refresh is swallowed, so views set before the failure keep
            // their new values and later ones keep their old values.
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Cached display values. updateStatusViews writes the status, mode, time, duration, quantity
     * and rate entries, and bindSubViewContent passes them to the info panel for sub views 1 to
     * 11.
     */
    public int statusIconRes, statusColor, statusDescRes;
    public String statusLabel, chargingModeLabel, chargeTimeLabel, lastChargeLabel, levelLabel, healthyLabel, voltageLabel, temperatureLabel, durationLabel, quantityLabel, rateLabel;
    public int chargingModeIconRes, levelValue, healthyValue, temperatureValue, quantityColor;

    public final void updateStatusViews() {
        // The three counts come from stored integers and overwrite the fields every time, so the
        // chart and the center text always use the latest stored counts.
        healthyCount = historyDatabase.getStaticInt("KEY_STATUS_HEALTHY");
        normalCount = historyDatabase.getStaticInt("KEY_STATUS_NORMAL");
        overCount = historyDatabase.getStaticInt("KEY_STATUS_OVER");
        healthyCountText.setText(String.format(Locale.getDefault(), "%d", healthyCount));
        normalCountText.setText(String.format(Locale.getDefault(), "%d", normalCount));
        overCountText.setText(String.format(Locale.getDefault(), "%d", overCount));

        // Refreshes an info panel that is already showing counts, so it follows new data without
        // being reopened.
        if (selectedSubView == 0) {
            infoPanel.showChargeCounts(normalCount, healthyCount, overCount);
        }

        // Stored status: 0 healthy, 1 normal, 2 overcharged
        switch (historyDatabase.getStaticInt("KEY_HISTORY_LAST_CHARGING_STATUS")) {
            case 0:
                statusLabel = getString(R.string.charge_record_healthy);
                statusColor = ContextCompat.getColor(this, R.color.color_green);
                statusIconRes = R.drawable.ic_mood;
                statusDescRes = R.string.state_healthy_description;
                chargedStatusText.setText(R.string.tip_charge_efficient);
                chargedStatusImage.setImageResource(R.drawable.ic_mood);
                break;
            case 2:
                statusLabel = getString(R.string.charge_record_overcharged);
                statusColor = ContextCompat.getColor(this, R.color.color_battery_charge_over);
                statusIconRes = R.drawable.ic_sentiment_very_dissatisfied;
                statusDescRes = R.string.state_overcharged_description;
                chargedStatusText.setText(R.string.tip_charge_overcharge);
                chargedStatusImage.setImageResource(R.drawable.ic_sentiment_very_dissatisfied);
                break;
            case 1:
                statusLabel = getString(R.string.charge_record_normal);
                statusColor = ContextCompat.getColor(this, R.color.color_battery_charge_normal);
                statusIconRes = R.drawable.ic_sentiment_neutral;
                statusDescRes = R.string.state_normal_description;
                chargedStatusText.setText(R.string.tip_charge_incomplete);
                chargedStatusImage.setImageResource(R.drawable.ic_sentiment_neutral);
                break;
            // Any stored value other than 0, 1 or 2, including the one used when nothing was
            // recorded, shows the placeholder text with the worried icon and the green color.
            default:
                statusLabel = getString(R.string.no_charger_record);
                statusColor = ContextCompat.getColor(this, R.color.color_green);
                statusIconRes = R.drawable.ic_sentiment_worried;
                statusDescRes = R.string.no_charger_record;
                chargedStatusText.setText(R.string.no_charger_record);
                chargedStatusImage.setImageResource(R.drawable.ic_sentiment_worried);
        }
        // The color and icon chosen above are applied in one place after the switch, for both the
        // main row and the last-charge status label.
        chargedStatusText.setTextColor(statusColor);
        batteryStatusImage.setImageResource(statusIconRes);
        lastChargeStatusText.setText(statusLabel);
        lastChargeStatusText.setTextColor(statusColor);
        // When the status detail is open, it gets the same icon, label, color and description as
        // the main row.
        if (selectedSubView == 5) {
            infoPanel.iconView.setImageResource(statusIconRes);
            infoPanel.valueView.setText(statusLabel);
            infoPanel.valueView.setTextColor(statusColor);
            infoPanel.descView.setText(statusDescRes);
        }

        int chargeStartLevel = historyDatabase.getStaticInt("KEY_HISTORY_LAST_LEVEL_START_CHARGE");
        int chargeEndLevel = historyDatabase.getStaticInt("KEY_HISTORY_LEVEL_END_CHARGE");
        lastChargeEndTime = historyDatabase.getStaticLong("KEY_HISTORY_CHARGING_TIME_END");
        long lastDuration = historyDatabase.getStaticLong("KEY_HISTORY_DURATION");
        // The start time is derived, not stored. Example: a charge that ended at 10:00 and lasted
        // 90 minutes started at 08:30.
        long lastChargeTime = lastChargeEndTime - lastDuration;
        // A record counts as missing when the end time is zero or less, or when either level is
        // negative. Each then shows the placeholder string.
        if (lastChargeEndTime <= 0 || chargeStartLevel < 0 || chargeEndLevel < 0) {
            lastChargeLabel = getString(R.string.no_charger_record);
            lastChargeText.setText(lastChargeLabel);
            lastChargeTimeText.setText(R.string.no_charger_record);
            lastChargeDateText.setText(R.string.no_charger_record);
            chargeTimeLabel = getString(R.string.no_charger_record);
        } else {
            // The handler is created only once. After the first time, refreshData calls skip this
            // block, so refreshRunnable is not posted again.
            if (refreshHandler == null) {
                refreshHandler = new Handler();
                refreshHandler.postDelayed(refreshRunnable, 0L);
            }
            lastChargeTimeText.setText(AppUtils.formatTime(lastChargeTime));
            // These formatters use the default locale for day and month names, and "EEEE" prints
            // the full weekday name.
            lastChargeDateText.setText(new SimpleDateFormat("EEEE, yyyy MMM dd").format(new Date(lastChargeTime)));
            chargeTimeLabel = new SimpleDateFormat("HH:mm:ss | EEEE, yyyy MMM dd").format(new Date(lastChargeTime));
        }
        // Keeps an open time detail in step with the new label.
        if (selectedSubView == 7) {
            infoPanel.valueView.setText(chargeTimeLabel);
        }

        // The stored mode is compared with the BatteryManager plug constants. Any other value,
        // including 0 for a charger that was not plugged, shows the placeholder and a power icon.
        switch (historyDatabase.getStaticInt("KEY_HISTORY_LAST_CHARGING_MODE")) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                chargingModeLabel = "AC";
                chargingModeIconRes = R.drawable.ic_electrical_services;
                break;
            case BatteryManager.BATTERY_PLUGGED_DOCK:
                chargingModeLabel = "DOCK";
                chargingModeIconRes = R.drawable.ic_dock;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                chargingModeLabel = "USB";
                chargingModeIconRes = R.drawable.ic_usb;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                chargingModeLabel = "WIRELESS";
                chargingModeIconRes = R.drawable.ic_lightning_stand;
                break;
            default:
                chargingModeLabel = getString(R.string.no_charger_record);
                chargingModeIconRes = R.drawable.ic_settings_power;
        }
        chargerModeImage.setImageResource(chargingModeIconRes);
        chargerModeText.setText(chargingModeLabel);
        if (selectedSubView == 6) {
            infoPanel.iconView.setImageResource(chargingModeIconRes);
            infoPanel.valueView.setText(chargingModeLabel);
        }

        // Example: a charge from 20 to 80 gives a quantity of 60. A session from 80 down to 70
        // gives -10.
        int quantity = chargeEndLevel - chargeStartLevel;
        if (chargeStartLevel < 0 || chargeEndLevel < 0) {
            quantityFromText.setText(R.string.no_charger_record);
            quantityToText.setText(R.string.no_charger_record);
            quantityLabel = getString(R.string.no_charger_record);
            rateLabel = getString(R.string.no_charger_record);
            quantityColor = ContextCompat.getColor(this, R.color.color_green);
        } else {
            // Only values that are not negative get an explicit "+", because %d already prints the
            // minus sign for negative ones. So 60 shows "+60%", -10 shows "-10%" and 0 shows
            // "+0%".
            quantityLabel = String.format(Locale.getDefault(), quantity < 0 ? "%d%%" : "+%d%%", quantity);
            // The rate is computed by AppUtils.ratePerHour from the level change and the stored
            // duration, and it uses the same sign rule with one decimal place.
            double chargeRate = AppUtils.ratePerHour(quantity, lastDuration);
            rateLabel = String.format(Locale.getDefault(), chargeRate < 0 ? "%.1f%% /h" : "+%.1f%% /h", chargeRate);
            quantityFromText.setText(String.format(Locale.getDefault(), "%d%%", chargeStartLevel));
            quantityToText.setText(String.format(Locale.getDefault(), "%d%%", chargeEndLevel));
            // These first values are overwritten in both branches below. The bar ends with three
            // segments that add up to 100.
            chargingProgressBar.setProgress(chargeStartLevel);
            chargingProgressBar.setSecondaryProgress(chargeEndLevel);
            // Level went down: the base is the end level and the secondary segment is the drop.
            // Example: start 80, end 70 gives 70 + 10 + 20.
            if (quantity < 0) {
                chargingProgressBar.setProgress(chargeEndLevel);
                chargingProgressBar.setProgressColor(ContextCompat.getColor(this, R.color.color_prb_battery_bg));
                chargingProgressBar.setSecondaryProgress(-quantity);
                chargingProgressBar.setSecondaryProgressColor(ContextCompat.getColor(this, R.color.color_prb_battery_discharging));
                chargingProgressBar.setThreeProgress(100 - chargeStartLevel);
                quantityFromText.setTextColor(ContextCompat.getColor(this, R.color.color_prb_battery_discharging));
                quantityToText.setTextColor(ContextCompat.getColor(this, R.color.color_prb_battery_discharging));
                quantityColor = ContextCompat.getColor(this, R.color.color_prb_battery_discharging);
            } else {
                // Level went up: the base is the start level and the secondary segment is the
                // gain. Example: start 20, end 80 gives 20 + 60 + 20.
                chargingProgressBar.setProgress(chargeStartLevel);
                chargingProgressBar.setProgressColor(ContextCompat.getColor(this, R.color.color_prb_battery_bg));
                chargingProgressBar.setSecondaryProgress(quantity);
                chargingProgressBar.setSecondaryProgressColor(ContextCompat.getColor(this, R.color.color_prb_battery_charging));
                chargingProgressBar.setThreeProgress(100 - chargeEndLevel);
                quantityFromText.setTextColor(ContextCompat.getColor(this, R.color.color_green));
                quantityToText.setTextColor(ContextCompat.getColor(this, R.color.color_green));
                quantityColor = ContextCompat.getColor(this, R.color.color_green);
            }
        }
        chargedQuantityText.setText(quantityLabel);
        chargedRateText.setText(rateLabel);
        chargedQuantityText.setTextColor(quantityColor);
        chargedRateText.setTextColor(quantityColor);
        // An open quantity or rate detail is updated with the new text and color.
        if (selectedSubView == 10) {
            infoPanel.setValueText(quantityColor, quantityLabel);
        }
        if (selectedSubView == 11) {
            infoPanel.setValueText(quantityColor, rateLabel);
        }

        // Same missing-record test as for the time labels. The bar resets to 0, 0, 100 and the
        // full and overcharged row is hidden.
        if (lastChargeEndTime <= 0 || chargeStartLevel < 0 || chargeEndLevel < 0) {
            chargingStartText.setText(R.string.no_charger_record);
            chargingEndText.setText(R.string.no_charger_record);
            chargingProgressBar.setProgress(0f);
            chargingProgressBar.setSecondaryProgress(0f);
            chargingProgressBar.setThreeProgress(100f);
            chargeSubInfoView.setVisibility(View.GONE);
            durationLabel = getString(R.string.no_charger_record);
        } else {
            durationLabel = AppUtils.formatDuration(lastDuration);
            // When AppUtils.isSameDay returns true, the times are shown without a day using
            // formatTime; otherwise formatDayTime adds the day.
            if (AppUtils.isSameDay(System.currentTimeMillis(), lastChargeEndTime, lastChargeTime)) {
                chargingStartText.setText(AppUtils.formatTime(lastChargeTime));
                chargingEndText.setText(AppUtils.formatTime(lastChargeEndTime));
            } else {
                chargingStartText.setText(AppUtils.formatDayTime(lastChargeTime));
                chargingEndText.setText(AppUtils.formatDayTime(lastChargeEndTime));
            }

            long fullTime = historyDatabase.getStaticLong("KEY_HISTORY_DURATION_FULL_CHARGE");
            long overTime = historyDatabase.getStaticLong("KEY_HISTORY_TIME_OVERCHARGED");
            // The full-charge and overcharge row is shown when at least one of the two durations
            // is positive. Both values are formatted either way.
            if (fullTime <= 0 && overTime <= 0) {
                chargeSubInfoView.setVisibility(View.GONE);
            } else {
                chargeSubInfoView.setVisibility(View.VISIBLE);
            }
            fullChargeTimeText.setText(AppUtils.formatDuration(fullTime));
            overchargeTimeText.setText(AppUtils.formatDuration(overTime));

        }
        durationText.setText(durationLabel);
        if (selectedSubView == 9) {
            infoPanel.valueView.setText(durationLabel);
        }


    }

    public final void updatePieChart() {
        int totalStatus = healthyCount + normalCount + overCount;
        // With no records at all, the total and its icon are hidden. The chart keeps whatever data
        // it had before.
        if (totalStatus == 0) {
            chargingCountImage.setVisibility(View.INVISIBLE);
            pieCenterText.setVisibility(View.INVISIBLE);
        } else if (totalStatus > maxPieTotal) {
            chargingCountImage.setVisibility(View.VISIBLE);
            pieCenterText.setVisibility(View.VISIBLE);
            maxPieTotal = totalStatus;
            pieCenterText.setText(String.format(Locale.getDefault(), "%d", totalStatus));
            float normalPercent = 100f * (float) normalCount / totalStatus;
            float overPercent = 100f * (float) overCount / totalStatus;
            // Each slice keeps at least 2% so that it stays visible
            float healthyPercent = 100f - (int) overPercent - (int) normalPercent;
            if ((int) healthyPercent < 2) {
                healthyPercent = 2;
            }
            if ((int) normalPercent < 2) {
                normalPercent = 2;
            }
            if ((int) overPercent < 2) {
                overPercent = 2;
            }
            // The x values 0, 1 and 2 are the keys onValueSelected switches on. The color list
            // below follows the same order: normal, healthy, over.
            ArrayList<PieEntry> entries = new ArrayList<>();
            PieEntry pieNormal = new PieEntry((int) normalPercent);
            pieNormal.setX(0);
            PieEntry pieHealthy = new PieEntry((int) healthyPercent);
            pieHealthy.setX(1);
            PieEntry pieOver = new PieEntry((int) overPercent);
            pieOver.setX(2);
            entries.add(pieNormal);
            entries.add(pieHealthy);
            entries.add(pieOver);
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(ContextCompat.getColor(this, R.color.color_battery_charge_normal));
            colors.add(ContextCompat.getColor(this, R.color.color_battery_charge_healthy));
            colors.add(ContextCompat.getColor(this, R.color.color_battery_charge_over));
            dataSet.setColors(colors);
            dataSet.setDrawValues(false);
            PieData data = new PieData(dataSet);
            pieChart.setData(data);
            // Clears any old slice highlight, so the new data starts with nothing selected.
            pieChart.highlightValues(null);
            pieChart.animateY(1500, Easing.EaseInOutQuad);
            pieChart.invalidate();
        }
    }


    // Fills the info panel with the selected history record (sub views 12 to 16).
    public final void updateDetailItem() {
        BatterySessionSummary item = historyItems.get(selectedIndex);
        // The count rows are hidden by default. Only sub views 14 to 16 turn them back on.
        infoPanel.countInfoView.setVisibility(View.GONE);
        AppCompatActivity activity = infoPanel.activity;

        // Each id chooses which field of the record fills the panel. Ids outside 12 to 16 leave
        // the panel as it was, apart from the hidden count rows, and still show it.
        switch (selectedSubView) {
            case 12:
                infoPanel.titleView.setText(R.string.charging_status);
                // Uses the same status codes as the stored last-charge status: 0 healthy, 1
                // normal, 2 overcharged.
                switch (item.chargingStatus) {
                    case 0:
                        infoPanel.valueView.setText(R.string.charge_record_healthy);
                        a_2.setTextColor(activity, R.color.color_green, infoPanel.valueView);
                        infoPanel.iconView.setImageResource(R.drawable.ic_mood);
                        infoPanel.descView.setText(R.string.state_healthy_description);
                        break;
                    case 2:
                        infoPanel.valueView.setText(R.string.charge_record_overcharged);
                        a_2.setTextColor(activity, R.color.color_battery_charge_over, infoPanel.valueView);
                        infoPanel.iconView.setImageResource(R.drawable.ic_sentiment_very_dissatisfied);
                        infoPanel.descView.setText(R.string.state_overcharged_description);
                        break;
                    case 1:
                        infoPanel.valueView.setText(R.string.charge_record_normal);
                        a_2.setTextColor(activity, R.color.color_green, infoPanel.valueView);
                        infoPanel.iconView.setImageResource(R.drawable.ic_sentiment_neutral);
                        infoPanel.descView.setText(R.string.state_normal_description);
                        break;
                    default:
                        infoPanel.valueView.setText(R.string.no_charger_record);
                        a_2.setTextColor(activity, R.color.color_green, infoPanel.valueView);
                        infoPanel.iconView.setImageResource(R.drawable.ic_sentiment_worried);
                        infoPanel.descView.setText(R.string.no_charger_record);

                }
                break;
            case 13:
                infoPanel.titleView.setText(R.string.charger_type);
                // Uses the same BatteryManager plug mapping as updateStatusViews, applied to this
                // record's mode.
                switch (item.chargingMode) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        infoPanel.valueView.setText("AC");
                        infoPanel.iconView.setImageResource(R.drawable.ic_electrical_services);
                        break;
                    case BatteryManager.BATTERY_PLUGGED_DOCK:
                        infoPanel.valueView.setText("DOCK");
                        infoPanel.iconView.setImageResource(R.drawable.ic_dock);
                        break;
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        infoPanel.valueView.setText("USB");
                        infoPanel.iconView.setImageResource(R.drawable.ic_usb);
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        infoPanel.valueView.setText("WIRELESS");
                        infoPanel.iconView.setImageResource(R.drawable.ic_lightning_stand);
                        break;
                    default:
                        infoPanel.valueView.setText(R.string.no_charger_record);
                        infoPanel.iconView.setImageResource(R.drawable.ic_settings_power);
                }
                a_2.setTextColor(activity, R.color.color_green, infoPanel.valueView);
                infoPanel.descView.setText(R.string.charging_status_description);
                break;
            case 14:
            case 15:
            case 16: {
                infoPanel.countInfoView.setVisibility(View.VISIBLE);
                // A positive charging duration marks a charging record. Anything else is treated
                // as a discharging record and described with the discharging fields.
                if (item.chargingDuration > 0) {
                    // The overcharge and awake rows are cleared here, because among sub views 12
                    // to 16 only the discharging screen-off view fills them.
                    infoPanel.overLabel.setText("");
                    infoPanel.overValue.setText("");
                    infoPanel.overDesc.setText("");
                    infoPanel.awakeInfo.setText("");
                    infoPanel.awakeValue.setText("");
                    infoPanel.awakeDesc.setText("");
                    infoPanel.normalLabel.setText(activity.getString(R.string.charge_quantity) + ":");
                    infoPanel.healthyLabel.setText(activity.getString(R.string.charging_rate) + ":");
                    infoPanel.healthyDesc.setText(R.string.charging_rate_description);
                    int quantity = item.chargingLevelEnd - item.chargingLevelStart;
                    // Screen-on gain is the total gain minus the screen-off gain. Example: 20 to
                    // 80 with 15 points gained while the screen was off gives 45 points with the
                    // screen on.
                    int quantityScreenOn = quantity - item.chargingLevelScreenOff;
                    switch (selectedSubView) {
                        case 14:
                            infoPanel.iconView.setImageResource(R.drawable.ic_schedule);
                            infoPanel.titleView.setText(R.string.charge_duration);
                            infoPanel.valueView.setText(AppUtils.formatDuration(item.chargingDuration));
                            a_2.setTextColor(activity, R.color.color_green, infoPanel.valueView);
                            infoPanel.descView.setText(R.string.charging_time_description);
                            infoPanel.normalValue.setText(String.format(Locale.getDefault(), quantity < 0 ? "%d%%" : "+%d%%", quantity));
                            infoPanel.normalValue.setTextColor(activity.getResources().getColor(quantity < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                            infoPanel.normalDesc.setText(R.string.charging_quantity_description);
                            double healthyCharge = AppUtils.ratePerHour(quantity, item.chargingDuration);
                            String chargingRate = String.format(Locale.getDefault(), healthyCharge < 0 ? "%.1f%% /h" : "+%.1f%% /h", healthyCharge);
                            infoPanel.healthyValue.setText(chargingRate);
                            infoPanel.healthyValue.setTextColor(activity.getResources().getColor(healthyCharge < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                            break;

                        case 15:
                            infoPanel.iconView.setImageResource(R.drawable.ic_light_mode);
                            infoPanel.titleView.setText(R.string.screen_on);
                            // Screen-on time is the total duration minus the screen-off time.
                            long screenOn = item.chargingDuration - item.chargingTimeScreenOff;
                            infoPanel.valueView.setText(AppUtils.formatDuration(screenOn));
                            a_2.setTextColor(activity, R.color.color_green, infoPanel.valueView);
                            infoPanel.descView.setText(R.string.charging_screen_on_description);
                            infoPanel.normalValue.setText(String.format(Locale.getDefault(), quantityScreenOn < 0 ? "%d%%" : "+%d%%", quantityScreenOn));
                            infoPanel.normalValue.setTextColor(activity.getResources().getColor(quantityScreenOn < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                            infoPanel.normalDesc.setText(R.string.charging_quantity_screen_on_description);
                            double healthyScreenOn = AppUtils.ratePerHour(quantityScreenOn, screenOn);
                            String chargingRateScreenOn = String.format(Locale.getDefault(), healthyScreenOn < 0 ? "%.1f%% /h" : "+%.1f%% /h", healthyScreenOn);
                            infoPanel.healthyValue.setText(chargingRateScreenOn);
                            infoPanel.healthyValue.setTextColor(activity.getResources().getColor(healthyScreenOn < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                            break;
                        case 16:
                            infoPanel.iconView.setImageResource(R.drawable.ic_dark_mode);
                            infoPanel.titleView.setText(R.string.screen_off);
                            infoPanel.valueView.setText(AppUtils.formatDuration(item.chargingTimeScreenOff));
                            a_2.setTextColor(activity, R.color.color_green, infoPanel.valueView);
                            infoPanel.descView.setText(R.string.charging_screen_off_description);
                            infoPanel.normalValue.setText(String.format(Locale.getDefault(), item.chargingLevelScreenOff < 0 ? "%d%%" : "+%d%%", item.chargingLevelScreenOff));
                            infoPanel.normalValue.setTextColor(activity.getResources().getColor(item.chargingLevelScreenOff < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                            infoPanel.normalDesc.setText(R.string.charging_quantity_screen_off_description);
                            double healthyScreenOff = AppUtils.ratePerHour(item.chargingLevelScreenOff, item.chargingTimeScreenOff);
                            String chargingRateScreenOff = String.format(Locale.getDefault(), healthyScreenOff < 0 ? "%.1f%% /h" : "+%.1f%% /h", healthyScreenOff);
                            infoPanel.healthyValue.setText(chargingRateScreenOff);
                            infoPanel.healthyValue.setTextColor(activity.getResources().getColor(healthyScreenOff < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                            break;
                    }
                } else {
                    infoPanel.overLabel.setText("");
                    infoPanel.overValue.setText("");
                    infoPanel.overDesc.setText("");
                    infoPanel.awakeInfo.setText("");
                    infoPanel.awakeValue.setText("");
                    infoPanel.awakeDesc.setText("");
                    infoPanel.normalLabel.setText(activity.getString(R.string.used) + ":");
                    infoPanel.healthyLabel.setText(activity.getString(R.string.discharging_rate) + ":");
                    infoPanel.healthyDesc.setText(R.string.discharging_rate_description);

                    // For discharging, a drop gives a negative number that prints its own minus
                    // sign: 80 to 60 shows "-20%". A value that is not negative gets a "-" prefix,
                    // so every case is shown as usage.
                    int quantity = item.dischargingLevelEnd - item.dischargingLevelStart;
                    int quantityScreenOn = quantity - item.dischargingLevelScreenOff;
                    switch (selectedSubView) {
                        case 14:
                            infoPanel.iconView.setImageResource(R.drawable.ic_schedule);
                            infoPanel.titleView.setText(R.string.total_time);
                            infoPanel.valueView.setText(AppUtils.formatDuration(item.dischargingTotalTime));
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.valueView);
                            infoPanel.descView.setText(R.string.discharging_time_description);
                            infoPanel.normalValue.setText(String.format(Locale.getDefault(), quantity < 0 ? "%d%%" : "-%d%%", quantity));
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.normalValue);
                            infoPanel.normalDesc.setText(R.string.discharging_quantity_description);
                            double healthyCharge = AppUtils.ratePerHour(quantity, item.dischargingTotalTime);
                            String chargingRate = String.format(Locale.getDefault(), healthyCharge < 0 ? "%.1f%% /h" : "-%.1f%% /h", healthyCharge);
                            infoPanel.healthyValue.setText(chargingRate);
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.healthyValue);
                            break;

                        case 15:
                            infoPanel.iconView.setImageResource(R.drawable.ic_light_mode);
                            infoPanel.titleView.setText(R.string.screen_on);
                            long screenOn = item.dischargingTotalTime - item.dischargingTimeScreenOff;
                            infoPanel.valueView.setText(AppUtils.formatDuration(screenOn));
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.valueView);
                            infoPanel.descView.setText(R.string.discharging_screen_on_description);
                            infoPanel.normalValue.setText(String.format(Locale.getDefault(), quantityScreenOn < 0 ? "%d%%" : "-%d%%", quantityScreenOn));
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.normalValue);
                            infoPanel.normalDesc.setText(R.string.discharging_quantity_screen_on_description);
                            double healthyScreenOn = AppUtils.ratePerHour(quantityScreenOn, screenOn);
                            String chargingRateScreenOn = String.format(Locale.getDefault(), healthyScreenOn < 0 ? "%.1f%% /h" : "-%.1f%% /h", healthyScreenOn);
                            infoPanel.healthyValue.setText(chargingRateScreenOn);
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.healthyValue);
                            break;
                        case 16:
                            infoPanel.iconView.setImageResource(R.drawable.ic_dark_mode);
                            infoPanel.titleView.setText(R.string.screen_off);
                            infoPanel.valueView.setText(AppUtils.formatDuration(item.dischargingTimeScreenOff));
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.valueView);
                            infoPanel.descView.setText(R.string.discharging_screen_off_description);
                            infoPanel.normalValue.setText(String.format(Locale.getDefault(), item.dischargingLevelScreenOff < 0 ? "%d%%" : "-%d%%", item.dischargingLevelScreenOff));
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.normalValue);
                            infoPanel.normalDesc.setText(R.string.discharging_quantity_screen_off_description);
                            double healthyScreenOff = AppUtils.ratePerHour(item.dischargingLevelScreenOff, item.dischargingTimeScreenOff);
                            String chargingRateScreenOff = String.format(Locale.getDefault(), healthyScreenOff < 0 ? "%.1f%% /h" : "-%.1f%% /h", healthyScreenOff);
                            infoPanel.healthyValue.setText(chargingRateScreenOff);
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.healthyValue);

                            // Converts milliseconds to h:m:s. Example: 3,725,000 ms is 3725 s,
                            // which is 62 min 5 s, which is 1 h 2 min 5 s, shown as "01:02:05".
                            int totalSleep = (int) (item.idleTimeTotal / 1000);
                            int sleepMinute = totalSleep / 60;
                            int sleepSeconds = totalSleep % 60;
                            int sleepHours = sleepMinute / 60;
                            sleepMinute %= 60;
                            String textDScreenOff = String.format(Locale.getDefault(), "%02d:%02d:%02d", sleepHours, sleepMinute, sleepSeconds);
                            // Held-awake time is the screen-off time minus the idle time, and it
                            // is converted to h:m:s the same way.
                            int totalAwake = (int) ((item.dischargingTimeScreenOff - item.idleTimeTotal) / 1000);
                            int awakeMinute = totalAwake / 60;
                            int awakeSeconds = totalAwake % 60;
                            int awakeHours = awakeMinute / 60;
                            awakeMinute %= 60;
                            String textAwake = String.format(Locale.getDefault(), "%02d:%02d:%02d", awakeHours, awakeMinute, awakeSeconds);
                            infoPanel.overLabel.setText(activity.getString(R.string.deep_sleep) + ":");
                            infoPanel.overValue.setText(textDScreenOff);
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.overValue);
                            infoPanel.overDesc.setText(R.string.deep_sleep_description);
                            infoPanel.awakeInfo.setText(activity.getString(R.string.held_awake) + ":");
                            infoPanel.awakeValue.setText(textAwake);
                            a_2.setTextColor(activity, R.color.color_prb_battery_discharging, infoPanel.awakeValue);
                            infoPanel.awakeDesc.setText(R.string.Held_awake_description);
                            break;
                    }
                }
            }
            break;
        }
        // Called after every branch, so the panel opens even for ids that changed nothing but the
        // count rows.
        infoPanel.showPanel();
    }


    // Binds and shows the content of the selected sub view.
    public final void bindSubViewContent() {
        // Both paths out of showSubView end here, so the ad-pending flag is cleared first, before
        // binding.
        isAdShowing = false;
        switch (selectedSubView) {
            case 0:
                // Passes the counts in the order normal, healthy, over, the same order
                // updateStatusViews uses.
                infoPanel.showChargeCounts(normalCount, healthyCount, overCount);
                break;
            case 1:
                // Each summary detail passes its cached label, an icon, a title, a color and a
                // description. The voltage, charger, time, last-charge and duration details always
                // use green.
                infoPanel.showDetail(levelLabel, R.drawable.ic_battery, R.string.battery_level, levelValue, R.string.battery_level_description);
                break;
            case 2:
                infoPanel.showDetail(healthyLabel, R.drawable.ic_ecg_heart_main, R.string.healthy, healthyValue, R.string.healthy_description);
                break;
            case 3:
                infoPanel.showDetail(temperatureLabel, R.drawable.ic_thermostat_main, R.string.temperature, temperatureValue, R.string.battery_temp_description);
                break;
            case 4:
                infoPanel.showDetail(voltageLabel, R.drawable.ic_electric_meter_main, R.string.voltage, ContextCompat.getColor(this, R.color.color_green), R.string.battery_volt_description);
                break;
            case 5:
                infoPanel.showDetail(statusLabel, statusIconRes, R.string.charging_status, statusColor, statusDescRes);
                break;
            case 6:
                infoPanel.showDetail(chargingModeLabel, chargingModeIconRes, R.string.charger_type, ContextCompat.getColor(this, R.color.color_green), R.string.charging_status_description);
                break;
            case 7:
                infoPanel.showDetail(chargeTimeLabel, R.drawable.ic_calendar_clock, R.string.time, ContextCompat.getColor(this, R.color.color_green), R.string.time_description);
                break;
            case 8:
                infoPanel.showDetail(lastChargeLabel, R.drawable.ic_timer, R.string.since_last_charge, ContextCompat.getColor(this, R.color.color_green), R.string.last_discharging_time_description);
                break;
            case 9:
                infoPanel.showDetail(durationLabel, R.drawable.ic_schedule, R.string.charge_duration, ContextCompat.getColor(this, R.color.color_green), R.string.charging_time_description);
                break;
            case 10:
                infoPanel.showDetail(quantityLabel, R.drawable.ic_battery_plus, R.string.charge_quantity, quantityColor, R.string.charging_quantity_description);
                break;
            case 11:
                infoPanel.showDetail(rateLabel, R.drawable.ic_speed, R.string.charging_rate, quantityColor, R.string.charging_rate_description);
                break;
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                // Per-record details share one method that switches on selectedSubView again.
                updateDetailItem();
                break;
            case 17: {
                HistoryDetailPanel panel = historyDetailPanel;
                BatterySessionSummary item = historyItems.get(selectedIndex);
                // The native ad in the detail panel is reloaded only after time_reload_native
                // seconds, converted to milliseconds. Example: 30 gives a 30,000 ms gap. The time
                // is stored before the load request is made.
                long sinceAdLoad = System.currentTimeMillis() - panel.lastRefreshTime;
                long adReloadInterval = RemoteConfig.getInstance().getLong("time_reload_native") * 1000L;
                ActivityBatteryHistory activity = panel.activity;
                if (sinceAdLoad > adReloadInterval && !AppUtils.shouldUseDefaultLoader(activity)) {
                    panel.lastRefreshTime = System.currentTimeMillis();
                    AdsManager.getInstance().loadNativeAd(2, activity, "SubViewItemHistoryInfo", null, null,
                            activity.findViewById(R.id.card_native_ad_2), 0, null);
                }
                // The charging layout shows the status and charger rows and hides the deep sleep
                // row. The discharging branch does the opposite and relabels everything as usage.
                if (item.chargingDuration > 0) {
                    panel.chargeStatusView.setVisibility(View.VISIBLE);
                    panel.chargerTypeView.setVisibility(View.VISIBLE);
                    panel.deepSleepView.setVisibility(View.GONE);
                    panel.typeView.setText(R.string.charged);
                    panel.chargedTimeView.setText(R.string.charge_duration);
                    panel.chargedView.setText(R.string.charge_quantity);
                    panel.chargedRateView.setText(R.string.charging_rate);
                    panel.screenOnChargedView.setText(R.string.charged);
                    panel.screenOnRateView.setText(R.string.charging_rate);
                    panel.screenOffChargedView.setText(R.string.charged);
                    panel.screenOffRateView.setText(R.string.charging_rate);
                    panel.chargedIcon.setImageResource(R.drawable.ic_battery_plus);
                    a_2.setTextColor(activity, R.color.color_green, panel.typeView);
                    a_2.setTextColor(activity, R.color.color_green, panel.chargedTimeValueView);
                    a_2.setTextColor(activity, R.color.color_green, panel.screenOnTimeView);
                    a_2.setTextColor(activity, R.color.color_green, panel.screenOffTimeView);
                    // The header shows the record's start time, with the weekday and the date.
                    panel.chargingTimeView.setText(new SimpleDateFormat("HH:mm:ss | EEEE, yyyy MMM dd").format(new Date(item.timeStart)));
                    switch (item.chargingStatus) {
                        case 0:
                            panel.chargingStatusView.setText(R.string.charge_record_healthy);
                            a_2.setTextColor(activity, R.color.color_green, panel.chargingStatusView);
                            panel.statusIcon.setImageResource(R.drawable.ic_mood);
                            break;
                        case 1:
                            panel.chargingStatusView.setText(R.string.charge_record_normal);
                            a_2.setTextColor(activity, R.color.color_green, panel.chargingStatusView);
                            panel.statusIcon.setImageResource(R.drawable.ic_sentiment_neutral);
                            break;
                        case 2:
                            panel.chargingStatusView.setText(R.string.charge_record_overcharged);
                            panel.statusIcon.setImageResource(R.drawable.ic_sentiment_very_dissatisfied);
                            a_2.setTextColor(activity, R.color.color_battery_charge_over, panel.chargingStatusView);
                            break;
                        default:
                            panel.chargingStatusView.setText(R.string.no_charger_record);
                            a_2.setTextColor(activity, R.color.color_green, panel.chargingStatusView);
                            panel.statusIcon.setImageResource(R.drawable.ic_sentiment_worried);
                    }
                    switch (item.chargingMode) {
                        case BatteryManager.BATTERY_PLUGGED_AC:
                            panel.chargingModeView.setText("AC");
                            panel.modeIcon.setImageResource(R.drawable.ic_electrical_services);
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB:
                            panel.chargingModeView.setText("USB");
                            panel.modeIcon.setImageResource(R.drawable.ic_usb);
                            break;
                        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                            panel.chargingModeView.setText("WIRELESS");
                            panel.modeIcon.setImageResource(R.drawable.ic_lightning_stand);
                            break;
                        case BatteryManager.BATTERY_PLUGGED_DOCK:
                            panel.chargingModeView.setText("DOCK");
                            panel.modeIcon.setImageResource(R.drawable.ic_dock);
                            break;
                        default:
                            panel.chargingModeView.setText(R.string.no_charger_record);
                            panel.modeIcon.setImageResource(R.drawable.ic_settings_power);
                    }
                    int quantity = item.chargingLevelEnd - item.chargingLevelStart;
                    panel.levelStartView.setText(String.format(Locale.getDefault(), "%d%%", item.chargingLevelStart));
                    panel.levelEndView.setText(String.format(Locale.getDefault(), "%d%%", item.chargingLevelEnd));
                    // The start and end level texts turn to the discharging color when the level
                    // fell during a charging record.
                    if (item.chargingLevelEnd < item.chargingLevelStart) {
                        a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.levelStartView);
                        a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.levelEndView);
                    } else {
                        a_2.setTextColor(activity, R.color.color_green, panel.levelStartView);
                        a_2.setTextColor(activity, R.color.color_green, panel.levelEndView);
                    }
                    panel.chargedValueView.setText(String.format(Locale.getDefault(), quantity < 0 ? "%d%%" : "+%d%%", quantity));
                    panel.chargedValueView.setTextColor(activity.getResources().getColor(quantity < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    // The capacity change gets the same sign rule as percentages, followed by the
                    // unit string resource.
                    String capacity = String.format(Locale.getDefault(), item.chargingCapacityTotal < 0 ? "%d" : "+%d", item.chargingCapacityTotal)
                            + activity.getString(R.string.capacity_unit);
                    panel.chargedCapacityView.setText(capacity);
                    double rate = AppUtils.ratePerHour(quantity, item.chargingDuration);
                    String rateText = String.format(Locale.getDefault(), rate < 0 ? "%.1f%% /h" : "+%.1f%% /h", rate);
                    panel.chargedRateValueView.setText(rateText);
                    panel.chargedRateValueView.setTextColor(activity.getResources().getColor(rate < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    // The capacity change per hour is shown with no decimals and an mA suffix,
                    // with a "+" for values that are not negative.
                    double current = AppUtils.ratePerHour(item.chargingCapacityTotal, item.chargingDuration);
                    String currentText = String.format(Locale.getDefault(), current < 0 ? "%.0fmA" : "+%.0fmA", current);
                    panel.chargedCapacityRateView.setText(currentText);
                    long chargeDuration = item.chargingDuration;
                    // The end time is derived as start plus duration. The same-day check then
                    // decides between formatTime and formatDayTime.
                    long endTime = item.timeStart + chargeDuration;
                    panel.chargedTimeValueView.setText(AppUtils.formatDuration(chargeDuration));
                    if (AppUtils.isSameDay(System.currentTimeMillis(), item.timeStart, endTime)) {
                        panel.timeStartView.setText(AppUtils.formatTime(item.timeStart));
                        panel.timeEndView.setText(AppUtils.formatTime(endTime));
                    } else {
                        panel.timeStartView.setText(AppUtils.formatDayTime(item.timeStart));
                        panel.timeEndView.setText(AppUtils.formatDayTime(endTime));
                    }
                    if (item.chargingDurationFullCharge <= 0 && item.chargingDurationOver <= 0) {
                        panel.chargingSubInfoView.setVisibility(View.GONE);
                    } else {
                        panel.chargingSubInfoView.setVisibility(View.VISIBLE);
                    }
                    // Uses the same three-segment bar layout as the main screen's last-charge bar,
                    // built from this record's levels.
                    if (quantity < 0) {
                        panel.timeProgressBar.setProgress(item.chargingLevelEnd);
                        panel.timeProgressBar.setProgressColor(activity.getResources().getColor(R.color.color_prb_battery_bg));
                        panel.timeProgressBar.setSecondaryProgress(-quantity);
                        panel.timeProgressBar.setSecondaryProgressColor(activity.getResources().getColor(R.color.color_prb_battery_discharging));
                        panel.timeProgressBar.setThreeProgress(100 - item.chargingLevelStart);
                    } else {
                        panel.timeProgressBar.setProgress(item.chargingLevelStart);
                        panel.timeProgressBar.setProgressColor(activity.getResources().getColor(R.color.color_prb_battery_bg));
                        panel.timeProgressBar.setSecondaryProgress(quantity);
                        panel.timeProgressBar.setSecondaryProgressColor(activity.getResources().getColor(R.color.color_prb_battery_charging));
                        panel.timeProgressBar.setThreeProgress(100 - item.chargingLevelEnd);
                    }
                    panel.fullTimeView.setText(AppUtils.formatDuration(item.chargingDurationFullCharge));
                    panel.overTimeView.setText(AppUtils.formatDuration(item.chargingDurationOver));

                    int quantityScreenOn = quantity - item.chargingLevelScreenOff;
                    long chargedCapacity = item.chargingCapacityTotal;
                    // Each screen-on value is the total minus the matching screen-off value.
                    long capacityScreenOn = chargedCapacity - item.chargingCapacityScreenOff;
                    long duration = item.chargingDuration;
                    long screenOnDuration = duration - item.chargingTimeScreenOff;
                    // An inconsistent record counts the whole session as screen off
                    if (screenOnDuration < 0) {
                        // These writes change the record inside historyItems itself, so the
                        // corrected screen-off values stay for later views of the same record.
                        // Example: 60 minutes in total with 70 minutes screen off gives screen-on
                        // values of 0, and all 60 minutes count as screen off.
                        item.chargingLevelScreenOff = quantity;
                        item.chargingCapacityScreenOff = chargedCapacity;
                        item.chargingTimeScreenOff = duration;
                        capacityScreenOn = 0;
                        screenOnDuration = 0;
                        quantityScreenOn = 0;
                    }
                    String quantityOnText = String.format(Locale.getDefault(), quantityScreenOn < 0 ? "%d%%" : "+%d%%", quantityScreenOn);
                    String capacityOnText = String.format(Locale.getDefault(), capacityScreenOn < 0 ? "%d" : "+%d", capacityScreenOn)
                            + activity.getString(R.string.capacity_unit);
                    // Rates and currents use AppUtils.ratePerHour. When the screen-on duration is
                    // 0, the result depends on how that method handles a zero duration.
                    double rateScreenOn = AppUtils.ratePerHour(quantityScreenOn, screenOnDuration);
                    String rateOnText = String.format(Locale.getDefault(), rateScreenOn < 0 ? "%.1f%% /h" : "+%.1f%% /h", rateScreenOn);
                    double currentScreenOn = AppUtils.ratePerHour(capacityScreenOn, screenOnDuration);
                    String currentOnText = String.format(Locale.getDefault(), currentScreenOn < 0 ? "%.0fmA" : "+%.0fmA", currentScreenOn);
                    panel.screenOnTimeView.setText(AppUtils.formatDuration(screenOnDuration));
                    panel.screenOnPercentView.setText(quantityOnText);
                    panel.screenOnCapacityView.setText(capacityOnText);
                    panel.screenOnRatePercentView.setText(rateOnText);
                    panel.screenOnRateCapacityView.setText(currentOnText);
                    // Colors follow the sign of the screen-on level change. The capacity and
                    // current texts keep their default color.
                    panel.screenOnPercentView.setTextColor(activity.getResources().getColor(quantityScreenOn < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    panel.screenOnRatePercentView.setTextColor(activity.getResources().getColor(quantityScreenOn < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));

                    // Screen-off values come straight from the record, possibly corrected just
                    // above.
                    String quantityOffText = String.format(Locale.getDefault(), item.chargingLevelScreenOff < 0 ? "%d%%" : "+%d%%", item.chargingLevelScreenOff);
                    String capacityOffText = String.format(Locale.getDefault(), item.chargingCapacityScreenOff < 0 ? "%d" : "+%d", item.chargingCapacityScreenOff)
                            + activity.getString(R.string.capacity_unit);
                    double rateScreenOff = AppUtils.ratePerHour(item.chargingLevelScreenOff, item.chargingTimeScreenOff);
                    String rateOffText = String.format(Locale.getDefault(), rateScreenOff < 0 ? "%.1f%% /h" : "+%.1f%% /h", rateScreenOff);
                    double currentScreenOff = AppUtils.ratePerHour(item.chargingCapacityScreenOff, item.chargingTimeScreenOff);
                    String currentOffText = String.format(Locale.getDefault(), currentScreenOff < 0 ? "%.0fmA" : "+%.0fmA", currentScreenOff);
                    panel.screenOffTimeView.setText(AppUtils.formatDuration(item.chargingTimeScreenOff));
                    panel.screenOffPercentView.setText(quantityOffText);
                    panel.screenOffCapacityView.setText(capacityOffText);
                    panel.screenOffRatePercentView.setText(rateOffText);
                    panel.screenOffRateCapacityView.setText(currentOffText);
                    panel.screenOffPercentView.setTextColor(activity.getResources().getColor(item.chargingLevelScreenOff < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                    panel.screenOffRatePercentView.setTextColor(activity.getResources().getColor(item.chargingLevelScreenOff < 0 ? R.color.color_prb_battery_discharging : R.color.color_green));
                } else {
                    panel.chargeStatusView.setVisibility(View.GONE);
                    panel.chargerTypeView.setVisibility(View.GONE);
                    panel.chargingSubInfoView.setVisibility(View.GONE);
                    panel.deepSleepView.setVisibility(View.VISIBLE);
                    panel.typeView.setText(R.string.used);
                    panel.chargedTimeView.setText(R.string.total_time);
                    panel.chargedView.setText(R.string.used);
                    panel.chargedRateView.setText(R.string.discharging_rate);
                    panel.screenOnChargedView.setText(R.string.used);
                    panel.screenOnRateView.setText(R.string.discharging_rate);
                    panel.screenOffChargedView.setText(R.string.used);
                    panel.screenOffRateView.setText(R.string.discharging_rate);
                    // In discharging mode every value text is recolored, because the views are
                    // shared with the charging layout and may still hold green from an earlier
                    // charging record.
                    panel.chargedIcon.setImageResource(R.drawable.ic_battery_change);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.typeView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.levelStartView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.levelEndView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.chargedTimeValueView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.chargedValueView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.chargedRateValueView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.screenOnTimeView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.screenOnPercentView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.screenOnRatePercentView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.screenOffTimeView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.screenOffPercentView);
                    a_2.setTextColor(activity, R.color.color_prb_battery_discharging, panel.screenOffRatePercentView);
                    panel.chargingTimeView.setText(new SimpleDateFormat("HH:mm:ss | EEEE, yyyy MMM dd").format(new Date(item.timeStart)));
                    // Discharging uses the same "-" prefix rule as updateDetailItem for values
                    // that are not negative.
                    int quantity = item.dischargingLevelEnd - item.dischargingLevelStart;
                    panel.levelStartView.setText(String.format(Locale.getDefault(), "%d%%", item.dischargingLevelStart));
                    panel.levelEndView.setText(String.format(Locale.getDefault(), "%d%%", item.dischargingLevelEnd));
                    panel.chargedValueView.setText(String.format(Locale.getDefault(), quantity < 0 ? "%d%%" : "-%d%%", quantity));
                    String capacity = String.format(Locale.getDefault(), item.dischargingCapacityTotal < 0 ? "%d" : "-%d", item.dischargingCapacityTotal)
                            + activity.getString(R.string.capacity_unit);
                    panel.chargedCapacityView.setText(capacity);
                    double rate = AppUtils.ratePerHour(quantity, item.dischargingTotalTime);
                    String rateText = String.format(Locale.getDefault(), rate < 0 ? "%.1f%% /h" : "-%.1f%% /h", rate);
                    panel.chargedRateValueView.setText(rateText);
                    double current = AppUtils.ratePerHour(item.dischargingCapacityTotal, item.dischargingTotalTime);
                    String currentText = String.format(Locale.getDefault(), current < 0 ? "%.0fmA" : "-%.0fmA", current);
                    panel.chargedCapacityRateView.setText(currentText);
                    long dischargeDuration = item.dischargingTotalTime;
                    long endTime = item.timeStart + dischargeDuration;
                    panel.chargedTimeValueView.setText(AppUtils.formatDuration(dischargeDuration));
                    if (AppUtils.isSameDay(System.currentTimeMillis(), item.timeStart, endTime)) {
                        panel.timeStartView.setText(AppUtils.formatTime(item.timeStart));
                        panel.timeEndView.setText(AppUtils.formatTime(endTime));
                    } else {
                        panel.timeStartView.setText(AppUtils.formatDayTime(item.timeStart));
                        panel.timeEndView.setText(AppUtils.formatDayTime(endTime));
                    }
                    // The bar is built from the end level, the size of the drop, and the rest up
                    // to 100. Example: start 90, end 60 gives 60, 30 and 10.
                    panel.timeProgressBar.setProgress(item.dischargingLevelEnd);
                    panel.timeProgressBar.setProgressColor(activity.getResources().getColor(R.color.color_prb_battery_bg_discharging));
                    panel.timeProgressBar.setSecondaryProgress(Math.abs(quantity));
                    panel.timeProgressBar.setSecondaryProgressColor(activity.getResources().getColor(R.color.color_prb_battery_discharging));
                    panel.timeProgressBar.setThreeProgress(100 - item.dischargingLevelEnd - Math.abs(quantity));

                    int quantityScreenOn = quantity - item.dischargingLevelScreenOff;
                    long dischargedCapacity = item.dischargingCapacityTotal;
                    long capacityScreenOn = dischargedCapacity - item.dischargingCapacityScreenOff;
                    long duration = item.dischargingTotalTime;
                    long screenOnDuration = duration - item.dischargingTimeScreenOff;
                    // An inconsistent record counts the whole session as screen off
                    if (screenOnDuration < 0) {
                        item.dischargingLevelScreenOff = quantity;
                        item.dischargingCapacityScreenOff = dischargedCapacity;
                        item.dischargingTimeScreenOff = duration;
                        capacityScreenOn = 0;
                        screenOnDuration = 0;
                        quantityScreenOn = 0;
                    }
                    String quantityOnText = String.format(Locale.getDefault(), quantityScreenOn < 0 ? "%d%%" : "-%d%%", quantityScreenOn);
                    String capacityOnText = String.format(Locale.getDefault(), capacityScreenOn < 0 ? "%d" : "-%d", capacityScreenOn)
                            + activity.getString(R.string.capacity_unit);
                    double rateScreenOn = AppUtils.ratePerHour(quantityScreenOn, screenOnDuration);
                    String rateOnText = String.format(Locale.getDefault(), rateScreenOn < 0 ? "%.1f%% /h" : "-%.1f%% /h", rateScreenOn);
                    double currentScreenOn = AppUtils.ratePerHour(capacityScreenOn, screenOnDuration);
                    String currentOnText = String.format(Locale.getDefault(), currentScreenOn < 0 ? "%.0fmA" : "-%.0fmA", currentScreenOn);
                    panel.screenOnTimeView.setText(AppUtils.formatDuration(screenOnDuration));
                    panel.screenOnPercentView.setText(quantityOnText);
                    panel.screenOnCapacityView.setText(capacityOnText);
                    panel.screenOnRatePercentView.setText(rateOnText);
                    panel.screenOnRateCapacityView.setText(currentOnText);

                    String quantityOffText = String.format(Locale.getDefault(), item.dischargingLevelScreenOff < 0 ? "%d%%" : "-%d%%", item.dischargingLevelScreenOff);
                    String capacityOffText = String.format(Locale.getDefault(), item.dischargingCapacityScreenOff < 0 ? "%d" : "-%d", item.dischargingCapacityScreenOff)
                            + activity.getString(R.string.capacity_unit);
                    double rateScreenOff = AppUtils.ratePerHour(item.dischargingLevelScreenOff, item.dischargingTimeScreenOff);
                    String rateOffText = String.format(Locale.getDefault(), rateScreenOff < 0 ? "%.1f%% /h" : "-%.1f%% /h", rateScreenOff);
                    double currentScreenOff = AppUtils.ratePerHour(item.dischargingCapacityScreenOff, item.dischargingTimeScreenOff);
                    String currentOffText = String.format(Locale.getDefault(), currentScreenOff < 0 ? "%.0fmA" : "-%.0fmA", currentScreenOff);
                    panel.screenOffTimeView.setText(AppUtils.formatDuration(item.dischargingTimeScreenOff));
                    panel.screenOffPercentView.setText(quantityOffText);
                    panel.screenOffCapacityView.setText(capacityOffText);
                    panel.screenOffRatePercentView.setText(rateOffText);
                    panel.screenOffRateCapacityView.setText(currentOffText);

                    int totalSleep = (int) (item.idleTimeTotal / 1000);
                    int sleepMinute = totalSleep / 60;
                    int sleepSeconds = totalSleep % 60;
                    int sleepHours = sleepMinute / 60;
                    sleepMinute %= 60;
                    String textSleep = String.format(Locale.getDefault(), "%02d:%02d:%02d", sleepHours, sleepMinute, sleepSeconds);
                    int totalAwake = (int) ((item.dischargingTimeScreenOff - item.idleTimeTotal) / 1000);
                    int awakeMinute = totalAwake / 60;
                    int awakeSeconds = totalAwake % 60;
                    int awakeHours = awakeMinute / 60;
                    awakeMinute %= 60;
                    String textAwake = String.format(Locale.getDefault(), "%02d:%02d:%02d", awakeHours, awakeMinute, awakeSeconds);
                    // Gives text like "-5%  ( -120 unit )" for the level and capacity used while
                    // the phone was idle.
                    String sleepUsage = String.format(Locale.getDefault(), item.idleLevelTotal < 0 ? "%d%%" : "-%d%%", item.idleLevelTotal)
                            + "  ( "
                            + String.format(Locale.getDefault(), item.idleCapacityTotal < 0 ? "%d" : "-%d", item.idleCapacityTotal)
                            + activity.getString(R.string.capacity_unit)
                            + " )";
                    // Awake usage is the screen-off usage minus the idle usage, for both level and
                    // capacity.
                    int awakeLevel = item.dischargingLevelScreenOff - item.idleLevelTotal;
                    long awakeCapacity = item.dischargingCapacityScreenOff - item.idleCapacityTotal;
                    String awakeUsage = String.format(Locale.getDefault(), awakeLevel < 0 ? "%d%%" : "-%d%%", awakeLevel)
                            + "  ( "
                            + String.format(Locale.getDefault(), awakeCapacity < 0 ? "%d" : "-%d", awakeCapacity)
                            + activity.getString(R.string.capacity_unit)
                            + " )";
                    panel.deepSleepTimeView.setText(textSleep);
                    panel.deepSleepUseView.setText(sleepUsage);
                    panel.heldAwakeTimeView.setText(textAwake);
                    panel.heldAwakeUseView.setText(awakeUsage);
                }
                // The scroll view is moved back to the top before the panel slides in, so a reused
                // panel does not open partly scrolled. HistoryAnimListener mode 0 runs when the
                // animation ends.
                Animation slideFromBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_from_bottom);
                slideFromBottom.setAnimationListener(new HistoryAnimListener(panel, 0));
                panel.scrollView.smoothScrollTo(0, 0);
                panel.subInfoView.setVisibility(View.VISIBLE);
                panel.subInfoView.startAnimation(slideFromBottom);
                break;
            }

            case 18:
                // The empty-state image and text are shown only when refreshData found no records.
                if (historyItems.isEmpty()) {
                    noItemImage.setVisibility(View.VISIBLE);
                    noItemText.setVisibility(View.VISIBLE);
                } else {
                    noItemImage.setVisibility(View.GONE);
                    noItemText.setVisibility(View.GONE);
                }
                // The list slides in from the right over 300 ms and scrolls back to its first
                // entry. exitScreen reverses this with a fade.
                Animation slideIn = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_slide_from_right_300);
                slideIn.setAnimationListener(new PanelAnimListener(this, 0));
                recyclerContainer.setVisibility(View.VISIBLE);
                recyclerContainer.startAnimation(slideIn);
                historyRecycler.smoothScrollToPosition(0);
                // With the default loader the banner card is made invisible, but it keeps its
                // layout space. Otherwise a banner keyed by the class name is shown in rlt_banner.
                if (AppUtils.shouldUseDefaultLoader(this)) {
                    findViewById(R.id.card_banner_ad).setVisibility(View.INVISIBLE);
                } else {
                    AdsManager ads = AdsManager.getInstance();
                    RelativeLayout bannerParent = findViewById(R.id.rlt_banner);
                    ads.showBanner(this, getClass().toString(), bannerParent);
                }

                break;

            default:
                break;
        }
    }

    public final void loadAds() {
        // A screen opened while locked loads no ads and fetches no config.
        if (isPhoneUnlocked) {
            // Java evaluates && before ||, so the test reads as (the flag is set) or (no settings
            // button). Example: showButtonSetting false always loads the native ad. With
            // showButtonSetting true, a true flag loads the native ad and a false flag takes the
            // config branch.
            if (prefsHolder != null && ((SharedPreferences) prefsHolder.preferences).getBoolean("SHOW_AD_CHARGING", false)
                    || !showButtonSetting) {
                // The placement name depends on whether the screen was opened with the settings
                // button.
                AdsManager.getInstance().loadNativeAdDefault(this, showButtonSetting
                                ? "ActivityBatteryHistory"
                                : "BatteryHistory"
                        , findViewById(R.id.card_native_ad));
            } else {
                remoteConfig = RemoteConfig.getInstance();
                try {
                    // A NameNotFoundException is ignored, which leaves appVersionCode at 0.
                    PackageInfo pinfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                    appVersionCode = pinfo.versionCode;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                RemoteConfigSettings settingsBuilder = new RemoteConfigSettings();
                // Sets a minimum fetch interval of 3600 seconds, one hour, on a builder that is
                // then passed to the copy constructor.
                settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
                RemoteConfigSettings configSettings = new RemoteConfigSettings(settingsBuilder);
                RemoteConfig config = remoteConfig;
                // Applies the settings on the config's executor
                ConfigFetchTask settingsTask = new ConfigFetchTask(1, config, configSettings);
                Tasks.call(config.executor, settingsTask);
                // The listener is tied to this activity, and the Play Services Tasks API removes
                // such listeners when the activity stops. BatteryHistoryHolder handles the fetch
                // result.
                remoteConfig.fetch().addOnCompleteListener(this, new BatteryHistoryHolder(this));
            }
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // Writes a fixed debug log line before each launch attempt, even when the intent turns out
        // to be null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored. Any exception thrown by startActivity is passed on to the
        // caller.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    private void finishScreen() {
        // Finishes right away, without exitScreen's debounce, ad-pending check or overlay closing.
        super.finish();
    }
}
