/*
 * Runs the permission and new-feature guide shown over BatteryActivity: four grants (drawing
 * overlays, notification policy access, notification posting, writing system settings), then the
 * charging monitor and charging history offers. updatePermissionState reads the live grants and
 * stored preference flags, refreshes the status icons and reports whether any step is still open;
 * updateGuideVisibility uses that answer to choose which panel slides in. onPermissionResult moves
 * through the settings screens one missing grant at a time. Once all four hold,
 * onAllPermissionsGranted plays the Lottie view, whose StateAnimListener kind 0 end callback reads
 * and changes these public fields to move to the feature panels or the ad path.
 */
package app.animation;

import app.util.AppUtils;
import app.util.TextStyler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.safedk.android.utils.Logger;

import ads2.AdsManager;
import app.battery.BatteryUiControl;
import app.battery2.AppDataBase;
import config.RemoteConfig;
import app.listener.TaskRouter;
import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

public final class PermissionGuidePanel {
    public BatteryActivity activity;
    /**
     * Set by updateGuideVisibility. When true, the guide ends in loadAdIfNeeded instead of
     * slideInGuide, and the value is copied into activity.israteDialogEnabled.
     */
    public boolean adRequested;
    /**
     * True only when overlay, policy access, notification permission and write-settings grants all
     * hold at the last updatePermissionState call.
     */
    public boolean allGranted;
    /**
     * True when the monitor is enabled or feature 1 was skipped in preferences. Both count as done
     * for choosing panels.
     */
    public boolean chargingHistoryEnabled;
    /**
     * Same rule as chargingMonitorEnabled, using the history key and the feature 2 skip key.
     */
    public boolean chargingMonitorEnabled;
    public View grantContainer;
    /**
     * Reset to false each time updateGuideVisibility finds an open step and rebuilds the panels.
     */
    public boolean guideShown;
    public FrameLayout firstGuideLayout;
    public View historyButtonPanel;
    public View historyPanel;
    public View notifyPanel;
    public View overlayPanel;
    public View policyPanel;
    public ImageView overlayStatusIcon;
    /**
     * When set, the next onPermissionResult clears it and re-checks the grants through
     * onAllPermissionsGranted, unless policyRequestPending is also set; that flag is handled
     * first.
     */
    public boolean overlayRequestPending;
    public ActivityResultLauncher overlayLauncher;
    public ImageView policyStatusIcon;
    /**
     * When set, the next onPermissionResult clears it and opens whichever grant is still missing,
     * in a fixed order.
     */
    public boolean policyRequestPending;
    /**
     * Launched with the notification policy access settings intent from onPermissionResult.
     */
    public ActivityResultLauncher policyLauncher;
    /**
     * Launched with the POST_NOTIFICATIONS permission name, so it takes a String input.
     */
    public ActivityResultLauncher notificationLauncher;
    public FrameLayout secondGuideLayout;
    public View slideInPanel;
    public ImageView writeStatusIcon;
    public long lastTimestamp;
    /**
     * Hidden until every grant holds; onAllPermissionsGranted shows and plays it.
     */
    public LottieAnimationView lottieView;
    /**
     * Source of the KEY_ flags that decide whether the two feature panels still need showing.
     */
    public AppDataBase preferences;

