/*
 * Routes taps from many screens through one OnClickListener class: the kind given at construction
 * picks a case, target is cast to that case's type, and in most cases view.getId() then picks the
 * action. Several cases keep a 500 ms tap window in a timestamp field of their target, moved only
 * when a tap passes. Every activity launch goes through the safedk_ helper at the end, which logs
 * and screens the intent before startActivity.
 */
package com.applovin.mediation.nativeAds;

import app.util.AppUtils;
import app.util.TextStyler;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.datepicker.r_2;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.shawnlin.numberpicker.NumberPicker;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.LanguageActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.PolicyActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SoundPickerActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.tips.BatteryTipsActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;
import velsaren.batteryalarm.batterymonitor.batteryhealth.widget.BatteryWidgetProvider;

import app.animation.AnimationEndListener;
import app.animation.FlagSetterRunnable;
import app.animation.PermissionGuidePanel;

import ads2.AdsManager;

import app.battery.detail.BatteryHistoryHolder;
import app.battery.detail.InfoPanel;

import textfield.PasswordFieldController;
import textfield.DropdownHelper;
import textfield.SearchFieldController;

import app.batteryinfo.ActivityEvent;
import app.batteryinfo.BatteryInfoDetailPanel;

import app.battery2.AppDataBase;

import app.dialogs.DialogActionClickListener;
import app.dialogs.DialogHelper;
import app.dialogs.TimeoutValueListener;

import app.results.AnimationStarter;
import app.results.ChargingSettings;
import app.results.ResultsCallback;
import app.results.ResultsPanel;

import app.ui.AppDialog;

import app.dialogs.BrightnessSeekListener;

import app.battery.BatteryInfoUpdater;
import app.battery.BatteryUiControl;

import adapter.BatteryHistoryScreen;

/**
 * Shared click listener: {@code kind} selects which handler runs and {@code target} holds the
 * object it acts on.
 */
