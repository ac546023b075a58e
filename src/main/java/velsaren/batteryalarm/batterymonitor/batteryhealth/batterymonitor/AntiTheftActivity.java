/*
 * Runs the anti-theft screen, which is both an unlock screen with a countdown and a settings page
 * that a pattern or a fingerprint guards. The intent's ANTI_THEFT_MODE extra picks the starting
 * mode. onCreate wires views and listeners, loadSettings copies stored values from menuRo into the
 * controls, and initMode turns the mode into visible panels, resolving mode 1 to 3 or 2 by whether
 * anti-theft is enabled. Fingerprint authentication starts in onResume and is cancelled in onPause
 * or when the user switches to the pattern view. onStop and onStart together reset the pattern
 * state after the activity returns from the background, and stopAlertsAndFinish sends a broadcast
 * and updates stored flags before closing.
 */
package velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor;

import actions.DelayedClickAction;

import app.util.AppUtils;
import app.util.TextStyler;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteClosable;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ads.BaseAdActivity;

import ads2.AdsManager;
import ads2.DeferredActionRunner;

import app.animation.BackPressHandler;
import app.battery2.AppDataBase;
import app.batteryinfo.AntiTheftAnimationListener;
import app.batteryinfo.AntiTheftCountdownListener;
import app.batteryinfo.AntiTheftSwitchListener;
import app.batteryinfo.AntiTheftTimeoutListener;
import app.batteryinfo.AntiTheftVolumeListener;
import app.countdown.CountdownTimer;
import app.dialogs.DialogHelper;
import app.dialogs.FingerprintAuthCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.nativeAds.SharedClickListener;
import com.google.android.material.datepicker.n_2;
import com.kyleduo.switchbutton.SwitchButton;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.PatternsUnlockView;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.indicatorseekbar.IndicatorSeekBar;

import java.util.Locale;

/**
 * Views and flags are public fields, filled in initViews and the setup methods. Listener objects
 * built with this activity as an argument receive a reference to it. currentMode decides which
 * panels show.
 */
public class AntiTheftActivity extends BaseAdActivity {
    public FrameLayout confirmButton;
    public TextView cancelText;
    public TextView confirmText;
    /**
     * Pattern strings for the old, new and repeated entries; resetPasswordInput and onStart set
     * all three back to null.
     */
    public String oldPassword;
    public String newPassword;
    public String rePassword;
    public CountdownTimer countdownTimer;
    public DialogHelper dialogHelper;
    public TextView tvSettingAlarmSoundName;
    public AppDataBase menuRo;
    public TextView tvSlogan;
    public Animation shakePasswordError;
    public TextStyler typefaceHelper;
    public RelativeLayout rlPass;
    public boolean skipOnStop;
    public View rlSettingPass;
    public RelativeLayout rlFingerprintLock;
    public LinearLayout llContent;
    public FrameLayout btnCodeLock;
    public LinearLayout llDraw;
    public FingerprintAuthCallback cancellationSignal;
    public ImageView imgFingerprint;
    public LottieAnimationView mAnimateView;
    public ImageView imgTimeOut;
    public TextView tvTimeOutWait;
    public TextView tvTimeOut;
    /**
     * Countdown start value, read from COLUMN_ANTI_THEFT_CURRENT_TIME_OUT in startUnlockAlerts and
     * shown in tvTimeOut.
     */
    public int mCurrentTimeOut;
    public FrameLayout layoutTimeOut;
    public View rlShowIntroAnim;
    public ImageView imgVolume;
    public FrameLayout btnOneTime;
    public FrameLayout btnAlways;
    public RelativeLayout fingerprintUnlock;
    public SwitchButton enableSwitch;
    public SwitchButton fingerprintUnlockSwitch;
    public SwitchButton flashAlertSwitch;
    public SwitchButton vibrateSwitch;
    public IndicatorSeekBar timeOutSeekBar;
    public IndicatorSeekBar volumeSeekBar;
    public TextView oneTimeText;
    public TextView alwaysText;
    public TextView tvVolumeValue;
    public TextView tvOldPassInput;
    public TextView tvNeedNotice;
    public PatternsUnlockView lockPatternView;
    /**
     * Screen mode. 0 is the unlock screen with the countdown, 2 shows the llDraw button bar and
     * forces fingerprint unlock off, and 3 shows the fingerprint or pattern prompt. initMode
     * resolves 1 into 2 or 3, and only handleBackPressed checks for 4. startUnlockAlerts leaves it
     * at 0.
     */
    public int currentMode = 0;
    /**
     * True only when initMode found a secure keyguard and enrolled fingerprints without an
     * exception. Every start and cancel of fingerprint authentication here checks it first.
     */
    public boolean isHasFingerPrint = false;
    public boolean isFingerPrintUnlock = false;
    /**
     * When true, onResume skips starting authentication and updateFingerprintView keeps the
     * pattern prompt instead of the fingerprint panel.
     */
    public boolean fingerprintLocked = false;
    public boolean alertMode = false;
    public boolean rePasswordEnter = false;
    public boolean newPasswordEnter = false;
    public boolean introShown = false;
    public boolean oldPasswordEnter = false;
    /**
     * Set by onStop and consumed by the next onStart, so the reset in onStart happens once per
     * return from the stopped state and never on the first start after onCreate.
     */
    public boolean bConfirm = false;
    public boolean oldPatternVerified = false;
    /**
     * This one volume listener instance is handed to the FingerprintAuthCallback built in
     * initMode; volumeSeekBar gets a separate instance in initViews.
     */
    public final AntiTheftVolumeListener mCallback = new AntiTheftVolumeListener(this);
    public final DeferredActionRunner deferredActionRunner = new DeferredActionRunner(this, 8);
    public final DelayedClickAction delayedClickAction = new DelayedClickAction(this, 22);
    public final n_2 onclickListener = new n_2(this, 3);