    /**
     * Sets each guide label's text from a string resource by view id: the grant screen, both
     * feature panels and the welcome block. Every id must exist in the activity's current layout,
     * or findViewById returns null and the setText call fails.
     */
    public final void bindPermissionTexts() {
        AppCompatActivity appCompatActivity = this.activity;
        ((TextView) appCompatActivity.findViewById(R.id.tv_title_grant_permission)).setText(R.string.permission_grant);
        ((TextView) appCompatActivity.findViewById(R.id.tv_permission_1)).setText(R.string.permission_manage_overlay);
        ((TextView) appCompatActivity.findViewById(R.id.tv_permission_des_1)).setText(R.string.permission_manage_overlay_des);
        ((TextView) appCompatActivity.findViewById(R.id.tv_permission_2)).setText(R.string.permission_notification_policy_access_setting);
        ((TextView) appCompatActivity.findViewById(R.id.tv_permission_des_2)).setText(R.string.permission_notification_policy_access_setting_des);
        ((TextView) appCompatActivity.findViewById(R.id.tv_permission_3)).setText(R.string.permission_write_setting);
        ((TextView) appCompatActivity.findViewById(R.id.tv_permission_des_3)).setText(R.string.permission_write_setting_des);
        ((TextView) appCompatActivity.findViewById(R.id.tv_skip)).setText(R.string.dialog_btn_skip);
        ((TextView) appCompatActivity.findViewById(R.id.tv_grant_now)).setText(R.string.grant_now);
        ((TextView) appCompatActivity.findViewById(R.id.tv_title_guide_new_feature_1)).setText(R.string.monitor_charging_process);
        ((TextView) appCompatActivity.findViewById(R.id.tv_guide_new_feature_tip_1)).setText(R.string.smart_charging_tip_1);
        ((TextView) appCompatActivity.findViewById(R.id.tv_guide_new_warning_1)).setText(R.string.smart_charging_tip_2);
        ((TextView) appCompatActivity.findViewById(R.id.tv_enable_1)).setText(R.string.enable);
        ((TextView) appCompatActivity.findViewById(R.id.tv_late_1)).setText(R.string.remind_me_later);
        ((TextView) appCompatActivity.findViewById(R.id.tv_skip_1)).setText(R.string.dialog_btn_skip);
        ((TextView) appCompatActivity.findViewById(R.id.tv_title_guide_new_feature_2)).setText(R.string.show_charging_history);
        ((TextView) appCompatActivity.findViewById(R.id.tv_guide_new_feature_tip_2)).setText(R.string.charging_history_tip_1);
        ((TextView) appCompatActivity.findViewById(R.id.tv_guide_new_warning_2)).setText(R.string.charging_history_tip_2);
        ((TextView) appCompatActivity.findViewById(R.id.tv_enable_2)).setText(R.string.enable);
        ((TextView) appCompatActivity.findViewById(R.id.tv_late_2)).setText(R.string.remind_me_later);
        ((TextView) appCompatActivity.findViewById(R.id.tv_skip_2)).setText(R.string.dialog_btn_skip);
        ((TextView) appCompatActivity.findViewById(R.id.tv_introduce_welcome)).setText(R.string.introduce_welcome);
        ((TextView) appCompatActivity.findViewById(R.id.tv_charging_performance)).setText(R.string.charging_performance);
        ((TextView) appCompatActivity.findViewById(R.id.tv_battery_health_information)).setText(R.string.battery_health_information);
        ((TextView) appCompatActivity.findViewById(R.id.tv_battery_health_information_des)).setText(R.string.battery_health_information_des);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33. Below that nothing is
     * requested.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            BatteryActivity batteryActivity = this.activity;
            // Requests the permission only when it is not already granted, so a granted permission
            // never brings up a system prompt again.
            if (batteryActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                this.notificationLauncher.launch("android.permission.POST_NOTIFICATIONS");
                // Called right after the prompt is launched, as it is before the policy settings
                // screen opens in onPermissionResult.
                AppUtils.setAnalyticsEnabled(false);
            }
        }
    }

    /**
     * Re-reads all four grants from the system instead of trusting allGranted, and does nothing
     * unless every one holds.
     */
    public final void onAllPermissionsGranted() {
        BatteryActivity batteryActivity = this.activity;
        boolean canDrawOverlays = Settings.canDrawOverlays(batteryActivity);
        boolean hasPolicyAccess = AppUtils.hasNotificationPolicyAccess(batteryActivity);
        boolean hasNotificationPermission = AppUtils.hasNotificationPermission(batteryActivity);
        boolean canWrite = Settings.System.canWrite(batteryActivity);
        if (canDrawOverlays && hasPolicyAccess && hasNotificationPermission && canWrite) {
            // Hides the grant button and its description so the Lottie animation takes their
            // place. The animation's end callback (StateAnimListener kind 0) decides what shows
            // next.
            batteryActivity.findViewById(R.id.view_btn_grant).setVisibility(View.GONE);
            batteryActivity.findViewById(R.id.view_per_des).setVisibility(View.GONE);
            this.lottieView.setVisibility(View.VISIBLE);
            this.lottieView.addAnimatorListener(new StateAnimListener(this, 0));
            this.lottieView.playAnimation();
        }
    }

    /**
     * The package: data opens the write-settings screen for this app only.
     */
    public final void openWriteSettings() {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        Context context = this.activity;
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Needed for startActivity with this intent; the activity is not started for a result, so
        // no callback arrives when the user returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        // Half a second after the settings screen is started, a FlagSetterRunnable of kind 0 runs
        // on this thread's Looper through a new Handler.
        new Handler().postDelayed(new FlagSetterRunnable(this, 0), 500L);
    }

    /**
     * Gives the title style to headings and action labels (skip, grant, enable, later) and the
     * body style to descriptions, tips and welcome texts. Each id must resolve in the current
     * layout.
     */
    public final void applyTextStyles(TextStyler textStyler) {
        AppCompatActivity appCompatActivity = this.activity;
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_title_grant_permission));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_permission_1));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_permission_des_1));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_permission_2));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_permission_des_2));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_permission_3));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_permission_des_3));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_skip));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_grant_now));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_title_guide_new_feature_1));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_guide_new_feature_tip_1));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_guide_new_warning_1));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_enable_1));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_late_1));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_skip_1));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_title_guide_new_feature_2));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_guide_new_feature_tip_2));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_guide_new_warning_2));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_enable_2));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_late_2));
        textStyler.styleTitle((TextView) appCompatActivity.findViewById(R.id.tv_skip_2));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_introduce_welcome));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_charging_performance));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_charging_performance_des));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_battery_health_information));
        textStyler.styleBody((TextView) appCompatActivity.findViewById(R.id.tv_battery_health_information_des));
    }

    /**
     * Returns true while any step is still open. Example: all four grants held,
     * KEY_CHARGING_MONITOR_ENABLE true, KEY_SKIP_NEW_FEATURE_2 true gives allGranted, monitor and
     * history all true, so the result is false. If write settings were missing, allGranted would
     * be false and the result true.
     */
    public final boolean updatePermissionState() {
        BatteryActivity batteryActivity = this.activity;
        boolean canDrawOverlays = Settings.canDrawOverlays(batteryActivity);
        boolean hasPolicyAccess = AppUtils.hasNotificationPolicyAccess(batteryActivity);
        boolean hasNotificationPermission = AppUtils.hasNotificationPermission(batteryActivity);
        boolean canWrite = Settings.System.canWrite(batteryActivity);
        // Each row shows a verified tick when granted, otherwise its numbered counter drawable (1,
        // 2 or 3).
        this.overlayStatusIcon.setImageResource(canDrawOverlays ? R.drawable.ic_verified : R.drawable.ic_counter_1);
        // The second row stands for two grants and shows the tick only when policy access and
        // notification permission both hold.
        this.policyStatusIcon.setImageResource((hasPolicyAccess && hasNotificationPermission) ? R.drawable.ic_verified : R.drawable.ic_counter_2);
        this.writeStatusIcon.setImageResource(canWrite ? R.drawable.ic_verified : R.drawable.ic_counter_3);
        this.allGranted = hasPolicyAccess && canWrite && hasNotificationPermission && canDrawOverlays;
        AppDataBase appDataBase = this.preferences;
        // Skipping a feature counts as done, so a skipped panel is not offered again.
        this.chargingMonitorEnabled = appDataBase.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE") || appDataBase.getStaticBoolean("KEY_SKIP_NEW_FEATURE_1");
        this.chargingHistoryEnabled = appDataBase.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE") || appDataBase.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2");
        return !this.allGranted || !this.chargingMonitorEnabled || !this.chargingHistoryEnabled;
    }

    /**
     * Each call handles one pending request. A policy request moves through policy access, then
     * notification permission, then write settings, opening only the first one still missing.
     * Example: policy access granted but notifications denied leads to the notification prompt.
     * When all three hold, onAllPermissionsGranted runs. If both pending flags are set, only the
     * policy flag is consumed; the overlay flag waits for the next call.
     */
    public final void onPermissionResult() {
        if (this.policyRequestPending) {
            this.policyRequestPending = false;
            BatteryActivity batteryActivity = this.activity;
            boolean hasPolicyAccess = AppUtils.hasNotificationPolicyAccess(batteryActivity);
            boolean hasNotificationPermission = AppUtils.hasNotificationPermission(batteryActivity);
            boolean canWrite = Settings.System.canWrite(batteryActivity);
            if (!hasPolicyAccess) {
                this.policyLauncher.launch(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                AppUtils.setAnalyticsEnabled(false);
            } else if (!hasNotificationPermission) {
                requestNotificationPermission();
            } else if (!canWrite) {
                openWriteSettings();
            } else {
                onAllPermissionsGranted();
            }
        } else if (this.overlayRequestPending) {
            this.overlayRequestPending = false;
            onAllPermissionsGranted();
        }
        // Runs on every path, including when neither flag was set, so the status icons follow the
        // current grants. Its boolean result is not used here.
        updatePermissionState();
    }

    /**
     * Leaves the guide. The activity's rate-dialog flag copies adRequested, and chargingNotifier
     * is set to item 4. When adRequested is true or shouldUseDefaultLoader holds, navigation is
     * scheduled at once. Otherwise pendingAction is set and the interstitial is tried, with
     * TaskRouter kind 28 carrying the follow-up.
     */
    public final void loadAdIfNeeded() {
        BatteryActivity batteryActivity = this.activity;
        boolean requested = this.adRequested;
        batteryActivity.israteDialogEnabled = requested;
        BatteryUiControl batteryUiControl = batteryActivity.chargingNotifier;
        batteryUiControl.selectedItem = 4;
        if (requested || AppUtils.shouldUseDefaultLoader(batteryUiControl.activity)) {
            batteryUiControl.scheduleNavigation(true);
            return;
        }
        batteryUiControl.pendingAction = true;
        AdsManager.getInstance().tryShowInterstitial(new TaskRouter(batteryUiControl, 28));
    }

    /**
     * One Animation instance is shared by both views, so its AnimationEndListener kind 4 is
     * attached once. The first guide is animated only if it is not already VISIBLE (value 0),
     * which avoids replaying the slide on a panel already on screen.
     */
    public final void slideInGuide() {
        Animation slideIn = AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_left);
        slideIn.setAnimationListener(new AnimationEndListener(this, 4));
        if (this.firstGuideLayout.getVisibility() != 0) {
            this.firstGuideLayout.setVisibility(View.VISIBLE);
            this.firstGuideLayout.startAnimation(slideIn);
        }
        this.slideInPanel.setVisibility(View.VISIBLE);
        this.slideInPanel.startAnimation(slideIn);
    }

    /**
     * Returns true when no step is open and the guide is not needed, false after showing a panel.
     * Native ad loading and the first guide's visibility are handled before the panel choice.
     * Every panel is then hidden and its animation cleared, and exactly one step is shown: grants
     * first, then the monitor offer, then history. Example: all grants held but monitor neither
     * enabled nor skipped leads to the notify and policy panels sliding in.
     */
    public final boolean updateGuideVisibility(boolean adRequested) {
        this.adRequested = adRequested;
        if (adRequested) {
            loadNativeAd();
        }
        // The first guide is forced visible only on the ad path and when shouldUseDefaultLoader is
        // false; the feature branches below may hide it again.
        if (this.adRequested && !AppUtils.shouldUseDefaultLoader(this.activity)) {
            this.firstGuideLayout.setVisibility(View.VISIBLE);
        }
        if (updatePermissionState()) {
            this.guideShown = false;
            AppUtils.setAnalyticsEnabled(false);
            Animation slideInLeft = AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_left);
            this.overlayPanel.setVisibility(View.GONE);
            this.notifyPanel.setVisibility(View.GONE);
            this.policyPanel.setVisibility(View.GONE);
            this.historyPanel.setVisibility(View.GONE);
            this.historyButtonPanel.setVisibility(View.GONE);
            this.slideInPanel.setVisibility(View.GONE);
            // Clears leftover slide animations so a panel hidden above does not keep drawing from
            // an earlier run.
            this.grantContainer.clearAnimation();
            this.overlayPanel.clearAnimation();
            if (!this.allGranted) {
                this.grantContainer.setVisibility(View.VISIBLE);
                this.overlayPanel.setVisibility(View.VISIBLE);
                this.overlayPanel.startAnimation(slideInLeft);
            } else if (!this.chargingMonitorEnabled) {
                this.firstGuideLayout.setVisibility(View.GONE);
                this.grantContainer.setVisibility(View.VISIBLE);
                this.notifyPanel.setVisibility(View.VISIBLE);
                this.policyPanel.setVisibility(View.VISIBLE);
                this.policyPanel.startAnimation(slideInLeft);
            } else {
                this.firstGuideLayout.setVisibility(View.GONE);
                this.grantContainer.setVisibility(View.VISIBLE);
                this.historyPanel.setVisibility(View.VISIBLE);
                this.historyButtonPanel.setVisibility(View.VISIBLE);
                this.historyButtonPanel.startAnimation(slideInLeft);
            }
            return false;
        }
        return true;
    }

    /**
     * Loads nothing when updatePermissionState reports no open step.
     */
    public final void loadNativeAd() {
        if (!updatePermissionState()) {
            return;
        }
        // Native slot 2 is loaded into card_native_ad_2, and PermissionResultHandler kind 0
        // receives the result. The remote margin is a long cast to int, so only its low 32 bits
        // are passed.
        AdsManager.getInstance().loadNativeAd(2, this.activity, "GuiView", this.activity.getString(R.string.start_app), new PermissionResultHandler(this, 0), this.activity.findViewById(R.id.card_native_ad_2), (int) RemoteConfig.getInstance().getLong("margin_native_distance"), null);
    }

    /**
     * In landscape the first guide sits at the parent's end and is as wide as the display's
     * heightPixels, or 0 width when shouldUseDefaultLoader holds. On a 1080 x 2340 screen turned
     * sideways that is 1080 px. In portrait it spans the width at the bottom. The second guide
     * sits start-of or above the first. The opposite rule is removed each time so a rotation never
     * leaves both applied. Any exception is swallowed, and parameters set before it stay in place.
     */
    public final void relayoutGuidePanels() {
        BatteryActivity batteryActivity = this.activity;
        try {
            boolean useDefaultLoader = AppUtils.shouldUseDefaultLoader(batteryActivity);
            int orientation = batteryActivity.getResources().getConfiguration().orientation;
            boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            batteryActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int guideWidth = displayMetrics.heightPixels;
            // The cast needs a RelativeLayout parent. A different parent throws
            // ClassCastException, which the catch below swallows, leaving the layout unchanged.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.firstGuideLayout.getLayoutParams();
            if (landscape) {
                if (useDefaultLoader) {
                    guideWidth = 0;
                }
                layoutParams.width = guideWidth;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            // Assigning the edited params back makes the view lay itself out again with the new
            // size and rules.
            this.firstGuideLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.secondGuideLayout.getLayoutParams();
            layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            if (landscape) {
                layoutParams2.removeRule(RelativeLayout.ABOVE);
                layoutParams2.addRule(RelativeLayout.START_OF, this.firstGuideLayout.getId());
            } else {
                layoutParams2.removeRule(RelativeLayout.START_OF);
                layoutParams2.addRule(RelativeLayout.ABOVE, this.firstGuideLayout.getId());
            }
            this.secondGuideLayout.setLayoutParams(layoutParams2);
        } catch (Exception e) {
        }
    }

    /**
     * Logs the call, then returns without starting anything when the intent is null, otherwise
     * starts it on the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
