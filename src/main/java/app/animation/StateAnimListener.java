/*
 * One Animator listener class serves several unrelated screens. The kind passed to the constructor
 * picks both the type target is cast to and what each callback does. Only onAnimationEnd and
 * onAnimationStart do any work. At the end, kind 0 moves the permission guide forward, 1 shows the
 * app-open ad from the splash screen, 2 builds the battery monitor screen once, 3 posts a deferred
 * action, and any other kind fades out ChargingSettings views. At the start, kind 2 fades in the
 * scanning text. A kind paired with a target of another type fails with ClassCastException when
 * the callback runs.
 */
package app.animation;

import android.animation.Animator;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;

import ads2.AdOpenManager;
import ads2.AppOpenAdManager;
import ads2.DeferredActionRunner;
import app.batteryinfo.ActivityHolder;
import app.batteryinfo.BatteryInfoDetailPanel;
import app.batteryinfo.BatteryMonitorCallback;
import app.battery.detail.InfoPanel;
import app.battery2.AppDataBase;
import app.misc.TaggedHolder;
import app.dialogs.DialogHelper;
import app.results.ChargingSettings;
import app.results.ResultsPanel;

import velsaren.batteryalarm.batterymonitor.batteryhealth.MyApplication;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.SplashScreenActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;

public final class StateAnimListener implements Animator.AnimatorListener {
    // Selects which owner (and which behaviour) this listener serves.
    public final int kind;
    /**
     * Cast in each callback to the type its kind expects: PermissionGuidePanel,
     * SplashScreenActivity, BatteryMonitorActivity, ActivityHolder, or ChargingSettings for any
     * other kind.
     */
    public final Object target;

    /**
     * Does not check that the kind and the object type match; a mismatch only shows up when an
     * animation callback runs.
     */
    public StateAnimListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void onWriteChanged(Animator animator) {
    }

    private final void onPanelHidden(Animator animator) {
    }

    private final void onPanelShown(Animator animator) {
    }

    private final void onOverlayChanged(Animator animator) {
    }

    private final void onPolicyChanged(Animator animator) {
    }

    private final void onNotifyChanged(Animator animator) {
    }

    private final void onGuideClosed(Animator animator) {
    }

    private final void onGuideOpened(Animator animator) {
    }

    private final void onIconUpdated(Animator animator) {
    }

    private final void onAdLoaded(Animator animator) {
    }

    private final void onAdClosed(Animator animator) {
    }

    private final void onAdFailed(Animator animator) {
    }

    private final void onAdClicked(Animator animator) {
    }

