/*
 * Built once per smart charging screen, it looks up every view of the panel, opens the preference
 * store and connectivity holder, and wires all buttons to one shared click listener. Its public
 * mutable fields are the state that the click listener and AnimationStarter read and write. The
 * row taps, the count animation and the confirm step therefore all work on this single object and
 * see each other's changes.
 */
package app.results;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.battery2.AppDataBase;
import app.connectivity.ConnectivityHolder;
import app.dialogs.DialogHelper;

import com.applovin.mediation.nativeAds.SharedClickListener;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;

/**
 * The charging profile panel of the smart charging screen. Each row (Wi-Fi, Bluetooth, sync,
 * brightness, screen timeout, haptics, ringer) shows the current system state and the target
 * state; a tap changes the stored target (KEY_CHARGING_SETTING_*), confirm marks the profile to be
 * applied and skip leaves the system as it is. The *Active flags are the targets of the switches,
 * the *WasEnabled flags what is applied once confirmed.
 */
public final class ChargingSettings {
    public final AppCompatActivity activity;
    /**
     * Refers to the same object as activity.
     */
    public final AppCompatActivity context;
    public final DialogHelper dialogHelper;
    /**
     * Not final, so it can be replaced after construction; it is opened on the application context
     * rather than on the activity.
     */
    public AppDataBase preferences;
    public final ConnectivityHolder connectivityHolder;
    /**
     * Starts as null; nothing in this class assigns it.
     */
    public Object adCallback;
    public final View primaryView;
    public final View secondaryView;
    public final View contentView;
    public final TextView scanPercentText;
    public final TextView currentWifiText, targetWifiText;
    public final TextView currentBluetoothText, targetBluetoothText;
    public final TextView currentSyncText, targetSyncText;
    public final TextView currentBrightnessText, targetBrightnessText;
    public final TextView currentTimeoutText, targetTimeoutText;
    public final TextView currentHapticText, targetHapticText;
    public final TextView currentRingerText, targetSoundModeText;
    public boolean wifiActive, bluetoothActive, syncActive, hapticActive;
    /**
     * Copied from the matching Active flags only on confirm, by AnimationStarter kind 1; until
     * then they keep their previous values.
     */
    public boolean wifiWasEnabled, bluetoothWasEnabled, syncWasEnabled;
    public int brightnessValue;
    public int timeoutIndex;
    /**
     * Set on confirm; it stays false when the user skips, which leaves the WasEnabled flags
     * untouched.
     */
    public boolean confirmed;
    /**
     * Set together with the WasEnabled copies, and read later to decide whether the system states
     * are put back.
     */
    public boolean restoreNeeded;
    public long lastClickTime;

    /**
     * Expects an AppCompatActivity whose layout is already set, since every view is found by id
     * here; a plain Activity fails the cast.
     */
    public ChargingSettings(Activity activity, DialogHelper dialogHelper) {
        this.activity = (AppCompatActivity) activity;
        this.context = this.activity;
        this.dialogHelper = dialogHelper;
        this.preferences = new AppDataBase(activity.getApplicationContext());
        this.connectivityHolder = new ConnectivityHolder(this.activity);
        this.primaryView = activity.findViewById(R.id.view_parent_animation);
        this.secondaryView = activity.findViewById(R.id.tv_scan_title_info);
        this.contentView = activity.findViewById(R.id.view_charging_boost_info);
        // INVISIBLE rather than GONE, so the profile panel keeps its space in the layout until it
        // is shown.
        this.contentView.setVisibility(View.INVISIBLE);
        this.scanPercentText = activity.findViewById(R.id.tv_scan_percent);
        this.currentWifiText = activity.findViewById(R.id.tv_wifi_state);
        this.targetWifiText = activity.findViewById(R.id.tv_wifi_new_state);
        this.currentBluetoothText = activity.findViewById(R.id.tv_bluetooth_state);
        this.targetBluetoothText = activity.findViewById(R.id.tv_bluetooth_new_state);
        this.currentSyncText = activity.findViewById(R.id.tv_sync_state);
        this.targetSyncText = activity.findViewById(R.id.tv_sync_new_state);
        this.currentBrightnessText = activity.findViewById(R.id.tv_brightness_state);
        this.targetBrightnessText = activity.findViewById(R.id.tv_brightness_new_state);
        this.currentTimeoutText = activity.findViewById(R.id.tv_lock_state);
        this.targetTimeoutText = activity.findViewById(R.id.tv_lock_new_state);
        this.currentHapticText = activity.findViewById(R.id.tv_haptic_state);
        this.targetHapticText = activity.findViewById(R.id.tv_haptic_new_state);
        this.currentRingerText = activity.findViewById(R.id.tv_sound_state);
        this.targetSoundModeText = activity.findViewById(R.id.tv_sound_new_state);
        // One dispatcher (SharedClickListener kind 17) handles every row, confirm and skip.
        SharedClickListener clickListener = new SharedClickListener(this, 17);
        // Lists the seven rows plus confirm and skip; a button left out of this list gets no click
        // listener, so tapping it does nothing.
        int[] buttons = {R.id.btn_wifi, R.id.btn_bluetooth, R.id.btn_sync, R.id.btn_brightness, R.id.btn_lock_screen,
                R.id.btn_haptic, R.id.btn_sound, R.id.btn_confirm, R.id.btn_skip};
        for (int id : buttons) {
            // Each id must exist in the current layout; a null result from findViewById would
            // throw here.
            activity.findViewById(id).setOnClickListener(clickListener);
        }
    }
}