    /**
     * Back handling, static and taking the activity. It does nothing while skipOnStop is set. In
     * mode 2 or 4 with oldPasswordEnter set, it clears that flag and returns to the settings panel
     * instead of closing. Otherwise it closes in any mode except 0, so the unlock screen swallows
     * the back press. Example: mode 3 with oldPasswordEnter true closes, because only modes 2 and
     * 4 take the return path.
     */
    public static void handleBackPressed(AntiTheftActivity activity) {
        if (!activity.skipOnStop) {
            int mode = activity.currentMode;
            if (mode != 4 && mode != 2 || !activity.oldPasswordEnter) {
                if (mode != 0) {
                    // Goes through the private superFinish helper, which calls the base class
                    // finish.
                    activity.superFinish();
                }
            } else {
                activity.oldPasswordEnter = false;
                activity.showSettingLayout(true);
            }
        }
    }

    /**
     * Swaps the fingerprint panel for the pattern view. Any pending authentication is cancelled
     * first and its signal nulled, so onResume builds a new CancellationSignal next time, since a
     * cancelled signal stays cancelled. The panel fades out while the pattern view slides up from
     * the bottom. Each animation reports to its own AntiTheftAnimationListener, built with 0 or 1.
     */
    public static void switchToPatternLock(AntiTheftActivity activity) {
        if (activity.isHasFingerPrint) {
            FingerprintAuthCallback manager = activity.cancellationSignal;
            if (manager != null) {
                CancellationSignal signal = manager.cancellationSignal;
                if (signal != null) {
                    signal.cancel();
                    manager.cancellationSignal = null;
                }
            }
        }
        activity.rlFingerprintLock.setVisibility(View.GONE);
        activity.tvOldPassInput.setText(R.string.draw_unlock_pattern);
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_fade_out);
        activity.rlFingerprintLock.setAnimation(animationLoadAnimation);
        animationLoadAnimation.setAnimationListener(new AntiTheftAnimationListener(activity, 0));
        Animation animationLoadAnimation2 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_from_bottom);
        activity.lockPatternView.setVisibility(View.VISIBLE);
        activity.lockPatternView.setAnimation(animationLoadAnimation2);
        animationLoadAnimation2.setAnimationListener(new AntiTheftAnimationListener(activity, 1));
    }

    /**
     * Must run after initViews, which assigns all four switches; earlier, these calls would hit
     * null fields. Each listener instance is built with its own index, 0 to 3.
     */
    public final void setupSwitchListeners() {
        this.fingerprintUnlockSwitch.setOnCheckedChangeListener(new AntiTheftSwitchListener(this, 0));
        this.enableSwitch.setOnCheckedChangeListener(new AntiTheftSwitchListener(this, 1));
        this.flashAlertSwitch.setOnCheckedChangeListener(new AntiTheftSwitchListener(this, 2));
        this.vibrateSwitch.setOnCheckedChangeListener(new AntiTheftSwitchListener(this, 3));
    }

    /**
     * Paints the status and navigation bars with the app background color and tints four icons.
     * onResume runs it again, so the colors are re-applied on each return to the foreground.
     */
    public final void applyThemeColors() {
        AppUtils.setStatusBarColorCompat(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.color_app_bg));
        getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.color_app_bg));
        ((ImageView) findViewById(R.id.img_vibrate)).setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color_icon_2));
        ((ImageView) findViewById(R.id.img_volume)).setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color_icon_2));
        ((ImageView) findViewById(R.id.img_flash_alert)).setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color_icon_2));
        ((ImageView) findViewById(R.id.img_music)).setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color_icon_2));
    }

    /**
     * true shows the settings panel, hides the pattern panel and asks AdsManager to load a native
     * ad into card_native_ad, which happens on each call. false does the reverse without touching
     * the ad.
     */
    public final void showSettingLayout(boolean z5) {
        if (z5) {
            this.rlSettingPass.setVisibility(View.VISIBLE);
            this.rlPass.setVisibility(View.GONE);
            AdsManager.getInstance().loadNativeAdDefault(this, "AntiTheftActivity", findViewById(R.id.card_native_ad));
        } else {
            this.rlSettingPass.setVisibility(View.GONE);
            this.rlPass.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the animated fingerprint panel in place of the pattern view only when fingerprint
     * unlock is on, the device has fingerprints and fingerprintLocked is false. Otherwise it only
     * resets the prompt text. It neither hides rlFingerprintLock nor shows lockPatternView, so a
     * caller that needs the pattern view visible must do that itself.
     */
    public final void updateFingerprintView() {
        if (this.isFingerPrintUnlock && this.isHasFingerPrint && !this.fingerprintLocked) {
            this.lockPatternView.setVisibility(View.GONE);
            this.rlFingerprintLock.setVisibility(View.VISIBLE);
            this.imgFingerprint.setVisibility(View.INVISIBLE);
            this.mAnimateView.setVisibility(View.VISIBLE);
            this.mAnimateView.playAnimation();
            this.tvOldPassInput.setText(R.string.new_fingerprint_unlock);
        } else {
            this.tvOldPassInput.setText(R.string.draw_unlock_pattern);
        }
    }

    /**
     * Rearranges the content for the current orientation; 2 is
     * Configuration.ORIENTATION_LANDSCAPE. It is called from onStart and onConfigurationChanged,
     * so the layout follows configuration changes delivered to the activity.
     */
    public final void adjustLayout() {
        boolean z5;
        if (getResources().getConfiguration().orientation == 2) {
            z5 = true;
        } else {
            z5 = false;
        }
        if (z5) {
            // 0 and 1 are LinearLayout HORIZONTAL and VERTICAL: side by side in landscape, stacked
            // in portrait.
            this.llContent.setOrientation(0);
        } else {
            this.llContent.setOrientation(1);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rlFingerprintLock.getLayoutParams();
        if (z5) {
            // Landscape gives a fixed-width, full-height fingerprint panel (-1 is MATCH_PARENT)
            // with a 32dp end gap. Both setMarginEnd and rightMargin are set so left-to-right and
            // right-to-left layouts match.
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.btn_pass_width);
            layoutParams.height = -1;
            layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.margin_32dp));
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_32dp);
            layoutParams.bottomMargin = 0;
        } else {
            // Portrait swaps this: full width, fixed height and a 32dp gap below. The end margins
            // are cleared so nothing carries over from landscape.
            layoutParams.width = -1;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.btn_pass_width);
            layoutParams.setMarginEnd(0);
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.margin_32dp);
        }
        this.rlFingerprintLock.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.btnCodeLock.getLayoutParams();
        if (z5) {
            // Rule numbers are RelativeLayout constants: CENTER_VERTICAL 15, ALIGN_PARENT_RIGHT
            // 11, ALIGN_PARENT_END 21, CENTER_HORIZONTAL 14 and ALIGN_PARENT_BOTTOM 12. The
            // portrait rules are removed before the landscape ones are added, because leftover
            // rules would combine with the new ones. In landscape the button sits bottom-centre,
            // 16dp up.
            layoutParams3.removeRule(15);
            layoutParams3.removeRule(11);
            layoutParams3.removeRule(21);
            layoutParams3.setMarginEnd(0);
            layoutParams3.addRule(14);
            layoutParams3.addRule(12);
            layoutParams3.rightMargin = 0;
            layoutParams3.bottomMargin = getResources().getDimensionPixelSize(R.dimen.margin_16dp);
        } else {
            // Portrait reverses this: the bottom-centre rules go, and the button is centred
            // vertically at the right or end edge with a 16dp margin.
            layoutParams3.removeRule(14);
            layoutParams3.removeRule(12);
            layoutParams3.addRule(21);
            layoutParams3.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.margin_16dp));
            layoutParams3.addRule(15);
            layoutParams3.addRule(11);
            layoutParams3.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_16dp);
            layoutParams3.bottomMargin = 0;
        }
        this.btnCodeLock.setLayoutParams(layoutParams3);
    }

    /**
     * Turns currentMode into visible panels, then reads the fingerprint setting and checks the
     * device. Mode 0 starts the unlock alerts directly. Mode 1 becomes 3 when
     * COLUMN_ANTI_THEFT_ENABLE is true and 2 otherwise, so later checks see only the resolved
     * mode. Other values, such as 4, change no panels here.
     */
    public final void initMode() {
        updateButtonsAlert();
        int mode = this.currentMode;
        if (mode == 0) {
            startUnlockAlerts();
        } else if (mode == 2) {
            this.layoutTimeOut.setVisibility(View.GONE);
            this.rlShowIntroAnim.setVisibility(View.VISIBLE);
            this.tvSlogan.setVisibility(View.VISIBLE);
            this.llDraw.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            updateFingerprintView();
            this.layoutTimeOut.setVisibility(View.GONE);
            this.rlShowIntroAnim.setVisibility(View.VISIBLE);
            this.tvSlogan.setVisibility(View.VISIBLE);
            this.tvNeedNotice.setVisibility(View.INVISIBLE);
        } else if (mode == 1) {
            if (this.menuRo.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE")) {
                this.currentMode = 3;
                this.layoutTimeOut.setVisibility(View.GONE);
                this.rlShowIntroAnim.setVisibility(View.VISIBLE);
                this.tvSlogan.setVisibility(View.VISIBLE);
                this.tvOldPassInput.setText(R.string.draw_unlock_pattern);
                this.tvNeedNotice.setVisibility(View.INVISIBLE);
            } else {
                this.currentMode = 2;
                this.layoutTimeOut.setVisibility(View.GONE);
                this.rlShowIntroAnim.setVisibility(View.VISIBLE);
                this.tvSlogan.setVisibility(View.VISIBLE);
                this.llDraw.setVisibility(View.VISIBLE);
            }
        }
        // Mode 2 stores fingerprint unlock as off before it is read back below. In this mode
        // isFingerPrintUnlock therefore ends false, and no FingerprintAuthCallback is created.
        if (this.currentMode == 2) {
            this.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK", false);
        }
        if (this.menuRo.getStaticBoolean("COLUMN_ANTI_THEFT_FINGERPRINT_UNLOCK")) {
            this.isFingerPrintUnlock = true;
            this.fingerprintUnlockSwitch.setCheckedNoEvent(true);
        } else {
            this.isFingerPrintUnlock = false;
            this.fingerprintUnlockSwitch.setCheckedNoEvent(false);
        }
        // Availability starts as true, and each failing check clears it; a null manager leaves it
        // true. Any exception from the system services also clears it.
        try {
            this.isHasFingerPrint = true;
            KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
            if (keyguardManager != null && !keyguardManager.isKeyguardSecure()) {
                this.isHasFingerPrint = false;
            }
            if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
                this.isHasFingerPrint = false;
            }
            if (this.isHasFingerPrint) {
                this.fingerprintUnlock.setVisibility(View.VISIBLE);
            } else {
                this.fingerprintUnlock.setVisibility(View.GONE);
            }
            // The callback object is built only when availability and the setting both hold. While
            // it is null, onResume, onPause and switchToPatternLock skip their fingerprint steps.
            if (this.isHasFingerPrint && this.isFingerPrintUnlock) {
                this.cancellationSignal = new FingerprintAuthCallback(getSystemService(FingerprintManager.class), this.mCallback);
            }
        } catch (Exception unused) {
            this.isHasFingerPrint = false;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        adjustLayout();
    }

    /**
     * Setup order matters. Views exist only after setContentView. typefaceHelper must exist before
     * initState hands it to DialogHelper. initState creates menuRo, which initViews reads.
     * initViews assigns the switches that setupSwitchListeners and loadSettings use. loadSettings
     * uses setCheckedNoEvent, so the listeners already attached stay quiet. Any exception closes
     * the activity instead of leaving it half built.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(R.layout.activity_anti_theft);
            applyThemeColors();
            this.typefaceHelper = new TextStyler(getApplicationContext());
            initState();
            initViews();
            setupSwitchListeners();
            applyTypefaces();
            loadSettings();
            initMode();
            // The gesture callback is attached last, after initMode has settled the mode and the
            // panels.
            this.lockPatternView.setGestureCallback(new AntiTheftTimeoutListener(this));
            AppUtils.setAnalyticsEnabled(false);
            getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 4));
        } catch (Exception unused) {
            super.finish();
        }
    }

    /**
     * Passes true to setAnalyticsEnabled, undoing the false passed in onCreate and onResume. Then
     * it clears the unlock-alerts-running flag, closes the database and drops menuRo so this
     * activity no longer holds the closed database.
     */
    @Override
    public final void onDestroy() {
        AppUtils.setAnalyticsEnabled(true);
        AppDataBase appDataBase = this.menuRo;
        if (appDataBase != null) {
            appDataBase.setStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING", false);
            SQLiteClosable database = this.menuRo.database;
            if (database != null) {
                database.close();
            }
            this.menuRo = null;
        }
        super.onDestroy();
        // Requests a garbage collection after teardown; the runtime may ignore the request.
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A new intent only matters when the screen is not already in mode 0. The mode then comes
        // from the ANTI_THEFT_MODE extra, defaulting to 0, and startUnlockAlerts runs whatever
        // that value is, which leaves currentMode at 0. While mode 0 is active, later intents are
        // ignored, so a running countdown is not restarted.
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null && this.currentMode != 0) {
            this.currentMode = extras.getInt("ANTI_THEFT_MODE", 0);
            startUnlockAlerts();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels a running fingerprint scan and nulls the signal while paused; onResume creates a
        // fresh one.
        if (this.isHasFingerPrint) {
            FingerprintAuthCallback manager = this.cancellationSignal;
            if (manager != null) {
                CancellationSignal signal = manager.cancellationSignal;
                if (signal != null) {
                    signal.cancel();
                    manager.cancellationSignal = null;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        // Analytics is switched off before super.onResume.
        AppUtils.setAnalyticsEnabled(false);
        super.onResume();
        try {
            applyThemeColors();
            // Authentication restarts only in modes 0 and 3, and only when the callback exists,
            // fingerprintLocked is false, and the hardware is present with enrolled prints. The
            // new CancellationSignal is stored on the callback so onPause and switchToPatternLock
            // can cancel it.
            if (this.isHasFingerPrint) {
                int mode = this.currentMode;
                if (mode == 0 || mode == 3) {
                    FingerprintAuthCallback manager = this.cancellationSignal;
                    if (manager != null) {
                        FingerprintManager fingerprintManager = manager.fingerprintManager;
                        if (!this.fingerprintLocked && fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                            CancellationSignal signal = manager.cancellationSignal = new CancellationSignal();
                            // Arguments: no crypto object, the new signal, flags 0, the callback
                            // object itself as the AuthenticationCallback, and no handler.
                            fingerprintManager.authenticate(null, signal, 0, manager, null);
                        }
                    }
                }
            }
            int mode = this.currentMode;
            if (mode == 0 || mode == 3) {
                updateFingerprintView();
            }
            // The stored sound name and volume are read again because they may have changed while
            // away. The catch below swallows any failure so the screen stays up.
            AppDataBase appDataBase = this.menuRo;
            if (appDataBase != null) {
                this.tvSettingAlarmSoundName.setText(appDataBase.getStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND"));
                this.volumeSeekBar.setProgress(this.menuRo.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME"));
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // On return from onStop, in any mode other than 0 and 2, the screen drops back to mode 3
        // and the pattern prompt. The settings panel is hidden and the entered patterns and entry
        // flags are cleared, so any half-finished entry is discarded. adjustLayout runs on every
        // start.
        if (this.bConfirm) {
            this.bConfirm = false;
            int mode = this.currentMode;
            if (mode != 2 && mode != 0) {
                this.currentMode = 3;
                updateFingerprintView();
                this.oldPasswordEnter = false;
                this.alertMode = false;
                this.llDraw.setVisibility(View.GONE);
                showSettingLayout(false);
                this.lockPatternView.setResultState(true, true, true, 0L);
                this.oldPassword = null;
                this.newPassword = null;
                this.rePassword = null;
                this.newPasswordEnter = false;
                this.rePasswordEnter = false;
                this.tvOldPassInput.setText(R.string.draw_unlock_pattern);
                this.tvNeedNotice.setVisibility(View.INVISIBLE);
            }
        }
        adjustLayout();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Marks that the activity left the foreground, so the next onStart resets the pattern
        // state.
        this.bConfirm = true;
    }

    /**
     * Ends the alarm. It cancels pending countdown ticks and hides the count, broadcasts
     * BH_BROADCAST_ANTI_THEFT with the stop-alerts extra, and clears the running flag. In one-time
     * mode (COLUMN_ANTI_THEFT_ALWAYS false) it also switches anti-theft off, so it must be enabled
     * again for the next use. Exceptions are swallowed, so finish is reached even when a step
     * fails.
     */
    public final void stopAlertsAndFinish() {
        try {
            CountdownTimer timer = this.countdownTimer;
            if (timer != null) {
                ((Handler) timer.handler).removeCallbacks((DelayedClickAction) timer.tickRunnable);
                TextView countView = (TextView) timer.textView;
                countView.setText("");
                countView.setVisibility(View.GONE);
            }
            Intent intent = new Intent();
            intent.setAction("BH_BROADCAST_ANTI_THEFT");
            intent.putExtra("BH_BROADCAST_ANTI_THEFT_STOP_ALERTS", true);
            sendBroadcast(intent);
            AppDataBase appDataBase = this.menuRo;
            if (appDataBase != null) {
                if (!appDataBase.getStaticBoolean("COLUMN_ANTI_THEFT_ALWAYS")) {
                    this.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_ENABLE", false);
                }
                this.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING", false);
            }
        } catch (Exception unused) {
        }
        super.finish();
    }

    /**
     * Highlights whichever of the one-time and always buttons matches COLUMN_ANTI_THEFT_ALWAYS.
     * The chosen one gets a green background and white text, the other a transparent background
     * and dim text, and both are redrawn.
     */
    public final void updateButtonsAlert() {
        if (this.menuRo.getStaticBoolean("COLUMN_ANTI_THEFT_ALWAYS")) {
            this.btnOneTime.setBackgroundResource(R.drawable.bg_button_transparent);
            this.oneTimeText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_item_sub));
            this.btnAlways.setBackgroundResource(R.drawable.bg_button_round_green);
            this.alwaysText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
        } else {
            this.btnOneTime.setBackgroundResource(R.drawable.bg_button_round_green);
            this.oneTimeText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
            this.btnAlways.setBackgroundResource(R.drawable.bg_button_transparent);
            this.alwaysText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_item_sub));
        }
        this.btnOneTime.invalidate();
        this.btnAlways.invalidate();
    }

    /**
     * Reads the starting mode from the ANTI_THEFT_MODE extra, keeping 0 when there are no extras.
     * It also creates menuRo, which later setup steps read. It must run after typefaceHelper is
     * set, because DialogHelper receives it here.
     */
    public final void initState() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.currentMode = extras.getInt("ANTI_THEFT_MODE", 0);
        }
        if (this.currentMode == 0) {
            AppUtils.setAnalyticsEnabled(false);
        }
        this.shakePasswordError = AnimationUtils.loadAnimation(this, R.anim.anim_shake_x);
        this.menuRo = new AppDataBase(getApplicationContext());
        this.dialogHelper = new DialogHelper(this, this.typefaceHelper);
    }

    public final void applyTypefaces() {
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_time_out));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_slogan));
        this.typefaceHelper.applyRegularStyle(this.oneTimeText);
        this.typefaceHelper.applyRegularStyle(this.alwaysText);
        this.typefaceHelper.applyRegularStyle((TextView) findViewById(R.id.tv_confirm));
        this.typefaceHelper.applyRegularStyle((TextView) findViewById(R.id.tv_cancel));
        this.typefaceHelper.applyRegularStyle((TextView) findViewById(R.id.title_actionbar));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_anti_theft));
        this.typefaceHelper.applyRegularStyle((TextView) findViewById(R.id.tv_anti_theft_enable));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_alerts_frequency));
        this.typefaceHelper.applyRegularStyle((TextView) findViewById(R.id.tv_alerts));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_change_pass));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_fingerprint_unlock));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_waiting_time_title));
        this.typefaceHelper.applyRegularStyle((TextView) findViewById(R.id.tv_waiting_time));
        this.typefaceHelper.applyRegularStyle((TextView) findViewById(R.id.tv_title_alerts_mode));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_sound_level));
        this.typefaceHelper.applyRegularStyle((TextView) findViewById(R.id.tv_volume_value));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_vibrate));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_flash_alert));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_create_new));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_create_notice));
        this.typefaceHelper.applyBoldStyle((TextView) findViewById(R.id.tv_setting_alarm_sound));
        this.typefaceHelper.applyRegularStyle((TextView) findViewById(R.id.tv_setting_alarm_sound_name));
    }

    /**
     * Looks up the views and attaches click listeners. Most buttons share onclickListener, while
     * the alarm sound row gets its own SharedClickListener. It ends by showing the pattern panel
     * rather than settings and by filling the alarm sound name from menuRo, so menuRo must already
     * exist.
     */
    public final void initViews() {
        View viewFindViewById = findViewById(R.id.card_native_ad);
        // The native ad card is hidden when AppUtils.shouldUseDefaultLoader returns true.
        if (AppUtils.shouldUseDefaultLoader(this) && viewFindViewById != null) {
            viewFindViewById.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_help).setOnClickListener(this.onclickListener);
        TextView textView = (TextView) findViewById(R.id.tv_slogan);
        this.tvSlogan = textView;
        // The selected state lets the slogan scroll if its layout uses marquee ellipsizing.
        textView.setSelected(true);
        this.tvOldPassInput = (TextView) findViewById(R.id.tv_create_new);
        this.tvNeedNotice = (TextView) findViewById(R.id.tv_create_notice);
        this.lockPatternView = (PatternsUnlockView) findViewById(R.id.plv_pass);
        this.cancelText = (TextView) findViewById(R.id.tv_cancel);
        this.confirmText = (TextView) findViewById(R.id.tv_confirm);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_bottom_button);
        this.llDraw = linearLayout;
        // The confirm and cancel bar starts hidden; initMode shows it for mode 2, including mode 1
        // resolved to 2.
        linearLayout.setVisibility(View.GONE);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.btn_cancel);
        this.confirmButton = (FrameLayout) findViewById(R.id.btn_confirm);
        this.rlFingerprintLock = (RelativeLayout) findViewById(R.id.view_fingerprint_lock);
        this.imgFingerprint = (ImageView) findViewById(R.id.img_fingerprint);
        this.mAnimateView = (LottieAnimationView) findViewById(R.id.fingerprint_animation);
        FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.btn_back);
        this.rlPass = (RelativeLayout) findViewById(R.id.layout_pass);
        this.rlSettingPass = findViewById(R.id.layout_anti_theft_setting);
        this.btnCodeLock = (FrameLayout) findViewById(R.id.btn_pattern_view);
        this.llContent = (LinearLayout) findViewById(R.id.view_content);
        this.tvTimeOut = (TextView) findViewById(R.id.tv_time_out);
        this.layoutTimeOut = (FrameLayout) findViewById(R.id.layout_time_out);
        this.rlShowIntroAnim = findViewById(R.id.view_intro_anim);
        RelativeLayout relativeLayoutVibrate = (RelativeLayout) findViewById(R.id.ll_vibrate);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.btn_flash_alert);
        this.fingerprintUnlock = (RelativeLayout) findViewById(R.id.btn_fingerprint_unlock);
        this.imgVolume = (ImageView) findViewById(R.id.img_volume);
        this.flashAlertSwitch = (SwitchButton) findViewById(R.id.switch_flash_alert);
        this.vibrateSwitch = (SwitchButton) findViewById(R.id.switch_vibrate);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.btn_anti_theft_enable);
        RelativeLayout relativeLayoutChangePass = (RelativeLayout) findViewById(R.id.ll_change_pass);
        this.enableSwitch = (SwitchButton) findViewById(R.id.sw_anti_theft_enable);
        this.imgTimeOut = (ImageView) findViewById(R.id.img_time_out);
        this.tvTimeOutWait = (TextView) findViewById(R.id.tv_waiting_time);
        this.timeOutSeekBar = (IndicatorSeekBar) findViewById(R.id.seek_bar_waiting_time);
        this.volumeSeekBar = (IndicatorSeekBar) findViewById(R.id.seek_bar_volume);
        this.timeOutSeekBar.setTypeface(this.typefaceHelper.getTypeface());
        this.volumeSeekBar.setTypeface(this.typefaceHelper.getTypeface());
        this.timeOutSeekBar.setOnSeekChangeListener(new AntiTheftTimeoutListener(this));
        this.volumeSeekBar.setOnSeekChangeListener(new AntiTheftVolumeListener(this));
        frameLayout2.setOnClickListener(this.onclickListener);
        this.fingerprintUnlock.setOnClickListener(this.onclickListener);
        // fingerprintUnlockSwitch is found only here, so setupSwitchListeners and initMode must
        // come after this method.
        this.fingerprintUnlockSwitch = (SwitchButton) findViewById(R.id.switch_fingerprint_unlock);
        this.btnCodeLock.setOnClickListener(this.onclickListener);
        relativeLayoutVibrate.setOnClickListener(this.onclickListener);
        relativeLayout.setOnClickListener(this.onclickListener);
        frameLayout.setOnClickListener(this.onclickListener);
        this.confirmButton.setOnClickListener(this.onclickListener);
        relativeLayout2.setOnClickListener(this.onclickListener);
        relativeLayoutChangePass.setOnClickListener(this.onclickListener);
        this.tvVolumeValue = (TextView) findViewById(R.id.tv_volume_value);
        this.btnOneTime = (FrameLayout) findViewById(R.id.btn_alerts_one_time);
        this.btnAlways = (FrameLayout) findViewById(R.id.btn_alerts_always);
        this.oneTimeText = (TextView) findViewById(R.id.tv_one_time);
        this.alwaysText = (TextView) findViewById(R.id.tv_always);
        this.btnOneTime.setOnClickListener(this.onclickListener);
        this.btnAlways.setOnClickListener(this.onclickListener);
        showSettingLayout(false);
        ((RelativeLayout) findViewById(R.id.btn_setting_alarm_sound)).setOnClickListener(new SharedClickListener(this, 11));
        this.tvSettingAlarmSoundName = (TextView) findViewById(R.id.tv_setting_alarm_sound_name);
        this.tvSettingAlarmSoundName.setText(this.menuRo.getStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND"));
    }

    /**
     * Copies stored settings into the controls, using setCheckedNoEvent so switch listeners do not
     * fire.
     */
    public final void loadSettings() {
        if (this.menuRo.getStaticBoolean("COLUMN_ANTI_THEFT_ENABLE")) {
            this.enableSwitch.setCheckedNoEvent(true);
            ((TextView) findViewById(R.id.tv_anti_theft_enable)).setText(R.string.enable);
            ((TextView) findViewById(R.id.tv_anti_theft_enable)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_green));
        } else {
            this.enableSwitch.setCheckedNoEvent(false);
            ((TextView) findViewById(R.id.tv_anti_theft_enable)).setText(R.string.disable);
            ((TextView) findViewById(R.id.tv_anti_theft_enable)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_item_sub));
        }
        int staticInt = this.menuRo.getStaticInt("COLUMN_ANTI_THEFT_SETTING_TIME_OUT");
        this.timeOutSeekBar.setProgress(staticInt);
        // Timeouts below 10 get a leading zero, keeping two digits: 5 formats as 05s and 15 as
        // 15s.
        if (staticInt < 10) {
            this.tvTimeOutWait.setText(String.format(Locale.getDefault(), "%d%ds", Integer.valueOf(0), Integer.valueOf(staticInt)));
        } else {
            this.tvTimeOutWait.setText(String.format(Locale.getDefault(), "%ds", Integer.valueOf(staticInt)));
        }
        int staticInt2 = this.menuRo.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME");
        this.volumeSeekBar.setProgress(staticInt2);
        this.tvVolumeValue.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(staticInt2)));
        // A stored volume of 0 shows the silent icon; any other value shows the volume icon.
        if (staticInt2 == 0) {
            this.imgVolume.setImageResource(R.drawable.ic_silent);
        } else {
            this.imgVolume.setImageResource(R.drawable.ic_volume_on);
        }
        this.vibrateSwitch.setCheckedNoEvent(this.menuRo.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_VIBRATE"));
        this.flashAlertSwitch.setCheckedNoEvent(this.menuRo.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_FLASH"));
    }

    /**
     * Clears the pattern view, all three entered patterns and the new and repeat entry flags, but
     * keeps oldPasswordEnter. That flag picks the prompt: enter the old pattern, or draw a new one
     * with the notice shown. The confirm button goes back to its dimmed look and is laid out
     * again.
     */
    public final void resetPasswordInput() {
        this.lockPatternView.setResultState(false, false, false, 0L);
        this.oldPassword = null;
        this.newPassword = null;
        this.rePassword = null;
        this.newPasswordEnter = false;
        this.rePasswordEnter = false;
        if (this.oldPasswordEnter) {
            this.tvOldPassInput.setText(R.string.new_enter_old_password);
            this.tvNeedNotice.setVisibility(View.INVISIBLE);
        } else {
            this.tvOldPassInput.setText(R.string.draw_a_new_unlock_pattern);
            this.tvNeedNotice.setVisibility(View.VISIBLE);
        }
        this.cancelText.setText(R.string.cancel);
        this.confirmButton.setBackgroundResource(R.drawable.btn_green_dim);
        this.confirmButton.requestLayout();
        this.confirmText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_text_item_dim));
    }

    /**
     * Shows the unlock screen. It marks unlock alerts as running in menuRo, hides settings and the
     * intro, and shows the timeout area with the stored current timeout. In mode 0, when alerts
     * are not already running, it starts a countdown on tvTimeOut. Otherwise it shows the animated
     * unplug image tinted with the warning color.
     */
    public final void startUnlockAlerts() {
        updateFingerprintView();
        this.menuRo.setStaticBoolean("COLUMN_ANTI_THEFT_UNLOCK_ALERTS_RUNNING", true);
        showSettingLayout(false);
        this.tvOldPassInput.setText(R.string.draw_unlock_pattern);
        this.tvNeedNotice.setVisibility(View.INVISIBLE);
        this.layoutTimeOut.setVisibility(View.VISIBLE);
        this.rlShowIntroAnim.setVisibility(View.GONE);
        this.tvSlogan.setVisibility(View.GONE);
        this.mCurrentTimeOut = this.menuRo.getStaticInt("COLUMN_ANTI_THEFT_CURRENT_TIME_OUT");
        this.tvTimeOut.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(this.mCurrentTimeOut)));
        // Mode is checked before it is overwritten at the end, so a call from onNewIntent with any
        // nonzero mode goes to the image branch.
        if (this.currentMode == 0 && !this.menuRo.getStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING")) {
            this.tvTimeOut.setVisibility(View.VISIBLE);
            this.imgTimeOut.setVisibility(View.INVISIBLE);
            CountdownTimer newTimer = new CountdownTimer(this.tvTimeOut, this.mCurrentTimeOut);
            this.countdownTimer = newTimer;
            newTimer.listener = new AntiTheftCountdownListener(this);
            // Shrinks from full size to nothing around the view centre (type 1 is
            // Animation.RELATIVE_TO_SELF, pivot 0.5) while fading from opaque to clear.
            // AnimationSet(false) lets each child keep its own interpolator.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(alphaAnimation);
            CountdownTimer countdownTimer2 = this.countdownTimer;
            countdownTimer2.animation = animationSet;
            // With these children the new set reports a duration of 0, so 1000 ms is applied, one
            // second per tick.
            if (animationSet.getDuration() == 0L) {
                ((Animation) countdownTimer2.animation).setDuration(1000L);
            }
            // Start the countdown: show the start value, then tick once per second.
            CountdownTimer timer = this.countdownTimer;
            Handler timerHandler = (Handler) timer.handler;
            DelayedClickAction tick = (DelayedClickAction) timer.tickRunnable;
            // Removes any queued tick before posting new ones, so a repeated start does not double
            // the rate.
            timerHandler.removeCallbacks(tick);
            int startCount = timer.startCount;
            TextView countView = (TextView) timer.textView;
            countView.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(startCount)));
            countView.setVisibility(View.VISIBLE);
            timer.currentCount = startCount;
            timerHandler.post(tick);
            // One tick was posted immediately and this loop adds one per second. For startCount 3,
            // ticks run at 0, 1000, 2000 and 3000 ms, four in total.
            for (int i = 1; i <= startCount; i++) {
                timerHandler.postDelayed(tick, i * 1000);
            }
        } else {
            this.tvTimeOut.setVisibility(View.INVISIBLE);
            this.imgTimeOut.setVisibility(View.VISIBLE);
            // Set as the background so getBackground returns the AnimationDrawable that is then
            // started and tinted.
            this.imgTimeOut.setBackgroundResource(R.drawable.animation_unplug);
            AnimationDrawable animationDrawable = (AnimationDrawable) this.imgTimeOut.getBackground();
            animationDrawable.start();
            animationDrawable.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.color_warning), PorterDuff.Mode.MULTIPLY);
        }
        // Every path ends in mode 0, so later onNewIntent calls are ignored and back presses no
        // longer close the screen.
        this.currentMode = 0;
    }

    /**
     * Lets the static handleBackPressed reach the base class finish.
     */
    private void superFinish() {
        super.finish();
    }
}
