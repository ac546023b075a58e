/*
 * Drives a slide-up information panel that shows either one value with a description or a
 * breakdown of charge-session counts. The constructor binds the views, hides the panel and styles
 * its text. showDetail and showChargeCounts fill in content and both finish in showPanel, which
 * scrolls to the top, slides the panel in and may request a native ad. hideInfo slides the panel
 * out and, when batteryMonitor is set, tells the monitor activity first. PanelAnimListener clears
 * each animation when it ends.
 */
package app.battery.detail;

import app.util.AppUtils;
import app.util.TextStyler;

import app.batteryinfo.BatteryMonitorCallback;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import ads2.AdsManager;
import config.RemoteConfig;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;

import java.util.Locale;

public final class InfoPanel {
    public final AppCompatActivity activity;
    public final TextStyler textStyler;
    /**
     * Time in milliseconds of the last native ad request from showPanel. Starting at 0 lets the
     * first show request an ad, because the elapsed time then equals the current clock.
     */
    public long lastAdTime = 0;
    public final View panelView;
    public final NestedScrollView scrollView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView descView;
    /**
     * Holds the normal, healthy, overcharged and held-awake rows; it is visible only in the
     * session-count layout.
     */
    public final View countInfoView;
    public final TextView normalLabel;
    public final TextView normalValue;
    public final TextView normalDesc;
    public final TextView healthyLabel;
    public final TextView healthyValue;
    public final TextView healthyDesc;
    public final TextView overLabel;
    public final TextView overValue;
    public final TextView overDesc;
    public final TextView awakeInfo;
    public final TextView awakeValue;
    public final TextView awakeDesc;

    /**
     * Optional link to the monitor screen; hideInfo skips the notification while it is null.
     */
    public BatteryMonitorCallback batteryMonitor;

    public InfoPanel(AppCompatActivity activity, TextStyler textStyler) {
        this.activity = activity;
        this.textStyler = textStyler;
        this.panelView = activity.findViewById(R.id.view_history_information);
        this.panelView.setVisibility(View.GONE);
        this.scrollView = activity.findViewById(R.id.nested_scroll_view_item_information);
        activity.findViewById(R.id.btn_close_history_information).setOnClickListener(
                new com.applovin.mediation.nativeAds.SharedClickListener(this, 6)
        );
        this.iconView = activity.findViewById(R.id.img_history_information_icon);
        this.titleView = activity.findViewById(R.id.tv_history_information_title);
        this.valueView = activity.findViewById(R.id.tv_history_information_value);
        this.descView = activity.findViewById(R.id.tv_history_information_des);
        this.countInfoView = activity.findViewById(R.id.view_charger_count_info);
        this.normalLabel = activity.findViewById(R.id.tv_charged_normal);
        this.normalValue = activity.findViewById(R.id.tv_charged_normal_value);
        this.normalDesc = activity.findViewById(R.id.tv_charged_normal_value_des);
        this.healthyLabel = activity.findViewById(R.id.tv_charged_healthy);
        this.healthyValue = activity.findViewById(R.id.tv_charged_healthy_value);
        this.healthyDesc = activity.findViewById(R.id.tv_charged_healthy_value_des);
        this.overLabel = activity.findViewById(R.id.tv_charged_over);
        this.overValue = activity.findViewById(R.id.tv_charged_over_value);
        this.overDesc = activity.findViewById(R.id.tv_charged_over_value_des);
        this.awakeInfo = activity.findViewById(R.id.tv_held_awake_info);
        this.awakeValue = activity.findViewById(R.id.tv_held_awake_info_value);
        this.awakeDesc = activity.findViewById(R.id.tv_held_awake_info_des);
        // Runs last because it reads the text view fields assigned above.
        applyTextStyles();
    }

    /**
     * Returns true only when the panel was VISIBLE and has now been hidden, so a caller can tell
     * whether this call closed anything. GONE or INVISIBLE returns false with no side effects.
     */
    public final boolean hideInfo() {
        if (panelView.getVisibility() != View.VISIBLE) {
            return false;
        }
        BatteryMonitorCallback callback = batteryMonitor;
        if (callback != null) {
            BatteryMonitorActivity monitorActivity = callback.activity;
            // The monitor activity's step and panel state are updated before the slide-out starts.
            monitorActivity.currentStep = 12;
            monitorActivity.updateInfoPanel(false);
        }
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
        // Mode 1 marks the slide-out; its listener clears the animation from panelView when done.
        anim.setAnimationListener(new PanelAnimListener(this, 1));
        panelView.setVisibility(View.GONE);
        panelView.startAnimation(anim);
        return true;
    }

