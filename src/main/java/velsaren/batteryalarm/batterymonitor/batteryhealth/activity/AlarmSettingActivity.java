/*
 * Builds the battery-alarm settings screen. On creation it reads each saved setting from
 * AppDataBase and loads it into the matching switch, seek bar or sound-name label, then attaches
 * listeners that receive this activity and a numeric selector. The full-charge, low-battery,
 * temperature, plug-in and unplug alarms each have their own group of views. All of these views
 * sit in public fields, so any class holding this activity can reach them. onResume re-reads the
 * sound settings and the plug-in/unplug enables, and reloads the native ad at most once per
 * remote-configured interval.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.activity;

import app.util.AppUtils;
import app.util.TextStyler;
import app.ui.listeners.AlarmCheckedListener;
import app.ui.listeners.AlarmClickListener;
import app.ui.listeners.AlarmSeekBarListener;
import app.listener.TaskRouter;
import app.misc.TaggedHolder;
import app.battery2.AppDataBase;
import ads.BaseAdActivity;
import ads2.AdsManager;
import config.RemoteConfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

import java.util.Locale;

public class AlarmSettingActivity extends BaseAdActivity {
    public TextView tvBatterySaverLevelContent;
    public IndicatorSeekBar mSeekBarBattery;
    public SwitchButton mSwFullReminder;
    public AppDataBase prefs;

    public SwitchButton mBtnSnooze;
    public SwitchButton mSwVibration;
    public SwitchButton mSwAlarmSound;
    public TextView tvAlarmSoundName;

    public SwitchButton mSwLowReminder;
    public TextView tvLowAlarmSoundName;
    public SwitchButton mSwLowAlarmSound;
    public TextView tvBatteryLowLevelValue;
    public IndicatorSeekBar mSeekBarBatteryLow;

    public SwitchButton mSwTempReminder;
    public TextView tvTempAlarmSoundName;
    public SwitchButton mSwTempAlarmSound;
    public TextView tvBatteryTempLevel;
    public IndicatorSeekBar mSeekBarBatteryTemp;

    public SwitchButton mSwPlugInReminder;
    public TextView tvPlugInSoundName;

    public SwitchButton mSwUnPlugReminder;
    public TextView tvUnPlugSoundName;
    /**
     * Epoch milliseconds of the last native-ad request. Starting at 0 means the first onResume
     * always passes the interval check. Because it is an instance field, the throttle starts over
     * whenever the activity is recreated.
     */
    public long lastAdLoadTime = 0;
    /**
     * Set in onCreate from KEY_TEMP_UNIT_C. It picks the temperature seek bar's range, its unit
     * suffix and the label format in showTempLevel, so it must be read before those views are
     * configured.
     */
    public boolean useCelsius = true;
    public int pickSoundMode = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_battery_alarm);
        AppUtils.setStatusBarColorCompat(getWindow(), ContextCompat.getColor(this, R.color.color_app_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_app_bg));

        prefs = new AppDataBase(this);
        useCelsius = prefs.getStaticBoolean("KEY_TEMP_UNIT_C");
        View adFrame = findViewById(R.id.card_native_ad);
        // When the default loader is in use, the ad card is hidden here and onResume never
        // requests an ad, so the card stays gone for the life of the screen.
        if (AppUtils.shouldUseDefaultLoader(this)) {
            if (adFrame != null) adFrame.setVisibility(View.GONE);
        }


        FrameLayout btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new AlarmClickListener(this, 0));

        tvBatterySaverLevelContent = findViewById(R.id.tv_battery_saver_level_content);
        mSeekBarBattery = findViewById(R.id.seek_bar_battery);
        // ${PROGRESS} is the seek bar's placeholder for its current value, so the indicator reads,
        // for example, 80%.
        mSeekBarBattery.setIndicatorTextFormat("${PROGRESS}%");
        mSeekBarBattery.setOnSeekChangeListener(new AlarmSeekBarListener(this, 0));
        int fullLevel = prefs.getStaticInt("KEY_BATTERY_FULL_REMIND_LEVEL");
        mSeekBarBattery.setProgress(fullLevel);
        // The label is filled directly, so it shows the saved level whether or not setProgress
        // notifies the listener attached just above.
        showFullChargeLevel(fullLevel);


        mSwFullReminder = findViewById(R.id.sw_full_reminder);
        // setCheckedNoEvent restores the saved state without firing a change callback, and the
        // listener is attached only afterwards, so loading preferences is never treated as a user
        // toggle. Every switch below follows the same order.
        mSwFullReminder.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_CHARGING_REMINDER_ENABLE"));
        mSwFullReminder.setOnCheckedChangeListener(new AlarmCheckedListener(this, 0));
        findViewById(R.id.btn_full_charge_reminder).setOnClickListener(new AlarmClickListener(this, 4));

        findViewById(R.id.btn_setting_snooze).setOnClickListener(new AlarmClickListener(this, 5));
        mBtnSnooze = findViewById(R.id.sw_setting_snooze);
        mBtnSnooze.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_REMINDER_SNOOZE"));
        mBtnSnooze.setOnCheckedChangeListener(new AlarmCheckedListener(this, 2));
        findViewById(R.id.btn_setting_vibration).setOnClickListener(new AlarmClickListener(this, 6));
        mSwVibration = findViewById(R.id.sw_setting_vibration);
        mSwVibration.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_REMINDER_VIBRATION"));
        mSwVibration.setOnCheckedChangeListener(new AlarmCheckedListener(this, 3));
        findViewById(R.id.btn_setting_alarm_sound).setOnClickListener(new AlarmClickListener(this, 8));
        tvAlarmSoundName = findViewById(R.id.tv_setting_alarm_sound_name);
        tvAlarmSoundName.setText(prefs.getStaticString("KEY_FULL_REMINDER_ALARM_SOUND"));
        mSwAlarmSound = findViewById(R.id.sw_alarm_sound);
        mSwAlarmSound.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_REMINDER_SOUND"));
        mSwAlarmSound.setOnCheckedChangeListener(new AlarmCheckedListener(this, 4));


        ///low
        mSwLowReminder = findViewById(R.id.sw_low_reminder);
        mSwLowReminder.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_LOW_ALARM_ENABLE"));
        mSwLowReminder.setOnCheckedChangeListener(new AlarmCheckedListener(this, 5));
        findViewById(R.id.btn_battery_low_reminder).setOnClickListener(new AlarmClickListener(this, 7));
        tvLowAlarmSoundName = findViewById(R.id.tv_setting_alarm_low_sound_name);
        tvLowAlarmSoundName.setText(prefs.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND"));
        mSwLowAlarmSound = findViewById(R.id.sw_alarm_low_sound);
        mSwLowAlarmSound.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_LOW_SOUND"));
        mSwLowAlarmSound.setOnCheckedChangeListener(new AlarmCheckedListener(this, 6));
        findViewById(R.id.btn_setting_alarm_low_sound).setOnClickListener(new AlarmClickListener(this, 9));
        tvBatteryLowLevelValue = findViewById(R.id.tv_battery_low_level_value);
        mSeekBarBatteryLow = findViewById(R.id.seek_bar_battery_low);
        mSeekBarBatteryLow.setIndicatorTextFormat("${PROGRESS}%");
        // Unlike the full-charge and temperature bars, the low-level bar gets a TaggedHolder as
        // its seek listener, not an AlarmSeekBarListener.
        mSeekBarBatteryLow.setOnSeekChangeListener(new TaggedHolder(this, 24));
        int lowLevel = prefs.getStaticInt("KEY_BATTERY_LOW_LEVEL");
        mSeekBarBatteryLow.setProgress(lowLevel);
        showBatteryLowLevel(lowLevel);
        ///temp
        mSwTempReminder = findViewById(R.id.sw_temp_reminder);
        mSwTempReminder.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_TEMP_ALARM_ENABLE"));
        mSwTempReminder.setOnCheckedChangeListener(new AlarmCheckedListener(this, 7));
        findViewById(R.id.btn_battery_temp_reminder).setOnClickListener(new AlarmClickListener(this, 10));
        tvTempAlarmSoundName = findViewById(R.id.tv_setting_alarm_temp_sound_name);
        tvTempAlarmSoundName.setText(prefs.getStaticString("KEY_BATTERY_TEMP_ALARM_SOUND"));
        mSwTempAlarmSound = findViewById(R.id.sw_alarm_temp_sound);
        mSwTempAlarmSound.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_TEMP_SOUND"));
        mSwTempAlarmSound.setOnCheckedChangeListener(new AlarmCheckedListener(this, 8));
        findViewById(R.id.btn_setting_alarm_temp_sound).setOnClickListener(new AlarmClickListener(this, 11));
        tvBatteryTempLevel = findViewById(R.id.tv_battery_temp_level_value);
        mSeekBarBatteryTemp = findViewById(R.id.seek_bar_battery_temp);
        mSeekBarBatteryTemp.setIndicatorTextFormat(useCelsius ? "${PROGRESS}°C" : "${PROGRESS}°F");
        // 212 °F equals 100 °C, so both scales share the same upper limit. The lower end stays at
        // the bar's minimum in either unit, and 0 does not mean the same temperature in both.
        mSeekBarBatteryTemp.setMax(useCelsius ? 100 : 212);
        mSeekBarBatteryTemp.setOnSeekChangeListener(new AlarmSeekBarListener(this, 1));
        // The stored level is passed to celsiusToFahrenheit, so it is kept in Celsius and
        // converted only for display. The int cast drops any fraction the conversion returns, so
        // the shown Fahrenheit value can sit just below the exact figure.
        int tempLevel = prefs.getStaticInt("KEY_BATTERY_TEMP_LEVEL");
        if (!useCelsius) {
            tempLevel = (int) AppUtils.celsiusToFahrenheit(tempLevel);
        }
        mSeekBarBatteryTemp.setProgress(tempLevel);
        showTempLevel(tempLevel);
        ///PlugIn Un
        mSwPlugInReminder = findViewById(R.id.sw_plug_in_reminder);
        mSwPlugInReminder.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE"));
        mSwPlugInReminder.setOnCheckedChangeListener(new AlarmCheckedListener(this, 9));
        findViewById(R.id.btn_battery_plug_in_reminder).setOnClickListener(new AlarmClickListener(this, 12));
        tvPlugInSoundName = findViewById(R.id.tv_setting_alarm_plug_in_sound_name);
        tvPlugInSoundName.setText(prefs.getStaticString("KEY_BATTERY_PLUGIN_SOUND"));
        findViewById(R.id.btn_setting_alarm_plug_in_sound).setOnClickListener(new AlarmClickListener(this, 1));
        mSwUnPlugReminder = findViewById(R.id.sw_un_plug_reminder);
        mSwUnPlugReminder.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE"));
        mSwUnPlugReminder.setOnCheckedChangeListener(new AlarmCheckedListener(this, 1));
        findViewById(R.id.btn_battery_un_plug_reminder).setOnClickListener(new AlarmClickListener(this, 2));
        tvUnPlugSoundName = findViewById(R.id.tv_setting_alarm_un_plug_sound_name);
        tvUnPlugSoundName.setText(prefs.getStaticString("KEY_BATTERY_UNPLUG_SOUND"));
        findViewById(R.id.btn_setting_alarm_un_plug_sound).setOnClickListener(new AlarmClickListener(this, 3));

        // Load font
        TextStyler styler = new TextStyler(this);

        styler.applyBoldFont((TextView) findViewById(R.id.title_actionbar));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_full_charge_reminder));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_battery_level));
        styler.applyBoldFont((TextView) findViewById(R.id.tv_battery_saver_level_content));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_snooze));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_vibration));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_vibration));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_setting_alarm_sound));
        styler.applyBoldFont((TextView) findViewById(R.id.tv_setting_alarm_sound_name));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_low_reminder));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_battery_low_level));
        styler.applyBoldFont((TextView) findViewById(R.id.tv_battery_low_level_value));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_setting_alarm_low_sound));
        styler.applyBoldFont((TextView) findViewById(R.id.tv_setting_alarm_low_sound_name));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_temp_reminder));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_battery_temp_level));
        styler.applyBoldFont((TextView) findViewById(R.id.tv_battery_temp_level_value));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_setting_alarm_temp_sound));
        styler.applyBoldFont((TextView) findViewById(R.id.tv_setting_alarm_temp_sound_name));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_plug_in_reminder));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_setting_alarm_plug_in_sound));
        styler.applyBoldFont((TextView) findViewById(R.id.tv_setting_alarm_plug_in_sound_name));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_un_plug_reminder));
        styler.applyRegularFont((TextView) findViewById(R.id.tv_setting_alarm_un_plug_sound));
        styler.applyBoldFont((TextView) findViewById(R.id.tv_setting_alarm_un_plug_sound_name));

        // applyBoldFont and applyRegularFont are only called with TextViews here, so the three
        // seek bars get the styler's typeface through their own setter. The null checks skip any
        // bar missing from the layout.
        if (mSeekBarBattery != null) mSeekBarBattery.setTypeface(styler.getTypeface());
        if (mSeekBarBatteryLow != null) mSeekBarBatteryLow.setTypeface(styler.getTypeface());
        if (mSeekBarBatteryTemp != null) mSeekBarBatteryTemp.setTypeface(styler.getTypeface());

        // An implicit broadcast with action BH_HIDE_FULL_DIALOG goes out on every onCreate,
        // including recreation after a configuration change. Any receiver registered for that
        // action gets it each time.
        Intent intent = new Intent();
        intent.setAction("BH_HIDE_FULL_DIALOG");
        sendBroadcast(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This only requests a collection; the runtime is free to ignore it.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the sound switches, the sound names and the plug-in/unplug enables are refreshed
        // each time the screen comes back to the foreground. The three levels, the full/low/temp
        // enables, snooze and vibration are loaded in onCreate alone.
        if (prefs != null) {
            mSwAlarmSound.setCheckedNoEvent(prefs.getStaticBoolean("KEY_FULL_REMINDER_SOUND"));
            tvAlarmSoundName.setText(prefs.getStaticString("KEY_FULL_REMINDER_ALARM_SOUND"));


            mSwLowAlarmSound.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_LOW_SOUND"));
            tvLowAlarmSoundName.setText(prefs.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND"));


            mSwTempAlarmSound.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_TEMP_SOUND"));
            tvTempAlarmSoundName.setText(prefs.getStaticString("KEY_BATTERY_TEMP_ALARM_SOUND"));


            mSwPlugInReminder.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE"));
            tvPlugInSoundName.setText(prefs.getStaticString("KEY_BATTERY_PLUGIN_SOUND"));

            mSwUnPlugReminder.setCheckedNoEvent(prefs.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE"));
            tvUnPlugSoundName.setText(prefs.getStaticString("KEY_BATTERY_UNPLUG_SOUND"));


        }

        long currentTime = System.currentTimeMillis();
        // The remote value is in seconds and is scaled to milliseconds; for example, 30 becomes
        // 30000. A resume within 30 s of the last request then skips the reload.
        long timeLoad = RemoteConfig.getInstance().getLong("time_reload_native_main") * 1000L;
        if ((currentTime - lastAdLoadTime) > timeLoad && !AppUtils.shouldUseDefaultLoader(this)) {
            // The timestamp is recorded before the load starts, so a slow or failed load still
            // counts against the interval.
            lastAdLoadTime = System.currentTimeMillis();
            AdsManager.getInstance().loadNativeAdDefault(this, "AlarmSettingActivity", findViewById(R.id.card_native_ad));
        }
    }

    public final void showBatteryLowLevel(int value) {
        // %% yields a literal percent sign, so 80 becomes "80%". The default locale also decides
        // which digit characters are used.
        tvBatteryLowLevelValue.setText(String.format(Locale.getDefault(), "%d%%", value));
    }

    public final void showTempLevel(int value) {
        // Only the suffix follows useCelsius. The value must already be in that unit, as onCreate
        // converts before calling this.
        tvBatteryTempLevel.setText(String.format(Locale.getDefault(), useCelsius ? "%d°C" : "%d°F", value));
    }

    public final void showFullChargeLevel(int value) {
        tvBatterySaverLevelContent.setText(String.format(Locale.getDefault(), "%d%%", value));
    }

    public final void loadAd() {
        // tryShowInterstitial receives a TaskRouter built from this activity and selector 19.
        AdsManager.getInstance().tryShowInterstitial(new TaskRouter(this, 19));
    }
}
