/*
 * Single Runnable that carries one of many deferred UI, ad or storage steps, chosen by kind, with
 * target cast to the type that kind expects. Pairing a kind with a different target type throws
 * ClassCastException when run.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.bumptech.glide.c;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.SmartChargingActivity;

import ads.OpenAdTimer;
import textfield.DropdownHelper;
import textfield.SearchFieldController;
import app.battery.BatteryUiControl;
import app.battery2.AppDataBase;
import app.batteryinfo.ActivityHolder;
import sheet.SettlingTracker;
import stream.StreamWorker;

import java.io.ByteArrayInputStream;

public final class DeferredActionRunner implements Runnable {
    /**
     * Selects the branch in run, and with it the type that target must have.
     */
    public final int kind;
    public final Object target;

    public DeferredActionRunner(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Follow-up to an OpenAdTimer that repeats requestShow's availability checks on
                // the timer's owner. When neither ad is available it returns without any callback,
                // leaving pendingCallback set.
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) ((OpenAdTimer) this.target).owner;
                if (appOpenAdManager.isAdmobAdAvailable()) {
                    // A held Mobile Ads ad is not enough when c.p returns true for
                    // admob_disable_session; a ready MAX ad is then required, otherwise the caller
                    // is told of failure.
                    if (c.p("admob_disable_session")) {
                        if (appOpenAdManager.isApplovinAdAvailable()) {
                            AppOpenAdManager.showAdAppearActivity();
                            return;
                        } else {
                            appOpenAdManager.notifyFailure();
                            return;
                        }
                    }
                    AppOpenAdManager.showAdAppearActivity();
                    return;
                } else if (appOpenAdManager.isApplovinAdAvailable()) {
                    AppOpenAdManager.showAdAppearActivity();
                    return;
                } else {
                    return;
                }
            case 1:
                RelativeLayout relativeLayout = (RelativeLayout) this.target;
                // Children are removed and a new layout pass is requested; any exception is
                // ignored.
                try {
                    relativeLayout.removeAllViews();
                    relativeLayout.requestLayout();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                SettlingTracker tracker = (SettlingTracker) this.target;
                tracker.settling = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.i;
                // ViewDragHelper.continueSettling(true) returns true while the sheet is still
                // moving, so settling continues toward the same targetState. The h check is made
                // only after the sheet has stopped.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    tracker.settleTo(tracker.targetState);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.a(tracker.targetState);
                    return;
                } else {
                    return;
                }
            case 3:
                StreamWorker.process((ByteArrayInputStream) this.target);
                return;
            case 4:
                ((SimpleCallback) this.target).execute();
                return;
            case 5:
                ((SearchFieldController) this.target).setVisibleState(true);
                return;
            case 6:
                DropdownHelper screenController = (DropdownHelper) this.target;
                boolean popupShowing = screenController.autoCompleteTextView.isPopupShowing();
                // updatePopupState runs before the field is overwritten, so during that call
                // popupShowing still holds the previous value.
                screenController.updatePopupState(popupShowing);
                screenController.popupShowing = popupShowing;
                return;
            case 7:
                ((TextInputLayout) this.target).requestLayout();
                return;
            case 8:
                AntiTheftActivity antiTheftActivity = (AntiTheftActivity) this.target;
                int mode = antiTheftActivity.currentMode;
                // Only modes 0 and 3 act; any other mode leaves the screen as it is.
                if (mode == 0) {
                    antiTheftActivity.stopAlertsAndFinish();
                    return;
                } else if (mode == 3) {
                    antiTheftActivity.showSettingLayout(true);
                    antiTheftActivity.loadSettings();
                    return;
                } else {
                    return;
                }
            case 9:
                SmartChargingActivity smartChargingActivity = (SmartChargingActivity) this.target;
                Animation loadAnimation = AnimationUtils.loadAnimation(smartChargingActivity.getApplicationContext(), R.anim.anim_fade_out_300);
                loadAnimation.setAnimationListener(new ActivityHolder(smartChargingActivity, 1));
                // The layout is hidden as its fade-out starts. ActivityHolder receives that
                // animation's callbacks.
                smartChargingActivity.animationContainer.setVisibility(View.GONE);
                smartChargingActivity.animationContainer.startAnimation(loadAnimation);
                // A separate animation instance with no listener is used here, so only the first
                // container's fade reports to ActivityHolder.
                smartChargingActivity.optimizeAnimationContainer.startAnimation(AnimationUtils.loadAnimation(smartChargingActivity.getApplicationContext(), R.anim.anim_fade_out_300));
                return;
            case 10:
                ((BatteryUiControl) this.target).openSelectedScreen();
                return;
            // Every kind not matched above, 11 or otherwise, lands here and expects an
            // AppDataBase.
            default:
                AppDataBase appDataBase = (AppDataBase) this.target;
                try {
                    // Null where arguments delete every row of LIVE_HISTORY_TABLE; database errors
                    // are swallowed.
                    appDataBase.database.delete("LIVE_HISTORY_TABLE", null, null);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
