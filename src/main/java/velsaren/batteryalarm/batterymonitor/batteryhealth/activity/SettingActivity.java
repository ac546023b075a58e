/*
 * Settings screen that wires its rows and temperature-unit buttons to one shared click listener
 * and its three switches to separate listeners, and shows stored preferences in those switches,
 * the unit buttons and translated labels. onCreate builds the helpers, reads an optional highlight
 * index from the launching intent and, when that index is zero or more, posts a delayed runnable.
 * onResume then reloads switch states without firing their listeners and applies the chosen locale
 * to every label. Analytics is switched off while the screen is resumed and back on in onDestroy.
 * Opening the language or alarm screen goes through pendingDestination, which continueAfterAd
 * reads to pick the target.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.activity;

import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.applovin.impl.sdk.ad.f;
import com.google.android.material.datepicker.n_2;
import com.kyleduo.switchbutton.SwitchButton;
import com.safedk.android.utils.Logger;

import app.animation.BackPressHandler;

import ads.BaseAdActivity;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

import app.ui.listeners.AnimationRunnable;
import app.ui.listeners.SettingCheckedListener;

import java.util.Locale;

import app.ui.AppDialog;

import app.battery2.AppDataBase;

import app.dialogs.DialogActionClickListener;
import app.dialogs.DialogHelper;
import app.dialogs.RateDialogController;

import app.util.TextStyler;

/**
 * Activity whose views and helpers are public fields, so the listener and runnable objects built
 * with this activity as an argument can reach them.
 */
