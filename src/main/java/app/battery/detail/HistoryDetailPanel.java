/*
 * Collects the views of the battery-history detail section and gives their text a consistent look.
 * The constructor looks up every view once from the activity's current layout and stores it in a
 * final field for other code to fill. It then hides the sub-information view and passes each text
 * view to the TextStyler as either a value or a label. Caption views that nothing else needs are
 * looked up, cast and styled inline without being kept. lastRefreshTime is the only state that can
 * change after construction.
 */
package app.battery.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.util.TextStyler;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.RoundCornerProgressBar;

// Binds the views of the battery-history detail panel and applies their text styles.
public final class HistoryDetailPanel {
    /**
     * Owning screen. Every lookup in the constructor goes through it, so its content view must
     * already be set.
     */
    public final ActivityBatteryHistory activity;
    /**
     * Outer container of the detail section. It is set to GONE at construction and is the view
     * whose animation HistoryAnimListener clears.
     */
    public final View subInfoView;
    /**
     * Plain container views, stored but not styled.
     */
    public final View chargeStatusView;
    public final View chargerTypeView;
    /**
     * Scroll container of the detail content; it is not styled here.
     */
    public final NestedScrollView scrollView;
    public final TextView typeView;
    public final TextView chargingTimeView;
    public final TextView chargingStatusView;
    /**
     * The status and mode icons are image views, so the TextStyler pass leaves them out.
     */
    public final ImageView statusIcon;
    public final TextView chargingModeView;
    public final ImageView modeIcon;
    public final TextView levelStartView;
    public final TextView levelEndView;
    public final TextView timeStartView;
    public final TextView timeEndView;
    /**
     * Rounded progress bar from the project's view package; it is stored but not configured in
     * this class.
     */
    public final RoundCornerProgressBar timeProgressBar;
    public final TextView fullTimeView;
    public final TextView overTimeView;
    /**
     * Container for the charged rows; the container itself is not styled.
     */
    public final View chargingSubInfoView;
    public final TextView chargedTimeValueView;
    public final TextView chargedTimeView;
    public final TextView chargedView;
    public final TextView chargedValueView;
    public final TextView chargedCapacityView;
    public final TextView chargedRateView;
    public final TextView chargedRateValueView;
    public final TextView chargedCapacityRateView;
    public final ImageView chargedIcon;
    public final TextView screenOnTimeView;
    public final TextView screenOnChargedView;
    public final TextView screenOnPercentView;
    public final TextView screenOnCapacityView;
    public final TextView screenOnRateView;
    public final TextView screenOnRatePercentView;
    public final TextView screenOnRateCapacityView;
    /**
     * Container of the deep-sleep and held-awake rows; all four of its stored text views get the
     * label style.
     */
    public final View deepSleepView;
    public final TextView deepSleepTimeView;
    public final TextView deepSleepUseView;
    public final TextView heldAwakeTimeView;
    public final TextView heldAwakeUseView;
    public final TextView screenOffTimeView;
    public final TextView screenOffChargedView;
    public final TextView screenOffPercentView;
    public final TextView screenOffCapacityView;
    public final TextView screenOffRateView;
    public final TextView screenOffRatePercentView;
    public final TextView screenOffRateCapacityView;

    /**
     * Only non-final field, starting at 0. This class never changes it, so its value is set by
     * whoever holds the panel.
     */
    public long lastRefreshTime = 0;

