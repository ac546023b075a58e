/*
 * Handles the system back press for several screens, with the kind code fixed at construction
 * choosing the screen and the stored activity cast to it. Kind 0 runs the main battery screen's
 * exit sequence. It returns early while an animation, VIP view, grant container, info card or
 * pending action takes the press. Otherwise it offers a rate prompt when online, or needs a second
 * press within one second. Kinds 1 to 5 call each screen's own exit method, and any other kind
 * exits the smart charging screen.
 */
package app.animation;

import app.util.AppUtils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import ads.BaseAdActivity;

import app.battery.BatteryUiControl;
import app.battery.detail.InfoPanel;

import velsaren.batteryalarm.batterymonitor.batteryhealth.BatteryActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.LanguageActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.activity.SettingActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batteryhistory.ActivityBatteryHistory;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.BatteryMonitorActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;

import app.common.BatteryPresenter;

public final class BackPressHandler extends OnBackPressedCallback {
    public final int kind;
    public final BaseAdActivity activity;

    public BackPressHandler(BaseAdActivity baseAdActivity, int i) {
        // Passing true enables the callback at once, so it takes back presses from registration
        // onward.
        super(true);
        this.kind = i;
        this.activity = baseAdActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        BaseAdActivity baseAdActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Each case casts the activity to its own screen type, so a kind must be paired
                // with a matching activity.
                BatteryActivity batteryActivity = (BatteryActivity) baseAdActivity;
                if (!batteryActivity.isAnimationStarted) {
                    BatteryPresenter batteryPresenter = batteryActivity.vipManager;
                    if (batteryPresenter == null || !batteryPresenter.isShowing()) {
                        PermissionGuidePanel permissionGuidePanel = batteryActivity.guideManager;
                        // A grant container with visibility 0 (VISIBLE) takes the press, as do a
                        // started animation and a showing VIP view above.
                        if (permissionGuidePanel == null || permissionGuidePanel.grantContainer.getVisibility() != 0) {
                            BatteryUiControl batteryUiControl = batteryActivity.chargingNotifier;
                            if (batteryUiControl != null) {
                                InfoPanel infoPanel = batteryUiControl.timerCard;
                                // When hideInfo returns true the press ends here, before any exit
                                // logic.
                                if (infoPanel != null && infoPanel.hideInfo()) {
                                    return;
                                }
                            }
                            BatteryUiControl notifier = batteryActivity.chargingNotifier;
                            if (notifier != null && notifier.pendingAction) {
                                return;
                            }
                            // This first lookup only picks the branch: with no active network, or
                            // no rate dialog manager, the press goes to the double-press exit
                            // path.
                            NetworkInfo networkInfo = ((ConnectivityManager) batteryActivity.getApplicationContext()
                                    .getSystemService("connectivity")).getActiveNetworkInfo();
                            boolean showRateOption = true;
                            if (networkInfo != null && batteryActivity.rateDialogManager != null) {
                                ConnectivityManager connectivityManager = (ConnectivityManager) batteryActivity.getSystemService("connectivity");
                                if (connectivityManager != null) {
                                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                    // A network that is not connected, not connecting or not
                                    // available finishes the activity directly, without the
                                    // prompt.
                                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isConnectedOrConnecting() || !activeNetworkInfo.isAvailable()) {
                                        batteryActivity.finish();
                                    } else {
                                        // The rate option is dropped when rate dialogs are
                                        // disabled or KEY_SHOW_RATE_DIALOG is already stored as
                                        // true.
                                        if (!batteryActivity.israteDialogEnabled || batteryActivity.preferenceUtils.getStaticBoolean("KEY_SHOW_RATE_DIALOG")) {
                                            showRateOption = false;
                                        }
                                        batteryActivity.rateDialogManager.loadNativeAd(showRateOption, false);
                                        batteryActivity.rateDialogManager.showPrompt(showRateOption);
                                        AppUtils.setAnalyticsEnabled(false);
                                    }
                                } else {
                                    batteryActivity.finish();
                                }
                            } else if (batteryActivity.lastTime + 1000 > System.currentTimeMillis()) {
                                // Second back press within a second
                                batteryActivity.playSlideInAnimation();
                            } else {
                                // Example: with lastTime 4500, a press at 5200 gives 5500 > 5200,
                                // so the slide-in plays; a press at 5600 shows this toast instead.
                                Toast.makeText(batteryActivity.getApplicationContext(), R.string.press_once_again_to_exit, 0).show();
                            }
                            // lastTime is stamped after every branch here, including the prompt
                            // and finish, so the next press is measured from this one.
                            batteryActivity.lastTime = System.currentTimeMillis();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                LanguageActivity languageActivity = (LanguageActivity) baseAdActivity;
                // A language screen opened from setup ignores back, so the user cannot leave it
                // this way.
                if (!languageActivity.fromSetup) {
                    languageActivity.finish();
                    return;
                }
                return;
            case 2:
                SettingActivity.finishSafely((SettingActivity) baseAdActivity);
                return;
            case 3:
                ((ActivityBatteryHistory) baseAdActivity).exitScreen(false);
                return;
            case 4:
                AntiTheftActivity.handleBackPressed((AntiTheftActivity) baseAdActivity);
                return;
            case 5:
                ((BatteryMonitorActivity) baseAdActivity).handleBackPress();
                return;
            default:
                ((SmartChargingActivity) baseAdActivity).exitFlow(false);
                return;
        }
    }
}