    private final void onAdImpression(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Returns without doing anything for every kind.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Passed unchanged as the last ResultsPanel constructor argument in kind 2.
        int resultsPanelType = 1;
        Object obj = this.target;
        switch (this.kind) {
            // Runs when the all-granted Lottie animation ends. The two feature flags are
            // recomputed with the same rule as updatePermissionState, so the choice below uses the
            // stored values at that moment.
            case 0:
                PermissionGuidePanel permissionGuidePanel = (PermissionGuidePanel) obj;
                boolean monitorEnabled = permissionGuidePanel.preferences.getStaticBoolean("KEY_CHARGING_MONITOR_ENABLE");
                AppDataBase appDataBase = permissionGuidePanel.preferences;
                permissionGuidePanel.chargingMonitorEnabled = monitorEnabled || appDataBase.getStaticBoolean("KEY_SKIP_NEW_FEATURE_1");
                permissionGuidePanel.chargingHistoryEnabled = appDataBase.getStaticBoolean("KEY_SHOW_CHARGING_HISTORY_ENABLE") || appDataBase.getStaticBoolean("KEY_SKIP_NEW_FEATURE_2");
                Animation slideOut = AnimationUtils.loadAnimation(permissionGuidePanel.activity, R.anim.anim_slide_out_right);
                slideOut.setAnimationListener(new AnimationEndListener2(this, 0));
                // Setting GONE before starting the slide-out still lets the animation play,
                // because a ViewGroup draws a child that has a running Animation. The panel stays
                // hidden afterwards, and AnimationEndListener2 kind 0 handles the end.
                permissionGuidePanel.overlayPanel.setVisibility(View.GONE);
                permissionGuidePanel.overlayPanel.startAnimation(slideOut);
                // Shows a feature panel only when one is still open and no ad was requested. The
                // monitor offer comes first. Example: monitor enabled, history neither enabled nor
                // skipped, adRequested false leads to the history panels.
                if ((!permissionGuidePanel.chargingMonitorEnabled || !permissionGuidePanel.chargingHistoryEnabled) && !permissionGuidePanel.adRequested) {
                    permissionGuidePanel.firstGuideLayout.setVisibility(View.GONE);
                    if (permissionGuidePanel.chargingMonitorEnabled) {
                        permissionGuidePanel.historyPanel.setVisibility(View.VISIBLE);
                        permissionGuidePanel.historyButtonPanel.setVisibility(View.VISIBLE);
                        permissionGuidePanel.historyButtonPanel.startAnimation(AnimationUtils.loadAnimation(permissionGuidePanel.activity, R.anim.slide_in_left));
                        return;
                    } else {
                        permissionGuidePanel.notifyPanel.setVisibility(View.VISIBLE);
                        permissionGuidePanel.policyPanel.setVisibility(View.VISIBLE);
                        permissionGuidePanel.policyPanel.startAnimation(AnimationUtils.loadAnimation(permissionGuidePanel.activity, R.anim.slide_in_left));
                        return;
                    }
                }
                // Reached when both features are done or an ad was requested: the ad path leaves
                // the guide, otherwise the guide slides in.
                if (permissionGuidePanel.adRequested) {
                    permissionGuidePanel.loadAdIfNeeded();
                    return;
                } else {
                    permissionGuidePanel.slideInGuide();
                    return;
                }
            // Asks the application's app-open manager to show an ad, with TaggedHolder kind 23 as
            // the callback. When no manager exists, that same callback's onFailure2 is called at
            // once.
            case 1:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) obj;
                MyApplication myApplication = MyApplication.instance;
                TaggedHolder onCloseShowAdCallback = new TaggedHolder(splashScreenActivity, 23);
                AdOpenManager adOpenManager = myApplication.adManager;
                Log.i("anh.dt", "AdOpenManager showAdIfAvailable: appOpenManager = " + adOpenManager.appOpenManager);
                AppOpenAdManager appOpenAdManager = adOpenManager.appOpenManager;
                if (appOpenAdManager != null) {
                    appOpenAdManager.requestShow(onCloseShowAdCallback, true);
                    return;
                } else {
                    onCloseShowAdCallback.onFailure2();
                    return;
                }
            // Builds the monitor screen only on the first end: a non-null labelHandler marks setup
            // as done, so later ends return without rebuilding helpers or charts.
            case 2:
                BatteryMonitorActivity batteryMonitorActivity = (BatteryMonitorActivity) obj;
                if (batteryMonitorActivity.labelHandler == null) {
                    batteryMonitorActivity.labelHandler = new Handler();
                    // ongoingRunnable first runs 300 ms later, on the Looper of the thread running
                    // this callback.
                    batteryMonitorActivity.labelHandler.postDelayed(batteryMonitorActivity.ongoingRunnable, 300);
                    batteryMonitorActivity.isResumeRefresh = true;
                    batteryMonitorActivity.navigator = new DialogHelper(batteryMonitorActivity, batteryMonitorActivity.fontHelper);
                    batteryMonitorActivity.animationHelper = new ResultsPanel(batteryMonitorActivity, batteryMonitorActivity.dbHelper, batteryMonitorActivity.fontHelper, resultsPanelType);
                    // ResultsPanel and InfoPanel each get their own BatteryMonitorCallback bound
                    // to this activity.
                    batteryMonitorActivity.animationHelper.resultsCallback = new BatteryMonitorCallback(batteryMonitorActivity);
                    batteryMonitorActivity.contentController = new BatteryInfoDetailPanel(batteryMonitorActivity, batteryMonitorActivity.fontHelper);
                    batteryMonitorActivity.infoPanel = new InfoPanel(batteryMonitorActivity, batteryMonitorActivity.fontHelper);
                    batteryMonitorActivity.infoPanel.batteryMonitor = new BatteryMonitorCallback(batteryMonitorActivity);
                    batteryMonitorActivity.temperatureChart = (LineChart) batteryMonitorActivity.findViewById(R.id.real_time_temp_chart);
                    batteryMonitorActivity.temperatureMaxText = (TextView) batteryMonitorActivity.findViewById(R.id.tv_temp_max);
                    batteryMonitorActivity.temperatureMinText = (TextView) batteryMonitorActivity.findViewById(R.id.tv_temp_min);
                    batteryMonitorActivity.fontHelper.styleBody(batteryMonitorActivity.temperatureMaxText);
                    batteryMonitorActivity.fontHelper.styleBody(batteryMonitorActivity.temperatureMinText);
                    // Temperature chart: zero viewport offsets draw to the view edges. There is no
                    // description, no X labels or grid, a gridded and labelled left axis, no right
                    // axis or legend, and touch is off.
                    batteryMonitorActivity.temperatureChart.setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f);
                    batteryMonitorActivity.temperatureChart.setDescription(null);
                    batteryMonitorActivity.temperatureChart.getXAxis().setDrawLabels(false);
                    batteryMonitorActivity.temperatureChart.getXAxis().setDrawGridLines(false);
                    batteryMonitorActivity.temperatureChart.getAxisLeft().setDrawGridLines(true);
                    batteryMonitorActivity.temperatureChart.getAxisLeft().setDrawLabels(true);
                    batteryMonitorActivity.temperatureChart.getAxisRight().setEnabled(false);
                    batteryMonitorActivity.temperatureChart.getLegend().setEnabled(false);
                    batteryMonitorActivity.temperatureChart.setDrawGridBackground(false);
                    batteryMonitorActivity.temperatureChart.setTouchEnabled(false);
                    batteryMonitorActivity.temperatureChart.setNoDataText(batteryMonitorActivity.getString(R.string.no_chart_data_available));
                    // At most 30 X units are visible at once.
                    batteryMonitorActivity.temperatureChart.setVisibleXRangeMaximum(30.0f);
                    XAxis xAxis = batteryMonitorActivity.temperatureChart.getXAxis();
                    // The X axis sits at the bottom, with line and text both in axis_line_color.
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawLabels(false);
                    xAxis.setDrawGridLines(false);
                    xAxis.setAxisLineColor(ContextCompat.getColor(batteryMonitorActivity, R.color.axis_line_color));
                    xAxis.setTextColor(ContextCompat.getColor(batteryMonitorActivity, R.color.axis_line_color));
                    // Voltage chart, set up exactly like the temperature chart.
                    batteryMonitorActivity.voltageChart = (LineChart) batteryMonitorActivity.findViewById(R.id.real_time_volt_chart);
                    batteryMonitorActivity.voltageMaxText = (TextView) batteryMonitorActivity.findViewById(R.id.tv_volt_max);
                    batteryMonitorActivity.voltageMinText = (TextView) batteryMonitorActivity.findViewById(R.id.tv_volt_min);
                    batteryMonitorActivity.fontHelper.styleBody(batteryMonitorActivity.voltageMaxText);
                    batteryMonitorActivity.fontHelper.styleBody(batteryMonitorActivity.voltageMinText);
                    batteryMonitorActivity.voltageChart.setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f);
                    batteryMonitorActivity.voltageChart.setDescription(null);
                    batteryMonitorActivity.voltageChart.getXAxis().setDrawLabels(false);
                    batteryMonitorActivity.voltageChart.getXAxis().setDrawGridLines(false);
                    batteryMonitorActivity.voltageChart.getAxisLeft().setDrawGridLines(true);
                    batteryMonitorActivity.voltageChart.getAxisLeft().setDrawLabels(true);
                    batteryMonitorActivity.voltageChart.getAxisRight().setEnabled(false);
                    batteryMonitorActivity.voltageChart.getLegend().setEnabled(false);
                    batteryMonitorActivity.voltageChart.setDrawGridBackground(false);
                    batteryMonitorActivity.voltageChart.setTouchEnabled(false);
                    batteryMonitorActivity.voltageChart.setNoDataText(batteryMonitorActivity.getString(R.string.no_chart_data_available));
                    batteryMonitorActivity.voltageChart.setVisibleXRangeMaximum(30.0f);
                    XAxis xAxis2 = batteryMonitorActivity.voltageChart.getXAxis();
                    xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis2.setDrawLabels(false);
                    xAxis2.setDrawGridLines(false);
                    xAxis2.setAxisLineColor(ContextCompat.getColor(batteryMonitorActivity, R.color.axis_line_color));
                    xAxis2.setTextColor(ContextCompat.getColor(batteryMonitorActivity, R.color.axis_line_color));
                    // Average-current chart, set up the same way as the other two.
                    batteryMonitorActivity.currentChart = (LineChart) batteryMonitorActivity.findViewById(R.id.real_time_current_average_chart);
                    batteryMonitorActivity.currentMaxLabel = (TextView) batteryMonitorActivity.findViewById(R.id.tv_current_average_max);
                    batteryMonitorActivity.currentMinLabel = (TextView) batteryMonitorActivity.findViewById(R.id.tv_current_average_min);
                    batteryMonitorActivity.fontHelper.styleBody(batteryMonitorActivity.currentMaxLabel);
                    batteryMonitorActivity.fontHelper.styleBody(batteryMonitorActivity.currentMinLabel);
                    batteryMonitorActivity.currentChart.setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f);
                    batteryMonitorActivity.currentChart.setDescription(null);
                    batteryMonitorActivity.currentChart.getXAxis().setDrawLabels(false);
                    batteryMonitorActivity.currentChart.getXAxis().setDrawGridLines(false);
                    batteryMonitorActivity.currentChart.getAxisLeft().setDrawGridLines(true);
                    batteryMonitorActivity.currentChart.getAxisLeft().setDrawLabels(true);
                    batteryMonitorActivity.currentChart.getAxisRight().setEnabled(false);
                    batteryMonitorActivity.currentChart.getLegend().setEnabled(false);
                    batteryMonitorActivity.currentChart.setDrawGridBackground(false);
                    batteryMonitorActivity.currentChart.setTouchEnabled(false);
                    batteryMonitorActivity.currentChart.setNoDataText(batteryMonitorActivity.getString(R.string.no_chart_data_available));
                    batteryMonitorActivity.currentChart.setVisibleXRangeMaximum(30.0f);
                    XAxis xAxis3 = batteryMonitorActivity.currentChart.getXAxis();
                    xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis3.setDrawLabels(false);
                    xAxis3.setDrawGridLines(false);
                    xAxis3.setAxisLineColor(ContextCompat.getColor(batteryMonitorActivity, R.color.axis_line_color));
                    xAxis3.setTextColor(ContextCompat.getColor(batteryMonitorActivity, R.color.axis_line_color));
                    // Runs only after all three chart fields and their labels are assigned.
                    batteryMonitorActivity.refreshCharts();
                    batteryMonitorActivity.loadHistoryFromDb();
                    return;
                }
                return;
            case 3:
                // After 150 ms, runs DeferredActionRunner kind 9 for the holder's activity on a
                // new Handler of the current thread.
                new Handler().postDelayed(new DeferredActionRunner(((ActivityHolder) obj).activity, 9), 150L);
                return;
            // Handles kind 4 and any other value not matched above, so the target must be a
            // ChargingSettings.
            default:
                ChargingSettings chargingSettings = (ChargingSettings) obj;
                Animation fadeOut = AnimationUtils.loadAnimation(chargingSettings.context, R.anim.animation_fade_out);
                // Only the primary view's fade has an end listener (AnimationEndListener2 kind 4).
                // The secondary fade uses its own Animation instance without one.
                fadeOut.setAnimationListener(new AnimationEndListener2(this, 4));
                // INVISIBLE is set before the fade starts; the running Animation keeps the view
                // drawn until it ends, after which the view stays hidden but keeps its space.
                chargingSettings.primaryView.setVisibility(View.INVISIBLE);
                chargingSettings.primaryView.startAnimation(fadeOut);
                Animation secondaryFadeOut = AnimationUtils.loadAnimation(chargingSettings.context, R.anim.animation_fade_out);
                chargingSettings.secondaryView.setVisibility(View.INVISIBLE);
                chargingSettings.secondaryView.startAnimation(secondaryFadeOut);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        // Returns without doing anything for every kind.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    /**
     * Only kind 2 acts here: the scanning text is made visible and faded in as the animation
     * begins. The fade is loaded with the application context.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
            case 1:
                return;
            case 2:
                BatteryMonitorActivity batteryMonitorActivity = (BatteryMonitorActivity) obj;
                Animation fadeIn = AnimationUtils.loadAnimation(batteryMonitorActivity.getApplicationContext(), R.anim.anim_fade_in);
                batteryMonitorActivity.scanningText.setVisibility(View.VISIBLE);
                batteryMonitorActivity.scanningText.startAnimation(fadeIn);
                return;
            default:
                return;
        }
    }
}