public class SettingActivity extends BaseAdActivity {
    public static final int NO_HIGHLIGHT = 0;
    public AppDataBase appPrefs;
    public TextStyler fontHelper;
    /**
     * Starts at -1, so no highlight runnable is posted unless the intent supplies a value of zero
     * or more.
     */
    public int highlightSetting = -1;
    /**
     * Preferences file "FONT_CONFIG", opened in private mode in onCreate.
     */
    public SharedPreferences fontConfigPrefs;
    public SwitchButton monitorChargingSwitch;
    public SwitchButton chargingHistorySwitch;
    public SwitchButton systemFontSwitch;
    public TextView tempUnitCText;
    public TextView tempUnitFText;
    public FrameLayout tempUnitCButton;
    public FrameLayout tempUnitFButton;
    public FrameLayout chargingHistoryHighlight;
    public FrameLayout monitorChargingHighlight;
    public Handler handler;
    public RateDialogController themeHelper;
    public boolean finishRequested;
    /**
     * One listener instance is shared by every row and both temperature-unit buttons, so it must
     * tell clicks apart by the view it receives.
     */
    public final n_2 clickListener = new n_2(this, 2);
    /**
     * Read by continueAfterAd: 1 opens the language screen, 2 the alarm settings, and -1 or any
     * other value does nothing.
     */
    public int pendingDestination = -1;
    public final AnimationRunnable pendingAction = new AnimationRunnable(this, 0);
    public boolean waitingForAd;
    public DialogHelper overlayDialogHelper;
    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it is started, which registerForActivityResult requires.
     */
    public final ActivityResultLauncher overlayPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new f(15)
    );
    public SharedPreferences.Editor prefsEditor;

    /**
     * Returns without starting anything when intent is null; the log line is written before that
     * check, so it appears even then.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Calls finish only while finishRequested is false; this method never sets the flag itself.
     */
    public static void finishSafely(SettingActivity settingActivity) {
        if (!settingActivity.finishRequested) {
            settingActivity.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Status bar and navigation bar both take the app background color.
        AppUtils.setStatusBarColorCompat(getWindow(), ContextCompat.getColor(this, R.color.color_app_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_app_bg));
        this.appPrefs = new AppDataBase(getApplicationContext());
        this.fontHelper = new TextStyler(this);
        fontConfigPrefs = getSharedPreferences("FONT_CONFIG", Context.MODE_PRIVATE);
        this.themeHelper = new RateDialogController(this);
        this.overlayDialogHelper = new DialogHelper(this, fontHelper);

        // The helpers above must exist first, because this call receives appPrefs and fontHelper.
        themeHelper.showDialog(false, appPrefs, fontHelper);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without this key still
            // give 0, which passes the check at the end of onCreate and posts the highlight
            // runnable.
            this.highlightSetting = extras.getInt("EXTRA_SETTING_HIGHLIGHT");
        }
        FrameLayout backButton = (FrameLayout) findViewById(R.id.btn_back);
        View languageSettingButton = findViewById(R.id.btn_setting_language);
        View temperatureSettingButton = findViewById(R.id.btn_setting_temperature);
        View monitorChargingButton = findViewById(R.id.btn_monitor_charging);
        View chargingHistoryButton = findViewById(R.id.btn_charging_history);
        View batteryAlarmButton = findViewById(R.id.btn_battery_alarm);
        View fontButton = findViewById(R.id.btn_font);
        View rateAppButton = findViewById(R.id.btn_card_rate_app);
        View moreBestAppButton = findViewById(R.id.btn_setting_more_best_apps);
        View shareAppButton = findViewById(R.id.btn_share_app);
        View feedbackButton = findViewById(R.id.btn_card_feed_back);
        View aboutButton = findViewById(R.id.btn_card_about);
        View privacyPolicyButton = findViewById(R.id.btn_privacy_policy);
        this.tempUnitCText = (TextView) findViewById(R.id.tv_temperature_unit_c);
        this.tempUnitFText = (TextView) findViewById(R.id.tv_temperature_unit_f);
        this.tempUnitCButton = (FrameLayout) findViewById(R.id.view_temperature_unit_c);
        this.tempUnitFButton = (FrameLayout) findViewById(R.id.view_temperature_unit_f);
        this.tempUnitCButton.setOnClickListener(this.clickListener);
        this.tempUnitFButton.setOnClickListener(this.clickListener);
        this.monitorChargingSwitch = (SwitchButton) findViewById(R.id.sw_monitor_charging);
        this.chargingHistorySwitch = (SwitchButton) findViewById(R.id.sw_charging_history);
        this.systemFontSwitch = (SwitchButton) findViewById(R.id.sw_font);

        backButton.setOnClickListener(this.clickListener);
        monitorChargingButton.setOnClickListener(this.clickListener);
        chargingHistoryButton.setOnClickListener(this.clickListener);
        batteryAlarmButton.setOnClickListener(this.clickListener);
        languageSettingButton.setOnClickListener(this.clickListener);
        temperatureSettingButton.setOnClickListener(this.clickListener);
        fontButton.setOnClickListener(this.clickListener);
        rateAppButton.setOnClickListener(this.clickListener);
        moreBestAppButton.setOnClickListener(this.clickListener);
        shareAppButton.setOnClickListener(this.clickListener);
        feedbackButton.setOnClickListener(this.clickListener);
        aboutButton.setOnClickListener(this.clickListener);
        privacyPolicyButton.setOnClickListener(this.clickListener);

        this.chargingHistoryHighlight = (FrameLayout) findViewById(R.id.view_highlight_charging_history);
        this.monitorChargingHighlight = (FrameLayout) findViewById(R.id.view_highlight_monitor_charging);

        // The rate row is hidden when the stored flag is true and shown otherwise.
        if (appPrefs.getStaticBoolean("KEY_SHOW_RATE_DIALOG")) {
            rateAppButton.setVisibility(View.GONE);
        } else {
            rateAppButton.setVisibility(View.VISIBLE);
        }

        // Only the typeface is set here; the label texts themselves are set in applyLanguage on
        // every resume.
        applyTextFonts();

        // Switch listeners are attached after the views are found; the integer tells
        // SettingCheckedListener which of the three switches it serves.
        this.monitorChargingSwitch.setOnCheckedChangeListener(new SettingCheckedListener(this,0));
        this.chargingHistorySwitch.setOnCheckedChangeListener(new SettingCheckedListener(this, 1));
        this.systemFontSwitch.setOnCheckedChangeListener(new SettingCheckedListener(this, 2));

        if (this.highlightSetting >= 0) {
            // The highlight runnable runs one second after onCreate, which is after onResume has
            // already loaded the switch states.
            new Handler().postDelayed(new AnimationRunnable(this, 1), 1000L);
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(SettingActivity.this, 2));
    }

    @Override
    public final void onDestroy() {
        // Turns analytics back on, undoing the call made in onResume.
        AppUtils.setAnalyticsEnabled(true);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        AppUtils.setAnalyticsEnabled(false);
        super.onResume();
        try {
            // Any exception from these two calls is ignored, so the resume still completes.
            // refreshSwitchStates runs first, so a failure there skips applyLanguage as well.
            refreshSwitchStates();
            applyLanguage();
        } catch (Exception e) {}
    }

    public final void showOverlayPermissionDialog() {
        // Runs only while the overlay permission is missing; otherwise nothing is built or shown.
        if (!Settings.canDrawOverlays(this)) {
            AppDialog dialog = new AppDialog(overlayDialogHelper.activity);
            // The dialog is stored on the helper so the DialogActionClickListener instances
            // created below can reach it through that helper.
            overlayDialogHelper.dialog = dialog;
            // The no-title feature has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Each layout step needs the dialog window; if the window or the inflater is null,
            // nothing is shown, but analytics is still turned off below.
            if (overlayDialogHelper.dialog.getWindow() != null) {
                LayoutInflater layoutInflater = (LayoutInflater) overlayDialogHelper.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (layoutInflater != null) {
                    View inflate = layoutInflater.inflate(R.layout.dialog_overlay_permission_request, null, false);
                    overlayDialogHelper.dialog.setCanceledOnTouchOutside(false);
                    overlayDialogHelper.dialog.setContentView(inflate);
                    // A transparent window background draws only the inflated layout's own
                    // background.
                    overlayDialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Full screen width with height sized to the content.
                    overlayDialogHelper.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Bottom gravity matches the bottom-sheet style animation set below.
                    overlayDialogHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
                    overlayDialogHelper.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
                    TextStyler textStyler = overlayDialogHelper.styler;
                    textStyler.applyMediumFont(tvTitle);
                    textStyler.applyRegularFont((TextView) inflate.findViewById(R.id.tv_permission_1));
                    textStyler.applyRegularFont((TextView) inflate.findViewById(R.id.tv_permission_des_1));
                    textStyler.applyRegularFont((TextView) inflate.findViewById(R.id.tv_do_not_show_again));
                    textStyler.applyMediumFont((TextView) inflate.findViewById(R.id.tv_cancel));
                    textStyler.applyMediumFont((TextView)inflate.findViewById(R.id.tv_grant_now));

                    FrameLayout grantButton = (FrameLayout) inflate.findViewById(R.id.btn_grant_now);
                    FrameLayout cancelButton = (FrameLayout) inflate.findViewById(R.id.btn_cancel);
                    FrameLayout btnAsk = (FrameLayout) inflate.findViewById(R.id.btn_ask);
                    // The view_ask element is hidden, but the btn_ask click listener is still
                    // attached below.
                    inflate.findViewById(R.id.view_ask).setVisibility(View.GONE);

                    // All three listeners share the helper; the integers 7, 8 and 9 tell them
                    // which action to perform for grant, ask and cancel.
                    btnAsk.setOnClickListener(new DialogActionClickListener(overlayDialogHelper, 8));
                    grantButton.setOnClickListener(new DialogActionClickListener(overlayDialogHelper, 7));
                    cancelButton.setOnClickListener(new DialogActionClickListener(overlayDialogHelper, 9));

                    overlayDialogHelper.dialog.show();
                }
            }
            // Runs whenever the permission is missing, even when no dialog could be shown.
            AppUtils.setAnalyticsEnabled(false);
        }
    }

    /**
     * Medium font for the title and the two unit labels, regular font for every other label; each
     * listed id must exist in activity_setting, or the cast value is null.
     */
    public final void applyTextFonts() {
        this.fontHelper.applyMediumFont((TextView) findViewById(R.id.title_actionbar));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_language_name));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_language));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_temperature));
        this.fontHelper.applyMediumFont((TextView) findViewById(R.id.tv_temperature_unit_f));
        this.fontHelper.applyMediumFont((TextView) findViewById(R.id.tv_temperature_unit_c));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_monitor_charging));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_charging_history));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_battery_alert));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_font));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_rate_app));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_rate_app_content));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_more_best_apps));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_more_best_apps_content));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_share));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_feed_back));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_about));
        this.fontHelper.applyRegularFont((TextView) findViewById(R.id.tv_setting_privacy_policy));
    }

    public final void applyLanguage() {
        // The stored value is "language" or "language country"; "NA" means not chosen yet
        String current = com.bumptech.glide.c.D("KEY_LANGUAGE", "NA");
        String defaultLang = com.bumptech.glide.c.D("KEY_LANGUAGE_DEFAULT", "NA");
        // Falls back to the default language value when the stored one is "NA", compared without
        // regard to case.
        if (current.equalsIgnoreCase("NA")) {
            current = defaultLang;
        }
        String[] split = current.split(" ");
        // One word gives a language-only locale; two words give language and country, so "pt BR"
        // becomes Locale("pt", "BR"). Words after the second are ignored.
        Locale locale = split.length > 1 ? new Locale(split[0], split[1]) : new Locale(split[0]);
        // Changes the JVM default locale as well as the resources below, so later locale-sensitive
        // formatting in the process also uses it.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Updates the base context's resources in place; the setText calls after this are what
        // make the already visible labels load their strings in the new locale.
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        ((TextView) findViewById(R.id.title_actionbar)).setText(R.string.menu_setting);
        ((TextView) findViewById(R.id.tv_monitor_charging)).setText(R.string.monitor_charging_process);
        ((TextView) findViewById(R.id.tv_charging_history)).setText(R.string.show_charging_history);
        ((TextView) findViewById(R.id.tv_battery_alert)).setText(R.string.battery_alarm);
        ((TextView) findViewById(R.id.tv_setting_language_name)).setText(R.string.language);
        ((TextView) findViewById(R.id.tv_setting_language)).setText(R.string.language_name);
        ((TextView) findViewById(R.id.tv_setting_temperature)).setText(R.string.temp_unit);
        ((TextView) findViewById(R.id.tv_font)).setText(R.string.system_font);
        ((TextView) findViewById(R.id.tv_setting_rate_app)).setText(R.string.rate_us_five_star);
        ((TextView) findViewById(R.id.tv_setting_rate_app_content)).setText(R.string.rate_content);
        ((TextView) findViewById(R.id.tv_setting_more_best_apps)).setText(R.string.more_apps);
        ((TextView) findViewById(R.id.tv_setting_more_best_apps_content)).setText(R.string.find_more_app_in_categories);
        ((TextView) findViewById(R.id.tv_setting_share)).setText(R.string.share_to_a_friend);
        ((TextView) findViewById(R.id.tv_setting_feed_back)).setText(R.string.feedback);
        ((TextView) findViewById(R.id.tv_setting_about)).setText(R.string.title_about);
        ((TextView) findViewById(R.id.tv_setting_privacy_policy)).setText(R.string.about_privacy);
    }
    /**
     * Reads KEY_TEMP_UNIT_C: when true the Celsius button gets the blue background and white text
     * and Fahrenheit the default look; when false the two swap.
     */
    public final void updateTemperatureUnitUi() {
        if (this.appPrefs.getStaticBoolean("KEY_TEMP_UNIT_C")) {
            this.tempUnitCText.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            this.tempUnitFText.setTextColor(ContextCompat.getColor(this, R.color.color_text_item_sub));
            this.tempUnitCButton.setBackgroundResource(R.drawable.shape_bg_button_round_blue);
            this.tempUnitFButton.setBackgroundResource(R.drawable.bg_button_state);
        } else {
            this.tempUnitCText.setTextColor(ContextCompat.getColor(this, R.color.color_text_item_sub));
            this.tempUnitFText.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            this.tempUnitCButton.setBackgroundResource(R.drawable.bg_button_state);
            this.tempUnitFButton.setBackgroundResource(R.drawable.shape_bg_button_round_blue);
        }
        // Forces both buttons to redraw with the backgrounds just set.
        this.tempUnitFButton.invalidate();
        this.tempUnitCButton.invalidate();
        // Sends the BH_TOOLBAR_NOTIFICATION_UPDATE broadcast on every call, including each resume
        // through refreshSwitchStates, not only when the unit changes.
        Intent intent = new Intent();
        intent.setAction("BH_TOOLBAR_NOTIFICATION_UPDATE");
        sendBroadcast(intent);
    }

    // 1 opens the language screen, 2 the alarm settings
    public final void continueAfterAd() {
        // Reads the destination without resetting it, so calling this again opens the same screen
        // again.
        int i = this.pendingDestination;
        if (i == 1) {
            // The language screen is built with the application context and the alarm screen with
            // the activity; both open with the same slide-in and fade-out animation.
            Intent intent2 = new Intent(getApplicationContext(), LanguageActivity.class);
            startActivitySafely(this, intent2);
            overridePendingTransition(R.anim.slide_in_left, R.anim.anim_fade_out);
        } else if (i == 2) {
            Intent intent3 = new Intent(this, AlarmSettingActivity.class);
            startActivitySafely(this, intent3);
            overridePendingTransition(R.anim.slide_in_left, R.anim.anim_fade_out);
        }
    }

    public final void refreshSwitchStates() {
        // setCheckedNoEvent sets each switch from its stored flag without firing the
        // SettingCheckedListener attached in onCreate, so loading the state does not write it back
        // or trigger side effects.
        this.monitorChargingSwitch.setCheckedNoEvent(this.appPrefs.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE"));
        this.chargingHistorySwitch.setCheckedNoEvent(this.appPrefs.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE"));
        this.systemFontSwitch.setCheckedNoEvent(this.appPrefs.getStaticBoolean("KEY_SYSTEM_FONT"));
        // The temperature buttons are refreshed in the same pass, which also sends the toolbar
        // update broadcast.
        updateTemperatureUnitUi();
    }
}