    /**
     * Each findViewById returns null when the id is absent from the current layout, so the
     * activity must have called setContentView first. Otherwise the setVisibility call below
     * throws a NullPointerException, and a missing later id fails only when that view is styled or
     * used.
     */
    public HistoryDetailPanel(ActivityBatteryHistory activity, TextStyler textStyler) {
        this.activity = activity;
        this.subInfoView = activity.findViewById(R.id.sub_view_history_information);
        // Hidden from the start, so the detail section stays out of the layout until other code
        // makes it visible.
        this.subInfoView.setVisibility(View.GONE);
        this.chargeStatusView = activity.findViewById(R.id.view_history_charge_status);
        this.chargerTypeView = activity.findViewById(R.id.view_history_charger_type);
        this.scrollView = activity.findViewById(R.id.nested_scroll_view_information);
        this.typeView = activity.findViewById(R.id.tv_history_type);
        this.chargingTimeView = activity.findViewById(R.id.tv_history_charging_time);
        this.chargingStatusView = activity.findViewById(R.id.tv_history_charging_status);
        this.statusIcon = activity.findViewById(R.id.img_history_charging_status);
        this.chargingModeView = activity.findViewById(R.id.tv_history_charging_mode);
        this.modeIcon = activity.findViewById(R.id.img_history_charging_mode);
        this.levelStartView = activity.findViewById(R.id.tv_history_level_start);
        this.levelEndView = activity.findViewById(R.id.tv_history_level_end);
        this.timeStartView = activity.findViewById(R.id.tv_history_charging_time_start);
        this.timeEndView = activity.findViewById(R.id.tv_history_charging_time_end);
        this.timeProgressBar = activity.findViewById(R.id.prg_history_charging_time);
        this.fullTimeView = activity.findViewById(R.id.tv_full_charging_time_value);
        this.overTimeView = activity.findViewById(R.id.tv_overcharged_charging_time_value);
        this.chargingSubInfoView = activity.findViewById(R.id.view_history_charging_sub_info);
        this.chargedTimeValueView = activity.findViewById(R.id.tv_history_charged_time_value);
        this.chargedTimeView = activity.findViewById(R.id.tv_history_charged_time);
        this.chargedView = activity.findViewById(R.id.tv_history_charged);
        this.chargedValueView = activity.findViewById(R.id.tv_history_charged_value);
        this.chargedCapacityView = activity.findViewById(R.id.tv_history_charged_capacity);
        this.chargedRateView = activity.findViewById(R.id.tv_history_charged_rate);
        this.chargedRateValueView = activity.findViewById(R.id.tv_history_charged_rate_value);
        this.chargedCapacityRateView = activity.findViewById(R.id.tv_history_charged_capacity_rate);
        this.chargedIcon = activity.findViewById(R.id.img_history_charged);
        this.screenOnTimeView = activity.findViewById(R.id.tv_history_screen_on_time);
        this.screenOnChargedView = activity.findViewById(R.id.tv_history_screen_on_charged);
        this.screenOnPercentView = activity.findViewById(R.id.tv_history_screen_on_percent);
        this.screenOnCapacityView = activity.findViewById(R.id.tv_history_screen_on_capacity);
        this.screenOnRateView = activity.findViewById(R.id.tv_history_screen_on_rate);
        this.screenOnRatePercentView = activity.findViewById(R.id.tv_history_screen_on_rate_percent);
        this.screenOnRateCapacityView = activity.findViewById(R.id.tv_history_screen_on_rate_capacity);
        this.deepSleepView = activity.findViewById(R.id.view_deep_sleep_info);
        this.deepSleepTimeView = activity.findViewById(R.id.tv_info_deep_sleep_time);
        this.deepSleepUseView = activity.findViewById(R.id.tv_info_deep_sleep_use);
        this.heldAwakeTimeView = activity.findViewById(R.id.tv_info_held_awake_time);
        this.heldAwakeUseView = activity.findViewById(R.id.tv_info_held_awake_use_info);
        this.screenOffTimeView = activity.findViewById(R.id.tv_history_screen_off_time);
        this.screenOffChargedView = activity.findViewById(R.id.tv_history_screen_off_charged);
        this.screenOffPercentView = activity.findViewById(R.id.tv_history_screen_off_percent);
        this.screenOffCapacityView = activity.findViewById(R.id.tv_history_screen_off_capacity);
        this.screenOffRateView = activity.findViewById(R.id.tv_history_screen_off_rate);
        this.screenOffRatePercentView = activity.findViewById(R.id.tv_history_screen_off_rate_percent);
        this.screenOffRateCapacityView = activity.findViewById(R.id.tv_history_screen_off_rate_capacity);

        // Apply value and label text styles.
        textStyler.styleValue(typeView);
        textStyler.styleLabel(chargingTimeView);
        textStyler.styleValue(chargingStatusView);
        // Title views are fetched and cast on the spot because they are styled once and never
        // stored. A layout view that is not a TextView would throw ClassCastException here.
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_history_charging_status_title));
        textStyler.styleValue(chargingModeView);
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_history_charging_mode_title));
        textStyler.styleValue(levelStartView);
        textStyler.styleValue(levelEndView);
        textStyler.styleValue(timeStartView);
        textStyler.styleValue(timeEndView);
        // The captions for the full and overcharged times get the label style; their value views
        // below get the value style.
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_full_charging_time));
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_overcharged_charging_time));
        textStyler.styleValue(fullTimeView);
        textStyler.styleValue(overTimeView);
        // Charged rows: time, amount and capacity values, then the rate values, each with its
        // caption styled as a label.
        textStyler.styleValue(chargedTimeValueView);
        textStyler.styleLabel(chargedTimeView);
        textStyler.styleValue(chargedValueView);
        textStyler.styleValue(chargedCapacityView);
        textStyler.styleLabel(chargedView);
        textStyler.styleValue(chargedRateValueView);
        textStyler.styleValue(chargedCapacityRateView);
        textStyler.styleLabel(chargedRateView);
        // The screen-on block follows the same value/label split as the charged rows; its title is
        // not stored as a field.
        textStyler.styleValue(screenOnTimeView);
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_history_screen_on));
        textStyler.styleValue(screenOnPercentView);
        textStyler.styleValue(screenOnCapacityView);
        textStyler.styleLabel(screenOnChargedView);
        textStyler.styleValue(screenOnRatePercentView);
        textStyler.styleValue(screenOnRateCapacityView);
        textStyler.styleLabel(screenOnRateView);
        // The screen-off block mirrors screen-on. Its charged and rate captions are styled through
        // fresh lookups of the same ids used for screenOffChargedView and screenOffRateView.
        textStyler.styleValue(screenOffTimeView);
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_history_screen_off));
        textStyler.styleValue(screenOffPercentView);
        textStyler.styleValue(screenOffCapacityView);
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_history_screen_off_charged));
        textStyler.styleValue(screenOffRatePercentView);
        textStyler.styleValue(screenOffRateCapacityView);
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_history_screen_off_rate));
        // Every text view in the deep-sleep and held-awake block, including the two titles below,
        // gets the label style and none gets the value style.
        textStyler.styleLabel(deepSleepTimeView);
        textStyler.styleLabel(deepSleepUseView);
        textStyler.styleLabel(heldAwakeTimeView);
        textStyler.styleLabel(heldAwakeUseView);
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_info_deep_sleep));
        textStyler.styleLabel((TextView) activity.findViewById(R.id.tv_info_held_awake));
    }
}