public final class SharedClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 to 17 have their own case, and any other value, negative ones
     * included, falls to the ResultsPanel default.
     */
    public final int kind;
    /**
     * Typed as Object so one class can serve every screen; each case casts it, so kind and target
     * must be paired correctly when the listener is built.
     */
    public final Object target;

    /**
     * Arguments come in the order target, kind, which is the reverse of the field order.
     */
    public SharedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        // Selects the handler by kind. target is cast to the type that kind expects, so a target of
        // the wrong type throws ClassCastException. Any kind above 17 reaches the default
        // ResultsPanel handler.
        switch (kind) {
            // Every case at this level ends in a return or a throw, so none falls into the next;
            // the intended fallthroughs are only inside the guide's inner switch. Case 0 applies
            // no tap window and hands on the view that received the tap.
            case 0:
                MaxNativeAdView.b((MaxNativeAd) this.target, view);
                return;
            case 1:
                ((r_2) this.target).b();
                throw null;
            case 2:
                PermissionGuidePanel guidePanel = (PermissionGuidePanel) this.target;
                // Taps within 500 ms of the last accepted tap are dropped. lastTimestamp moves
                // only when a tap is accepted, so a rapid burst triggers a single action.
                if (System.currentTimeMillis() - guidePanel.lastTimestamp >= 500) {
                    guidePanel.lastTimestamp = System.currentTimeMillis();
                    // All guide buttons share this listener; the view id chooses the step, and an
                    // unknown id is ignored even though it has already used up the 500 ms window.
                    int id = view.getId();
                    // The panel's activity is the Context for loading animations, and its
                    // preferences object is the AppDataBase holding every KEY_* flag read and
                    // written below.
                    Context context = guidePanel.activity;
                    AppDataBase appDataBase = guidePanel.preferences;
                    switch (id) {
                        // Closing feature 1 writes no key, unlike its enable and later buttons
                        // below, which store KEY_SKIP_NEW_FEATURE_1; apart from that it runs the
                        // same hand-off.
                        case R.id.btn_close_guide_new_feature_1:
                            // Feature 2 counts as handled when its history option is already on or
                            // was skipped earlier. In that case the guide ends instead of sliding
                            // feature 2 in.
                            guidePanel.chargingHistoryEnabled = appDataBase.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE") || appDataBase.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2");
                            Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_right);
                            // AnimationEndListener gets the panel and a step number: feature 1's
                            // slide-out uses 1, feature 2's slide-in uses 2 and feature 2's
                            // slide-out uses 3.
                            slideOut.setAnimationListener(new AnimationEndListener(guidePanel, 1));
                            // 8 is View.GONE and 0 is View.VISIBLE. The panel is hidden before its
                            // slide-out animation starts, and the next panel is made visible
                            // before its slide-in starts.
                            guidePanel.policyPanel.setVisibility(View.GONE);
                            guidePanel.policyPanel.startAnimation(slideOut);
                            if (guidePanel.chargingHistoryEnabled) {
                                // When feature 2 is already handled the guide goes straight to
                                // slideInGuide, and the history panels are never made visible.
                                guidePanel.slideInGuide();
                                return;
                            }
                            Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
                            slideIn.setAnimationListener(new AnimationEndListener(guidePanel, 2));
                            // historyPanel appears without animation; only historyButtonPanel
                            // slides in, with the step 2 listener.
                            guidePanel.historyPanel.setVisibility(View.VISIBLE);
                            guidePanel.historyButtonPanel.setVisibility(View.VISIBLE);
                            guidePanel.historyButtonPanel.startAnimation(slideIn);
                            return;
                        case R.id.btn_close_guide_new_feature_2:
                            // Closing feature 2 writes no key either: it hides the history
                            // buttons, slides them out with step 3 and calls slideInGuide at once,
                            // without waiting for the animation to end.
                            Animation slideOutFeature2 = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_right);
                            slideOutFeature2.setAnimationListener(new AnimationEndListener(guidePanel, 3));
                            guidePanel.historyButtonPanel.setVisibility(View.GONE);
                            guidePanel.historyButtonPanel.startAnimation(slideOutFeature2);
                            guidePanel.slideInGuide();
                            return;
                        case R.id.btn_grant_now:
                            // All four checks are read on every tap, even though at most one of
                            // them leads to an action.
                            boolean canDrawOverlays = Settings.canDrawOverlays(context);
                            boolean hasNotificationPolicyAccess = AppUtils.hasNotificationPolicyAccess(context);
                            boolean hasNotificationPermission = AppUtils.hasNotificationPermission(context);
                            boolean canWrite = Settings.System.canWrite(context);
                            // Only the first missing permission is requested per tap, in a fixed
                            // order: overlay, notification policy access, notification permission,
                            // write settings. The user taps again after each one, and
                            // onAllPermissionsGranted runs only once all four checks pass.
                            if (!canDrawOverlays) {
                                // The package: URI points the overlay settings screen at this app;
                                // NEW_TASK is added to the intent before it is handed to
                                // overlayLauncher.
                                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                guidePanel.overlayLauncher.launch(intent);
                                // Analytics is switched off before leaving for a system settings
                                // screen. Nothing in this listener turns it back on.
                                AppUtils.setAnalyticsEnabled(false);
                                // new Handler() binds to the looper of the calling thread, which
                                // for a click is the UI thread. FlagSetterRunnable with mode 1
                                // runs 500 ms after the settings screen is launched.
                                new Handler().postDelayed(new FlagSetterRunnable(guidePanel, 1), 500);
                                return;
                            } else if (!hasNotificationPolicyAccess) {
                                guidePanel.policyLauncher.launch(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                                AppUtils.setAnalyticsEnabled(false);
                                return;
                            } else if (!hasNotificationPermission) {
                                // The last two requests are delegated to the panel's own methods,
                                // and analytics is left as it is on these paths.
                                guidePanel.requestNotificationPermission();
                                return;
                            } else if (!canWrite) {
                                guidePanel.openWriteSettings();
                                return;
                            } else {
                                guidePanel.onAllPermissionsGranted();
                                return;
                            }
                        // No break here on purpose. Enabling feature 1 stores
                        // KEY_CHARGING_MONITOR_ENABLE and then falls into the "later" case, so
                        // KEY_SKIP_NEW_FEATURE_1 is stored on both paths and the same hand-off to
                        // feature 2 runs.
                        case R.id.btn_guide_enable_feature_1:
                            appDataBase.setStaticBoolean("KEY_CHARGING_MONITOR_ENABLE", true);
                        case R.id.btn_guide_late_feature_1:
                            appDataBase.setStaticBoolean("KEY_SKIP_NEW_FEATURE_1", true);
                            // From here on this is the same hand-off as the feature 1 close
                            // button: recompute whether feature 2 is handled, slide feature 1 out
                            // with step 1, then either end the guide or slide feature 2 in.
                            guidePanel.chargingHistoryEnabled = appDataBase.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE") || appDataBase.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2");
                            Animation slideOutLate = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_right);
                            slideOutLate.setAnimationListener(new AnimationEndListener(guidePanel, 1));
                            guidePanel.policyPanel.setVisibility(View.GONE);
                            guidePanel.policyPanel.startAnimation(slideOutLate);
                            if (guidePanel.chargingHistoryEnabled) {
                                guidePanel.slideInGuide();
                                return;
                            }
                            Animation slideInLate = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
                            slideInLate.setAnimationListener(new AnimationEndListener(guidePanel, 2));
                            guidePanel.historyPanel.setVisibility(View.VISIBLE);
                            guidePanel.historyButtonPanel.setVisibility(View.VISIBLE);
                            guidePanel.historyButtonPanel.startAnimation(slideInLate);
                            return;
                        // No break here on purpose. Enabling feature 2 stores
                        // KEY_SHOW_CHARGING_HISTORY_ENABLE and then falls into the "later" case,
                        // which also stores KEY_SKIP_NEW_FEATURE_2 and ends the guide.
                        case R.id.btn_guide_enable_feature_2:
                            appDataBase.setStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE", true);
                        case R.id.btn_guide_late_feature_2:
                            appDataBase.setStaticBoolean("KEY_SKIP_NEW_FEATURE_2", true);
                            // From the write on, this matches the feature 2 close button: a step 3
                            // slide-out followed at once by slideInGuide.
                            Animation slideOutLateFeature2 = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_right);
                            slideOutLateFeature2.setAnimationListener(new AnimationEndListener(guidePanel, 3));
                            guidePanel.historyButtonPanel.setVisibility(View.GONE);
                            guidePanel.historyButtonPanel.startAnimation(slideOutLateFeature2);
                            guidePanel.slideInGuide();
                            return;
                        // Skip recomputes both handled flags from storage before choosing where to
                        // go, so keys stored by earlier feature buttons are taken into account.
                        case R.id.btn_skip:
                            guidePanel.chargingMonitorEnabled = appDataBase.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE") || appDataBase.getStaticBoolean("KEY_SKIP_NEW_FEATURE_1");
                            guidePanel.chargingHistoryEnabled = appDataBase.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE") || appDataBase.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2");
                            Animation slideOutPermission = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_right);
                            // Step 0 marks the overlayPanel slide-out, apart from the 1 to 3 used
                            // for the feature panels.
                            slideOutPermission.setAnimationListener(new AnimationEndListener(guidePanel, 0));
                            guidePanel.overlayPanel.setVisibility(View.GONE);
                            guidePanel.overlayPanel.startAnimation(slideOutPermission);
                            // adRequested wins over the two handled flags. When it is set, the
                            // panel goes on through loadAdIfNeeded even if a feature is still
                            // pending. When both features are handled, slideInGuide shows the intro.
                            if ((guidePanel.chargingMonitorEnabled && guidePanel.chargingHistoryEnabled) || guidePanel.adRequested) {
                                if (guidePanel.adRequested) {
                                    guidePanel.loadAdIfNeeded();
                                    return;
                                } else {
                                    guidePanel.slideInGuide();
                                    return;
                                }
                            } else {
                                // At least one feature is still pending here. Feature 1 is shown
                                // first unless it is already handled, in which case feature 2 is
                                // shown directly.
                                guidePanel.firstGuideLayout.setVisibility(View.GONE);
                                // For example, monitor key false, skip-1 key true, history key
                                // false and skip-2 key false give chargingMonitorEnabled true and
                                // chargingHistoryEnabled false, so with adRequested false this
                                // branch shows feature 2.
                                if (guidePanel.chargingMonitorEnabled) {
                                    // Feature 1 handled, feature 2 pending: the history panels
                                    // slide in with no end listener, unlike the hand-off path that
                                    // uses step 2.
                                    guidePanel.historyPanel.setVisibility(View.VISIBLE);
                                    guidePanel.historyButtonPanel.setVisibility(View.VISIBLE);
                                    guidePanel.historyButtonPanel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));
                                    return;
                                }
                                // Feature 1 pending: notifyPanel and policyPanel are shown and
                                // only policyPanel animates; feature 2 waits for the hand-off from
                                // feature 1's buttons.
                                guidePanel.notifyPanel.setVisibility(View.VISIBLE);
                                guidePanel.policyPanel.setVisibility(View.VISIBLE);
                                guidePanel.policyPanel.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left));
                                return;
                            }
                        default:
                            return;
                    }
                } else {
                    return;
                }
            case 3:
                // Every language button repeats the same three steps with its own code; back
                // finishes the screen without confirming, and none of these taps has a tap window.
                LanguageActivity activity = (LanguageActivity) this.target;
                // getClass() dereferences the target, so a null target throws NullPointerException
                // here, before any language is recorded.
                activity.getClass();
                switch (view.getId()) {
                    case R.id.btn_ar:
                        // selectedLanguage is overwritten on each tap, so only the last choice
                        // made before btn_confirm is the one confirmed.
                        activity.selectedLanguage = "ar";
                        activity.highlightLanguage(activity.selectedLanguage);
                        // Each language button only records the code, highlights it and calls
                        // showConfirmAd. confirmLanguage runs only from btn_confirm.
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_back:
                        activity.finish();
                        return;
                    case R.id.btn_bn:
                        activity.selectedLanguage = "bn";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_confirm:
                        // confirmLanguage uses whatever selectedLanguage holds at that moment,
                        // which is its earlier value if no language button was tapped.
                        activity.confirmLanguage();
                        return;
                    case R.id.btn_de:
                        activity.selectedLanguage = "de";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_default:
                        // The default row uses the code "NA". The regional codes "es US", "zh CN"
                        // and "zh TW" contain a space and are passed on exactly as written.
                        activity.selectedLanguage = "NA";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_en:
                        activity.selectedLanguage = "en";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_es:
                        activity.selectedLanguage = "es";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_es_us:
                        activity.selectedLanguage = "es US";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_fr:
                        activity.selectedLanguage = "fr";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_hi:
                        activity.selectedLanguage = "hi";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_in:
                        activity.selectedLanguage = "in";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_it:
                        activity.selectedLanguage = "it";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_ja:
                        activity.selectedLanguage = "ja";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_ko:
                        activity.selectedLanguage = "ko";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_ms:
                        activity.selectedLanguage = "ms";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_pt:
                        activity.selectedLanguage = "pt";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_ru:
                        activity.selectedLanguage = "ru";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_th:
                        activity.selectedLanguage = "th";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_tr:
                        activity.selectedLanguage = "tr";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_vi:
                        activity.selectedLanguage = "vi";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_zh_cn:
                        activity.selectedLanguage = "zh CN";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    case R.id.btn_zh_tw:
                        activity.selectedLanguage = "zh TW";
                        activity.highlightLanguage(activity.selectedLanguage);
                        activity.showConfirmAd();
                        return;
                    // Unlisted ids leave selectedLanguage untouched and show no ad.
                    default:
                        return;
                }
            // Cases 4, 5, 6, 8, 14 and 16 ignore the view id and apply no tap window: any view
            // bound with that kind triggers its one action on every tap.
            case 4:
                ((PolicyActivity) this.target).onBackPressed();
                return;
            case 5:
                ((SoundPickerActivity) this.target).finish();
                return;
            case 6:
                ((InfoPanel) this.target).hideInfo();
                return;
            case 7:
                SearchFieldController searchFieldController = (SearchFieldController) this.target;
                // Clears the text in place and then refreshes the controller state. A null
                // Editable skips only the clearing.
                EditText editText = searchFieldController.editText;
                // A controller without an EditText ignores the tap, and refreshState is not
                // called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchFieldController.refreshState();
                    return;
                }
                return;
            case 8:
                ((DropdownHelper) this.target).handleClick();
                return;
            case 9:
                PasswordFieldController controller = (PasswordFieldController) this.target;
                TextView textView = controller.editText;
                if (textView != null) {
                    // The selection end is read before the transformation changes and restored
                    // afterwards, so the cursor keeps its place. getSelectionEnd returns -1 when
                    // there is no selection, and -1 is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = controller.editText;
                    // Only an active PasswordTransformationMethod switches to plain text. Any
                    // other state, including no transformation, switches to masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        // Setting null removes any transformation, so the raw text is shown.
                        controller.editText.setTransformationMethod(null);
                    } else {
                        controller.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        // For example, with the cursor after the fourth character selectionEnd is
                        // 4, and setSelection(4) puts it back there once the transformation has
                        // changed.
                        controller.editText.setSelection(selectionEnd);
                    }
                    controller.refreshState();
                    return;
                }
                return;
            case 10:
                BatteryHistoryScreen batteryHistoryScreen = (BatteryHistoryScreen) this.target;
                batteryHistoryScreen.getClass();
                // The row index comes from the view tag as text. A null tag throws
                // NullPointerException and a non-numeric tag throws NumberFormatException; neither
                // is caught in this case.
                int parseInt = Integer.parseInt(view.getTag().toString());
                // A tag of "3" opens the sub view with selectedIndex 3; the tag is parsed before
                // the holder check, so a bad tag throws even when there is no holder.
                BatteryHistoryHolder batteryHistoryHolder = batteryHistoryScreen.historyHolder;
                if (batteryHistoryHolder != null) {
                    ActivityBatteryHistory activityBatteryHistory = batteryHistoryHolder.activity;
                    // The position is stored before showSubView, so it is already set when the sub
                    // view is opened. Without a holder the tap does nothing.
                    activityBatteryHistory.selectedIndex = parseInt;
                    activityBatteryHistory.showSubView(17);
                    return;
                }
                return;
            case 11:
                AntiTheftActivity antiTheftActivity = (AntiTheftActivity) this.target;
                antiTheftActivity.getClass();
                // When shouldUseDefaultLoader is true, the sound picker opens at once with pick
                // mode 0. Otherwise skipOnStop is set before the ad is shown, and ActivityEvent
                // receives the ad result.
                if (AppUtils.shouldUseDefaultLoader(antiTheftActivity)) {
                    // The picker is started from the application context with pick mode 0 under
                    // EXTRAS_PICK_SOUND_MODE, and no ad is involved on this path.
                    Intent intent2 = new Intent(antiTheftActivity.getApplicationContext(), SoundPickerActivity.class);
                    intent2.putExtra("EXTRAS_PICK_SOUND_MODE", 0);
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(antiTheftActivity, intent2);
                    return;
                }
                antiTheftActivity.skipOnStop = true;
                AdsManager.getInstance().tryShowInterstitial(new ActivityEvent(antiTheftActivity));
                return;
            case 12:
                BatteryMonitorActivity batteryMonitorActivity = (BatteryMonitorActivity) this.target;
                batteryMonitorActivity.getClass();
                // Any exception thrown by a card handler is swallowed. lastClickTime has already
                // moved by then, so the failed tap still counts toward the 500 ms window.
                try {
                    // For example, taps at 0 ms, 300 ms and 600 ms: the first passes and sets
                    // lastClickTime to 0, the second is dropped since 300 is under 500, and the
                    // third passes since 600 - 0 >= 500.
                    if (System.currentTimeMillis() - batteryMonitorActivity.lastClickTime >= 500) {
                        batteryMonitorActivity.lastClickTime = System.currentTimeMillis();
                        // Most ids map to a card number for selectCard; for example
                        // btn_battery_healthy selects 0 and btn_battery_capacity selects 5.
                        switch (view.getId()) {
                            case R.id.btn_back:
                                // Back also sits inside the 500 ms window, so two quick back taps
                                // run handleBackPress once.
                                batteryMonitorActivity.handleBackPress();
                                return;
                            case R.id.btn_battery_capacity:
                                batteryMonitorActivity.selectCard(5);
                                return;
                            case R.id.btn_battery_healthy:
                                batteryMonitorActivity.selectCard(0);
                                return;
                            case R.id.btn_battery_info:
                                batteryMonitorActivity.selectCard(11);
                                return;
                            // btn_battery_more and the two profile buttons open other screens
                            // instead of selecting a card.
                            case R.id.btn_battery_more:
                                batteryMonitorActivity.openPowerUsage();
                                return;
                            // Both profile buttons share one action.
                            case R.id.btn_battery_profile:
                            case R.id.btn_battery_profile_2:
                                batteryMonitorActivity.openBatterySaverSettings();
                                return;
                            case R.id.btn_battery_session_count:
                                batteryMonitorActivity.selectCard(2);
                                return;
                            case R.id.btn_battery_status:
                                batteryMonitorActivity.selectCard(3);
                                return;
                            case R.id.btn_battery_type:
                                batteryMonitorActivity.selectCard(1);
                                return;
                            case R.id.btn_charging_speed:
                                batteryMonitorActivity.selectCard(10);
                                return;
                            case R.id.btn_charging_status:
                                batteryMonitorActivity.selectCard(4);
                                return;
                            case R.id.btn_chart_current_average:
                                batteryMonitorActivity.selectCard(8);
                                return;
                            case R.id.btn_electric_current:
                                batteryMonitorActivity.selectCard(9);
                                return;
                            case R.id.btn_got_it:
                                batteryMonitorActivity.hideScanningView();
                                return;
                            case R.id.btn_info_screen_off:
                                batteryMonitorActivity.selectCard(15);
                                return;
                            case R.id.btn_info_screen_on:
                                batteryMonitorActivity.selectCard(14);
                                return;
                            case R.id.btn_info_total:
                                batteryMonitorActivity.selectCard(13);
                                return;
                            case R.id.btn_live_temp:
                                batteryMonitorActivity.selectCard(6);
                                return;
                            case R.id.btn_live_volt:
                                batteryMonitorActivity.selectCard(7);
                                return;
                            case R.id.btn_ongoing:
                                batteryMonitorActivity.selectCard(12);
                                return;
                            // Unlisted ids still use up the window.
                            default:
                                return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception unused) {
                    return;
                }
            case 13:
                SmartChargingActivity smartChargingActivity = (SmartChargingActivity) this.target;
                smartChargingActivity.getClass();
                // startTime serves as the 500 ms tap window for this screen. Back always calls
                // exitFlow(true). Settings opens only while stage is not 2, and any other id is
                // ignored.
                if (System.currentTimeMillis() - smartChargingActivity.startTime >= 500) {
                    smartChargingActivity.startTime = System.currentTimeMillis();
                    int id2 = view.getId();
                    if (id2 != R.id.btn_back) {
                        // SmartChargingActivity.stage is static, so the check reads the value
                        // shared across instances, not a field of this screen.
                        if (id2 == R.id.btn_setting && SmartChargingActivity.stage != 2) {
                            Intent intent3 = new Intent(smartChargingActivity.getApplicationContext(), SettingActivity.class);
                            // Highlight index 0 is passed to SettingActivity. The slide-in and
                            // fade-out pair replaces the default transition.
                            intent3.putExtra("EXTRA_SETTING_HIGHLIGHT", 0);
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(smartChargingActivity, intent3);
                            // overridePendingTransition is called right after the start, which is
                            // when the platform applies it to that launch.
                            smartChargingActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.anim_fade_out);
                            return;
                        }
                        return;
                    }
                    // exitFlow(true) runs for back at any stage, stage 2 included.
                    smartChargingActivity.exitFlow(true);
                    return;
                }
                return;
            case 14:
                ((BatteryInfoDetailPanel) this.target).hideBatteryInfo();
                return;
            case 15:
                BatteryUiControl batteryUiControl = (BatteryUiControl) this.target;
                batteryUiControl.getClass();
                // Exceptions from any item here are swallowed, and the 500 ms window has already
                // been consumed by the tap.
                try {
                    // The window uses wall-clock time, so if the clock is set backwards the
                    // difference goes negative and taps are dropped until 500 ms past the stored
                    // time.
                    if (System.currentTimeMillis() - batteryUiControl.lastUpdateTime >= 500) {
                        batteryUiControl.lastUpdateTime = System.currentTimeMillis();
                        int id3 = view.getId();
                        // batteryActivity is read once from the control and serves the
                        // smart-charging, settings and widget branches.
                        BatteryActivity batteryActivity = batteryUiControl.activity;
                        switch (id3) {
                            case R.id.btn_anti_theft:
                                batteryUiControl.selectItem(1);
                                return;
                            case R.id.btn_battery_case:
                                batteryUiControl.openBatterySaverSettings();
                                return;
                            case R.id.btn_battery_full_alerts:
                                batteryUiControl.selectItem(2);
                                return;
                            // Five ids share item 5, the same item that btn_charge_type and a
                            // non-charging btn_battery_monitor_1 select.
                            case R.id.btn_battery_main:
                            case R.id.btn_battery_monitor:
                            case R.id.btn_battery_monitor_2:
                            case R.id.btn_battery_monitor_3:
                            case R.id.btn_battery_monitor_4:
                                batteryUiControl.selectItem(5);
                                return;
                            case R.id.btn_battery_monitor_1:
                                BatteryInfoUpdater batteryInfoUpdater = batteryActivity.batteryReceiverManager;
                                // A null updater is treated as plug type -1. Only a positive plug
                                // type opens SmartChargingActivity. Values of 0 or below fall back
                                // to item 5, which is the same item the other monitor buttons
                                // select.
                                if ((batteryInfoUpdater == null ? -1 : batteryInfoUpdater.plugType) > 0) {
                                    Intent intent4 = new Intent(batteryActivity, SmartChargingActivity.class);
                                    // This launch carries EXTRA_IS_CAN_CALL_BACK_HOME false and
                                    // NEW_TASK; the settings launch below uses neither.
                                    intent4.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(batteryActivity, intent4);
                                    return;
                                }
                                batteryUiControl.selectItem(5);
                                return;
                            case R.id.btn_battery_remaining:
                                batteryUiControl.selectItem(3);
                                return;
                            case R.id.btn_battery_tips:
                                batteryUiControl.selectItem(6);
                                return;
                            // History buttons from two places share item 0.
                            case R.id.btn_charge_history:
                            case R.id.btn_tools_history:
                                batteryUiControl.selectItem(0);
                                return;
                            case R.id.btn_charge_type:
                                batteryUiControl.selectItem(5);
                                return;
                            case R.id.btn_setting_main:
                                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(batteryActivity, new Intent(batteryActivity, SettingActivity.class));
                                return;
                            case R.id.btn_widget:
                                // Analytics is turned off before the pin request, and it stays off
                                // even on the paths below that show nothing.
                                AppUtils.setAnalyticsEnabled(false);
                                AppWidgetManager instance = AppWidgetManager.getInstance(batteryActivity);
                                // The component names this app's BatteryWidgetProvider, the widget
                                // the pin request is for.
                                ComponentName componentName = new ComponentName(batteryActivity, BatteryWidgetProvider.class);
                                // Widget pin requests exist only from API 26. Below that the tap
                                // has no visible effect. On API 26 and above, launchers that
                                // cannot pin get a short toast, since 0 is LENGTH_SHORT.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    if (instance.isRequestPinAppWidgetSupported()) {
                                        com.google.android.gms.common.a_2.m(instance, componentName);
                                        return;
                                    } else {
                                        Toast.makeText(batteryActivity, "The device does not support adding widgets automatically!", 0).show();
                                        return;
                                    }
                                } else {
                                    return;
                                }
                            default:
                                return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception unused2) {
                    return;
                }
            case 16:
                ((BatteryTipsActivity) this.target).finish();
                return;
            case 17:
                ChargingSettings settings = (ChargingSettings) this.target;
                settings.getClass();
                // Same 500 ms tap window, using this panel's own lastClickTime.
                if (System.currentTimeMillis() - settings.lastClickTime >= 500) {
                    settings.lastClickTime = System.currentTimeMillis();
                    int id4 = view.getId();
                    // activity is used only to resolve colors here; dialogHelper builds both
                    // picker dialogs.
                    AppCompatActivity appCompatActivity = settings.activity;
                    DialogHelper dialogHelper = settings.dialogHelper;
                    switch (id4) {
                        // Each switch row flips the flag held in memory on the settings object,
                        // not one re-read from storage, and both the stored value and the label
                        // follow that in-memory value.
                        case R.id.btn_bluetooth:
                            // Each switch flips its flag, stores it under its own
                            // KEY_CHARGING_SETTING_ENABLE_* key, then labels the row on or off. On
                            // uses color_green and off uses color_icon_2.
                            boolean bluetoothEnabled = !settings.bluetoothActive;
                            settings.bluetoothActive = bluetoothEnabled;
                            settings.preferences.setStaticBoolean("KEY_CHARGING_SETTING_ENABLE_BLUETOOTH", bluetoothEnabled);
                            if (settings.bluetoothActive) {
                                settings.targetBluetoothText.setText(R.string.on);
                                // setTextColor takes the activity, a color resource and the target
                                // view; the same call colors every row below.
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_green, settings.targetBluetoothText);
                                return;
                            } else {
                                settings.targetBluetoothText.setText(R.string.off);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_icon_2, settings.targetBluetoothText);
                                return;
                            }
                        case R.id.btn_brightness:
                            // The stored brightness is read before the dialog is built and copied
                            // into dialogHelper.progress further down.
                            int brightness = settings.brightnessValue;
                            dialogHelper.getClass();
                            // Each tap builds a new dialog and replaces dialogHelper.dialog. If
                            // the window or the inflater is missing, the method returns without
                            // showing anything, but the field already holds the new dialog.
                            AppDialog brightnessDialog = new AppDialog(dialogHelper.activity);
                            dialogHelper.dialog = brightnessDialog;
                            // The no-title feature must be requested before setContentView.
                            brightnessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            if (dialogHelper.dialog.getWindow() == null) {
                                return;
                            }
                            // Looked up by its string service name, the same key as
                            // Context.LAYOUT_INFLATER_SERVICE.
                            LayoutInflater layoutInflater = (LayoutInflater) dialogHelper.activity.getSystemService("layout_inflater");
                            if (layoutInflater == null) {
                                return;
                            }
                            // Inflated with a null parent, so the root's own layout params are
                            // dropped and the size comes from the window's setLayout below.
                            View inflate = layoutInflater.inflate(R.layout.dialog_pick_brightness_level, null, false);
                            // Touching outside the sheet dismisses it.
                            dialogHelper.dialog.setCanceledOnTouchOutside(true);
                            dialogHelper.dialog.setContentView(inflate);
                            // A transparent background, full width by wrap-content height, and
                            // bottom gravity together make a bottom sheet.
                            dialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogHelper.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialogHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
                            dialogHelper.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_title);
                            TextStyler textStyler = dialogHelper.styler;
                            textStyler.styleTitle(textView2);
                            textStyler.styleTitle((TextView) inflate.findViewById(R.id.tv_cancel));
                            textStyler.styleTitle((TextView) inflate.findViewById(R.id.tv_ok));
                            textStyler.styleText((TextView) inflate.findViewById(R.id.tv_auto_brightness));
                            // icon and label are kept on the helper, not in locals, so they
                            // outlive this call.
                            dialogHelper.icon = (ImageView) inflate.findViewById(R.id.icon_auto);
                            dialogHelper.label = (TextView) inflate.findViewById(R.id.tv_auto_brightness);
                            // The stored level is copied into the helper before the seek bar is
                            // configured.
                            dialogHelper.progress = brightness;
                            IndicatorSeekBar indicatorSeekBar = (IndicatorSeekBar) inflate.findViewById(R.id.seek_bar_brightness);
                            dialogHelper.seekBar = indicatorSeekBar;
                            // The indicator template is filled with the current progress. For
                            // example, progress 40 is shown as "40%".
                            indicatorSeekBar.setIndicatorTextFormat("${PROGRESS}%");
                            dialogHelper.seekBar.setTypeface(textStyler.getTypeface());
                            // 1000 marks automatic brightness
                            if (dialogHelper.progress == 1000) {
                                dialogHelper.icon.setColorFilter(dialogHelper.activity.getResources().getColor(R.color.color_green));
                                dialogHelper.label.setTextColor(dialogHelper.activity.getResources().getColor(R.color.color_green));
                                // In auto mode the seek bar rests at 50, while the auto icon and
                                // label turn green.
                                dialogHelper.seekBar.setProgress(50.0f);
                            } else {
                                dialogHelper.icon.setColorFilter(dialogHelper.activity.getResources().getColor(R.color.color_icon_2));
                                dialogHelper.label.setTextColor(dialogHelper.activity.getResources().getColor(R.color.color_icon_2));
                                // Any other stored value, for example 70, is placed on the seek
                                // bar as is, with icon and label in color_icon_2.
                                dialogHelper.seekBar.setProgress(brightness);
                            }
                            // The listener and the three buttons all get the helper itself, so
                            // they act on the dialog, seek bar and progress stored on it.
                            dialogHelper.seekBar.setOnSeekChangeListener(new BrightnessSeekListener(dialogHelper));
                            ((FrameLayout) inflate.findViewById(R.id.btn_auto)).setOnClickListener(new DialogActionClickListener(dialogHelper, 4));
                            ((FrameLayout) inflate.findViewById(R.id.btn_cancel)).setOnClickListener(new DialogActionClickListener(dialogHelper, 5));
                            ((FrameLayout) inflate.findViewById(R.id.btn_ok)).setOnClickListener(new DialogActionClickListener(dialogHelper, 6));
                            // show is the last step, after every view and listener is in place.
                            dialogHelper.dialog.show();
                            return;
                        case R.id.btn_confirm:
                            // Confirm marks the settings as accepted before the 300 ms delayed
                            // AnimationStarter. Skip posts the same starter without setting
                            // confirmed.
                            settings.confirmed = true;
                            new Handler().postDelayed(new AnimationStarter(settings, 1), 300);
                            return;
                        case R.id.btn_haptic:
                            boolean hapticEnabled = !settings.hapticActive;
                            settings.hapticActive = hapticEnabled;
                            settings.preferences.setStaticBoolean("KEY_CHARGING_SETTING_ENABLE_HAPTIC", hapticEnabled);
                            if (settings.hapticActive) {
                                settings.targetHapticText.setText(R.string.on);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_green, settings.targetHapticText);
                                return;
                            } else {
                                settings.targetHapticText.setText(R.string.off);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_icon_2, settings.targetHapticText);
                                return;
                            }
                        case R.id.btn_lock_screen:
                            // The timeout index is read before a new dialog replaces
                            // dialogHelper.dialog, as in the brightness branch.
                            int timeout = settings.timeoutIndex;
                            dialogHelper.getClass();
                            AppDialog timeoutDialog = new AppDialog(dialogHelper.activity);
                            dialogHelper.dialog = timeoutDialog;
                            timeoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            if (dialogHelper.dialog.getWindow() == null) {
                                return;
                            }
                            dialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            LayoutInflater layoutInflater2 = (LayoutInflater) dialogHelper.activity.getSystemService("layout_inflater");
                            if (layoutInflater2 == null) {
                                return;
                            }
                            View inflate2 = layoutInflater2.inflate(R.layout.dialog_pick_time_out_value, null, false);
                            dialogHelper.dialog.setCanceledOnTouchOutside(true);
                            dialogHelper.dialog.setContentView(inflate2);
                            dialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialogHelper.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialogHelper.dialog.getWindow().setGravity(Gravity.BOTTOM);
                            dialogHelper.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                            TextView textView3 = (TextView) inflate2.findViewById(R.id.tv_title);
                            TextStyler styler3 = dialogHelper.styler;
                            styler3.styleTitle(textView3);
                            styler3.styleTitle((TextView) inflate2.findViewById(R.id.tv_cancel));
                            styler3.styleTitle((TextView) inflate2.findViewById(R.id.tv_ok));
                            // timeoutIndex must lie in 1..7 to match the picker range set below.
                            dialogHelper.timeoutIndex = timeout;
                            NumberPicker numberPicker = (NumberPicker) inflate2.findViewById(R.id.number_picker);
                            numberPicker.setTypeface(styler3.getTypeface());
                            numberPicker.setSelectedTypeface(styler3.getTypeface());
                            // Seven labels, ordered from 15 s to 30 min.
                            String[] strArr = {dialogHelper.activity.getString(R.string.timeout_15s), dialogHelper.activity.getString(R.string.timeout_30s), dialogHelper.activity.getString(R.string.timeout_1m), dialogHelper.activity.getString(R.string.timeout_2m), dialogHelper.activity.getString(R.string.timeout_5m), dialogHelper.activity.getString(R.string.timeout_10m), dialogHelper.activity.getString(R.string.timeout_30m)};
                            // Picker values 1..7 map to strArr[value - 1]. For example, value 3
                            // shows timeout_1m and value 7 shows timeout_30m.
                            numberPicker.setMinValue(1);
                            numberPicker.setMaxValue(7);
                            numberPicker.setDisplayedValues(strArr);
                            // Without wrapping, the wheel stops at 15 s and 30 min instead of
                            // looping.
                            numberPicker.setWrapSelectorWheel(false);
                            // For example, a stored index of 5 opens the wheel on strArr[4],
                            // timeout_5m.
                            numberPicker.setValue(dialogHelper.timeoutIndex);
                            numberPicker.setOnValueChangedListener(new TimeoutValueListener(dialogHelper));
                            ((FrameLayout) inflate2.findViewById(R.id.btn_cancel)).setOnClickListener(new DialogActionClickListener(dialogHelper, 13));
                            ((FrameLayout) inflate2.findViewById(R.id.btn_ok)).setOnClickListener(new DialogActionClickListener(dialogHelper, 1));
                            dialogHelper.dialog.show();
                            return;
                        case R.id.btn_skip:
                            new Handler().postDelayed(new AnimationStarter(settings, 1), 300);
                            return;
                        case R.id.btn_sound:
                            // cycles silent -> vibrate -> normal -> silent
                            int soundMode = settings.preferences.getStaticInt("KEY_CHARGING_SETTING_SOUND_MODE");
                            // Any value other than 0 or 1 resets to 0; for example a stored 2 or 5
                            // both store 0 and show silent.
                            if (soundMode == 0) {
                                // setStaticInt takes the value first and the key second.
                                settings.preferences.setStaticInt(1, "KEY_CHARGING_SETTING_SOUND_MODE");
                                settings.targetSoundModeText.setText(R.string.battery_optimizer_profile_category_screen_ringer_vibrate);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_green, settings.targetSoundModeText);
                                return;
                            } else if (soundMode == 1) {
                                settings.preferences.setStaticInt(2, "KEY_CHARGING_SETTING_SOUND_MODE");
                                // Vibrate and normal both show color_green; only silent uses
                                // color_icon_2.
                                settings.targetSoundModeText.setText(R.string.battery_optimizer_profile_category_screen_ringer_normal);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_green, settings.targetSoundModeText);
                                return;
                            } else {
                                settings.preferences.setStaticInt(0, "KEY_CHARGING_SETTING_SOUND_MODE");
                                settings.targetSoundModeText.setText(R.string.battery_optimizer_profile_category_screen_ringer_silent);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_icon_2, settings.targetSoundModeText);
                                return;
                            }
                        case R.id.btn_sync:
                            // Sync and Wi-Fi follow the bluetooth pattern, each with its own key
                            // and label view.
                            boolean syncEnabled = !settings.syncActive;
                            settings.syncActive = syncEnabled;
                            settings.preferences.setStaticBoolean("KEY_CHARGING_SETTING_ENABLE_SYNC", syncEnabled);
                            if (settings.syncActive) {
                                settings.targetSyncText.setText(R.string.on);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_green, settings.targetSyncText);
                                return;
                            } else {
                                settings.targetSyncText.setText(R.string.off);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_icon_2, settings.targetSyncText);
                                return;
                            }
                        case R.id.btn_wifi:
                            boolean wifiEnabled = !settings.wifiActive;
                            settings.wifiActive = wifiEnabled;
                            settings.preferences.setStaticBoolean("KEY_CHARGING_SETTING_ENABLE_WIFI", wifiEnabled);
                            if (settings.wifiActive) {
                                settings.targetWifiText.setText(R.string.on);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_green, settings.targetWifiText);
                                return;
                            } else {
                                settings.targetWifiText.setText(R.string.off);
                                com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(appCompatActivity, R.color.color_icon_2, settings.targetWifiText);
                                return;
                            }
                        // Unlisted ids use up the 500 ms window and do nothing.
                        default:
                            return;
                    }
                } else {
                    return;
                }
            default:
                // The default case has no tap window, so every tap acts.
                ResultsPanel resultsPanel = (ResultsPanel) this.target;
                resultsPanel.getClass();
                int id5 = view.getId();
                // resultsPanel.activity is the Context for every launch and toast below.
                Context context2 = resultsPanel.activity;
                switch (id5) {
                    // Opens battery saver settings. If that start throws, it falls back to the
                    // power usage summary, which is resolved before starting. When neither works,
                    // a long toast is shown, since 1 is LENGTH_LONG.
                    case R.id.btn_battery_case:
                        try {
                            // The action is set on an empty Intent; if no activity handles it,
                            // startActivity throws and the fallback runs.
                            Intent intent5 = new Intent();
                            intent5.setAction("android.settings.BATTERY_SAVER_SETTINGS");
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context2, intent5);
                            return;
                        } catch (Exception unused3) {
                            try {
                                Intent intent6 = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                                // resolveActivity with flags 0 checks for a handler first, so a
                                // missing summary screen leads to the toast instead of a throw.
                                if (context2.getPackageManager().resolveActivity(intent6, 0) != null) {
                                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context2, intent6);
                                    return;
                                }
                                Toast.makeText(context2, context2.getString(R.string.no_working_notice), 1).show();
                                return;
                            } catch (Exception unused4) {
                                // Reached when resolving or starting the summary screen throws.
                                Toast.makeText(context2, context2.getString(R.string.no_working_notice), 1).show();
                                return;
                            }
                        }
                    // All monitor buttons and the charge type button open BatteryMonitorActivity
                    // with EXTRA_IS_CAN_CALL_BACK_HOME set to false.
                    case R.id.btn_battery_monitor_1:
                    case R.id.btn_battery_monitor_2:
                    case R.id.btn_battery_monitor_3:
                    case R.id.btn_battery_monitor_4:
                    case R.id.btn_charge_type:
                        Intent intent7 = new Intent(context2, BatteryMonitorActivity.class);
                        intent7.putExtra("EXTRA_IS_CAN_CALL_BACK_HOME", false);
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context2, intent7);
                        return;
                    case R.id.btn_battery_remaining:
                        // Only the count view, icon and description are set here; the panel's
                        // other views keep whatever state they had.
                        InfoPanel batteryMonitor = resultsPanel.batteryMonitor;
                        // The count view is hidden and the timer icon and description are set
                        // before showPanel, so the panel opens with remaining-time content.
                        batteryMonitor.countInfoView.setVisibility(View.GONE);
                        batteryMonitor.iconView.setImageResource(R.drawable.ic_timer);
                        batteryMonitor.descView.setText(R.string.time_remaining_description);
                        batteryMonitor.showPanel();
                        return;
                    case R.id.btn_results_home:
                    case R.id.btn_results_home_2:
                        ResultsCallback resultsCallback = resultsPanel.resultsCallback;
                        // Without a callback, the home buttons do nothing.
                        if (resultsCallback != null) {
                            resultsCallback.onHomeSelected();
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * A null intent is ignored. Otherwise the call is logged and the intent is passed to
     * BrandSafetyUtils.detectAdClick with the package prefix shown before the activity starts, so
     * every activity launch in this class goes through this check.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        // The log is written before the null check, so even a dropped null intent is logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent==null){
            return;
        }
        // detectAdClick runs before startActivity, so it sees the intent even if the start then
        // throws.
        BrandSafetyUtils.detectAdClick(intent, "com.applovin");
        // Exceptions from startActivity, such as no handler for the intent, reach the caller; only
        // the battery-saver branch above catches them.
        context.startActivity(intent);
    }
}