    public final void applyTextStyles() {
        textStyler.styleLabel(titleView);
        textStyler.styleValue(valueView);
        textStyler.styleLabel(descView);
        textStyler.styleLabel(normalLabel);
        textStyler.styleValue(normalValue);
        textStyler.styleLabel(normalDesc);
        textStyler.styleLabel(healthyLabel);
        textStyler.styleValue(healthyValue);
        textStyler.styleLabel(healthyDesc);
        textStyler.styleLabel(overLabel);
        textStyler.styleValue(overValue);
        textStyler.styleLabel(overDesc);
        textStyler.styleLabel(awakeInfo);
        textStyler.styleValue(awakeValue);
        textStyler.styleLabel(awakeDesc);
    }

    /**
     * iconRes, titleRes and descRes are resource ids, while valueColor is a resolved color value
     * passed straight to setTextColor.
     */
    public final void showDetail(String valueText, int iconRes, int titleRes, int valueColor, int descRes) {
        // Hides the count rows that an earlier showChargeCounts may have left visible.
        countInfoView.setVisibility(View.GONE);
        iconView.setImageResource(iconRes);
        titleView.setText(titleRes);
        this.valueView.setText(valueText);
        this.valueView.setTextColor(valueColor);
        descView.setText(descRes);
        showPanel();
    }

    /**
     * The slide-in always plays. The ad step is skipped when the time since lastAdTime is within
     * time_reload_native seconds or when AppUtils.shouldUseDefaultLoader reports true. For
     * example, with 30 seconds, a show 20000 ms after the last request returns early, while one
     * 60000 ms after loads an ad.
     */
    public final void showPanel() {
        // Resets the scroll so the new content is seen from its top.
        scrollView.smoothScrollTo(0, 0);
        AppCompatActivity activity = this.activity;
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_from_bottom);
        anim.setAnimationListener(new PanelAnimListener(this, 0));
        panelView.setVisibility(View.VISIBLE);
        panelView.startAnimation(anim);
        long now = System.currentTimeMillis();
        if (now - lastAdTime <= RemoteConfig.getInstance().getLong("time_reload_native") * 1000L) {
            return;
        }
        if (AppUtils.shouldUseDefaultLoader(activity)) {
            return;
        }
        // Stamped only when a load is actually requested, so skipped shows do not restart the
        // interval.
        lastAdTime = System.currentTimeMillis();
        AdsManager mgr = AdsManager.getInstance();
        mgr.loadNativeAd(3, activity, "SubViewInfoDetail", null, null, activity.findViewById(R.id.card_native_ad_3), 0, null);
    }

    /**
     * The headline value is the sum of the three counts; for example, 4 normal, 10 healthy and 2
     * overcharged give 16. Each count also gets its own row, label and color. Numbers are
     * formatted with the default locale, so the digits follow that locale.
     */
    public final void showChargeCounts(int normalCount, int healthyCount, int overCount) {
        countInfoView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_charger);
        titleView.setText(R.string.session_count);

        TextView total = this.valueView;
        total.setText(String.format(Locale.getDefault(), "%d",
                normalCount + healthyCount + overCount));

        AppCompatActivity activity = this.activity;
        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_green, total);
        descView.setText(R.string.session_count_description);

        TextView normal = this.normalValue;
        normal.setText(String.format(Locale.getDefault(), "%d", normalCount));
        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_battery_charge_normal, normal);

        // Labels are the localized record names with a colon appended.
        this.normalLabel.setText(activity.getString(R.string.charge_record_normal) + ":");
        this.normalDesc.setText(R.string.state_normal_description);

        TextView healthy = this.healthyValue;
        healthy.setText(String.format(Locale.getDefault(), "%d", healthyCount));
        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_green, healthy);

        this.healthyLabel.setText(activity.getString(R.string.charge_record_healthy) + ":");
        this.healthyDesc.setText(R.string.state_healthy_description);

        TextView over = this.overValue;
        over.setText(String.format(Locale.getDefault(), "%d", overCount));
        com.mbridge.msdk.dycreator.baseview.a_2.setTextColor(activity, R.color.color_battery_charge_over, over);

        this.overLabel.setText(activity.getString(R.string.charge_record_overcharged) + ":");
        this.overDesc.setText(R.string.state_overcharged_description);

        // The held-awake row is blanked so text from an earlier use of the panel does not remain
        // beside the counts.
        this.awakeInfo.setText("");
        this.awakeValue.setText("");
        this.awakeDesc.setText("");
        showPanel();
    }

    /**
     * Changes only the headline value and its color, leaving visibility and the other rows as they
     * are. Note that the color argument comes first.
     */
    public final void setValueText(int color, String valueText) {
        this.valueView.setText(valueText);
        this.valueView.setTextColor(color);
    }
}
