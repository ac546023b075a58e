/*
 * CountDownTimer shared by two owners, told apart by mode. With a ChargingAnimService (mode 0) it
 * is the anti-theft grace period. Each 250 ms tick stores the seconds left in the dataStore, and
 * on finish, if the service's dialogShowing flag is still set, it raises the volume, starts the
 * worker threads and loops the alarm sound. With a PatternsUnlockView (mode 1) it times how long a
 * drawn pattern's result stays shown, then updates the prompts of the AntiTheftActivity behind the
 * view's callback and clears the drawn dots.
 */
package app.alarm;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;

import app.batteryinfo.AntiTheftTimeoutListener;
import app.results.PatternCell;
import app.results.PatternListener;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;
import velsaren.batteryalarm.batterymonitor.batteryhealth.view.PatternsUnlockView;

import java.util.ArrayList;

public final class AntiTheftTimer extends CountDownTimer {
    public final int mode;
    /**
     * Holds either the service or the view; onFinish and onTick cast it according to mode.
     */
    public final Object target;

    public AntiTheftTimer(ChargingAnimService service, long durationMs) {
        super(durationMs, 250L);
        this.mode = 0;
        this.target = service;
    }

    public AntiTheftTimer(PatternsUnlockView view, long durationMs) {
        super(durationMs, 100L);
        this.mode = 1;
        this.target = view;
    }

    private final void skipTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                // Timeout expired without unlock: start the anti-theft alarm
                ChargingAnimService service = (ChargingAnimService) target;
                if (service.dialogShowing) {
                    service.dataStore.setStaticBoolean("COLUMN_ANTI_THEFT_ALERTS_RUNNING", true);
                    // alarmRunning must be true before the AlarmWorkerThreads start, because each
                    // of their loops exits as soon as it reads false.
                    service.alarmRunning = true;
                    service.audioManager = (AudioManager) service.getSystemService("audio");
                    if (service.audioManager != null) {
                        try {
                            // The current music volume is kept in restoreVolume before the
                            // configured alarm level replaces it. Audio errors here are ignored,
                            // so the other alarm effects still start.
                            service.restoreVolume = service.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            int triggerVol = (int) ((float) service.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * ((float) service.dataStore.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME") / 100.0f));
                            service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, triggerVol, 0);
                        } catch (Exception e) {
                        }
                    }
                    if (service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_VIBRATE")) {
                        service.vibrationThread = new AlarmWorkerThread(service, AlarmWorkerThread.MODE_VIBRATE);
                        service.vibrationThread.start();
                    }
                    if (service.dataStore.getStaticBoolean("COLUMN_ANTI_THEFT_SETTING_FLASH")) {
                        AlarmWorkerThread flashThread = new AlarmWorkerThread(service, AlarmWorkerThread.MODE_FLASH);
                        service.flashThread = flashThread;
                        flashThread.start();
                    }
                    // The ring thread always runs; vibration and flash depend on their settings.
                    service.ringThread = new AlarmWorkerThread(service, AlarmWorkerThread.MODE_RING);
                    service.ringThread.start();
                    try {
                        // alarmActive stops a second looping player from being created while an
                        // alarm is already sounding.
                        if (!service.alarmActive) {
                            service.alarmActive = true;
                            if (service.ringPlayer != null) {
                                service.ringPlayer.stop();
                                service.ringPlayer.release();
                                service.ringPlayer = null;
                            }
                            service.ringPlayer = new MediaPlayer();
                            service.ringPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            String path = service.dataStore.getStaticString("COLUMN_ANTI_THEFT_ALARM_SOUND_PATH");
                            if (path.endsWith("ogg")) {
                                AssetFileDescriptor afd = service.getAssets().openFd(path);
                                service.ringPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                afd.close();
                            } else {
                                service.ringPlayer.setDataSource(service, Uri.parse(path));
                            }
                            service.ringPlayer.prepare();
                            // Looping keeps the sound playing until ringPlayer is stopped.
                            service.ringPlayer.setLooping(true);
                            service.ringPlayer.start();
                        }
                    } catch (Exception e2) {
                    }
                    // After this, a later onFinish sees the flag as false and does nothing unless
                    // the flag is raised again.
                    service.dialogShowing = false;
                    return;
                }
                return;
            default:
                // Result display finished: update the prompt and reset the pattern
                PatternsUnlockView view = (PatternsUnlockView) target;
                PatternListener listener = view.gestureCallback;
                if (listener != null) {
                    // The callback is cast to AntiTheftTimeoutListener to reach its activity.
                    AntiTheftActivity activity = ((AntiTheftTimeoutListener) listener).activity;
                    if (activity.alertMode) {
                        int mode = activity.currentMode;
                        // In alert mode, currentMode 0 stops the alerts and closes the activity, 3
                        // shows and reloads the settings, and any other mode resets the prompt to
                        // draw the unlock pattern.
                        if (mode == 3 || mode == 0) {
                            if (mode == 0) {
                                activity.stopAlertsAndFinish();
                            } else {
                                activity.showSettingLayout(true);
                                activity.loadSettings();
                            }
                        } else {
                            activity.tvOldPassInput.setText(R.string.draw_unlock_pattern);
                        }
                    } else {
                        activity.tvOldPassInput.setText(R.string.draw_unlock_pattern);
                    }
                    int mode2 = activity.currentMode;
                    // Modes 2 and 4 set the prompt by password stage. It asks for the old pattern
                    // while that is still unknown, asks for a new pattern and shows the notice
                    // while re-entry is pending or no new pattern exists, and otherwise asks for
                    // confirmation.
                    if (mode2 == 2 || mode2 == 4) {
                        if (activity.oldPasswordEnter && activity.oldPassword == null) {
                            activity.tvOldPassInput.setText(R.string.new_enter_old_password);
                        } else if (activity.rePasswordEnter || activity.newPassword == null) {
                            activity.tvOldPassInput.setText(R.string.draw_a_new_unlock_pattern);
                            activity.tvNeedNotice.setVisibility(View.VISIBLE);
                        } else {
                            activity.tvOldPassInput.setText(R.string.draw_the_pattern_again_to_confirm);
                        }
                    }
                }
                view.showingResult = false;
                view.isError = false;
                ArrayList arr = view.selectedDots;
                // If any dots were selected, the list is emptied and every child cell is reset
                // through updateState(false, false); this cast expects every child of the view to
                // be a PatternCell.
                if (arr.size() > 0) {
                    arr.clear();
                    for (int i = 0; i < view.getChildCount(); i++) {
                        ((PatternCell) view.getChildAt(i)).updateState(false, false);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (mode) {
            // Stores the whole seconds left, rounded down: 29750 ms stores 29, and the last tick
            // below 1000 ms stores 0. Mode 1 ignores ticks.
            case 0:
                ((ChargingAnimService) target).dataStore.setStaticInt((int) (millisUntilFinished / 1000L), "COLUMN_ANTI_THEFT_CURRENT_TIME_OUT");
        }
    }
}
