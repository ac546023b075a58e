/*
 * Runnable that carries out one of two service actions, chosen by mode. Mode 0 starts the
 * anti-theft flow when the device is unplugged: it opens AntiTheftActivity, posts a notification,
 * raises the service's dialogShowing flag and starts an AntiTheftTimer, which sounds the alarm
 * when it finishes if that flag is still set. Any other mode plays the one-shot sound for
 * service.pendingEventType. It reads the on/off flag, file path and volume from the service's
 * dataStore, sets the music stream to that level, and registers PlaybackCompletionListener and
 * SeekCompleteListener, both of which call stopFullAlarm.
 */
package app.alarm;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.batterymonitor.AntiTheftActivity;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;

public final class AlarmTask implements Runnable {

    public final int mode;
    public final ChargingAnimService service;

    public AlarmTask(ChargingAnimService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Anti-theft: open the unlock screen and start the timeout countdown while unplugged
                ChargingAnimService service = this.service;
                // Only chargeMode 0 starts the flow; any other value returns with no side effects.
                if (service.chargeMode == 0) {
                    Intent intent = new Intent(service, AntiTheftActivity.class);
                    // The task runs against a service context, so the new-task flag is needed to
                    // start the activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ANTI_THEFT_MODE", 0);
                    startActivitySafely(service, intent);
                    service.postNotification(1094, 2131231279, R.drawable.shape_bg_notify_battery_low, 2131231279, service.getString(R.string.anti_theft), service.getString(R.string.draw_unlock_pattern), 4);
                    // This is set before the timer starts because AntiTheftTimer.onFinish sounds
                    // the alarm only if the flag is still true when the countdown ends.
                    service.dialogShowing = true;
                    long timeout = (long) service.dataStore.getStaticInt("COLUMN_ANTI_THEFT_SETTING_TIME_OUT");
                    // The stored timeout is in seconds. For example, 30 becomes a 30000 ms
                    // countdown that ticks every 250 ms.
                    AntiTheftTimer timer = new AntiTheftTimer(service, timeout * 1000L);
                    service.countDownTimer = timer;
                    timer.start();
                    return;
                }
                return;
            default:
                // Plays the sound configured for the pending battery event
                ChargingAnimService service2 = this.service;
                // A missing asset, an unreadable URI or a player error lands in the catch below
                // and ends the task silently, with no sound.
                try {
                    int streamType = AudioManager.STREAM_MUSIC;
                    float volume = 0.0F;
                    boolean shouldPlay = false;
                    String path = "";
                    // Each event type checks its own enable flag. Low-battery and unplug sounds
                    // also need chargeMode below 1, the plug-in sound needs chargeMode 1 or more,
                    // and the temperature sound ignores chargeMode. Volumes are stored as
                    // percentages and scaled to 0..1.
                    switch (service2.pendingEventType) {
                        case 0:
                            shouldPlay = service2.dataStore.getStaticBoolean("KEY_BATTERY_LOW_SOUND") && service2.chargeMode < 1;
                            path = service2.dataStore.getStaticString("KEY_BATTERY_LOW_ALARM_SOUND_PATH");
                            volume = (float) service2.dataStore.getStaticInt("KEY_BATTERY_LOW_ALARM_VOLUME") / 100.0f;
                            break;
                        case 1:
                            shouldPlay = service2.dataStore.getStaticBoolean("KEY_BATTERY_TEMP_SOUND");
                            path = service2.dataStore.getStaticString("KEY_BATTERY_TEMP_ALARM_SOUND_PATH");
                            volume = (float) service2.dataStore.getStaticInt("KEY_BATTERY_TEMP_ALARM_VOLUME") / 100.0f;
                            break;
                        case 2:
                            shouldPlay = service2.dataStore.getStaticBoolean("KEY_BATTERY_PLUGIN_ENABLE") && service2.chargeMode >= 1;
                            path = service2.dataStore.getStaticString("KEY_BATTERY_PLUGIN_SOUND_PATH");
                            volume = (float) service2.dataStore.getStaticInt("KEY_BATTERY_PLUGIN_SOUND_VOLUME") / 100.0f;
                            break;
                        case 3:
                            shouldPlay = service2.dataStore.getStaticBoolean("KEY_BATTERY_UNPLUG_ENABLE") && service2.chargeMode < 1;
                            path = service2.dataStore.getStaticString("KEY_BATTERY_UNPLUG_SOUND_PATH");
                            volume = (float) service2.dataStore.getStaticInt("KEY_BATTERY_UNPLUG_SOUND_VOLUME") / 100.0f;
                            break;
                        // Unknown event types play nothing, so the empty path is never used.
                        default:
                            shouldPlay = false;
                            volume = 0.0f;
                            break;
                    }
                    if (shouldPlay) {
                        // Any earlier alarm sound is stopped and released first, so only one
                        // alarmPlayer exists at a time.
                        MediaPlayer mediaPlayer = service2.alarmPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            service2.alarmPlayer.release();
                            service2.alarmPlayer = null;
                        }
                        service2.audioManager = (AudioManager) service2.getSystemService("audio");
                        // The current media level is kept in savedVolume before the stream is
                        // changed.
                        service2.savedVolume = service2.audioManager.getStreamVolume(streamType);
                        // For example, a stored volume of 80 on a stream whose maximum is 15 gives
                        // 15 * 0.8 = 12. A result outside 0..max falls back to the maximum.
                        int targetVolume = (int) (service2.audioManager.getStreamMaxVolume(streamType) * volume);
                        if (targetVolume < 0 || targetVolume > service2.audioManager.getStreamMaxVolume(streamType)) {
                            service2.audioManager.setStreamVolume(streamType, service2.audioManager.getStreamMaxVolume(streamType), 0);
                        } else {
                            service2.audioManager.setStreamVolume(streamType, targetVolume, 0);
                        }
                        service2.alarmPlayer = new MediaPlayer();
                        service2.alarmPlayer.setAudioStreamType(streamType);
                        // Bundled sounds are .ogg assets, anything else is a content URI
                        if (path.endsWith("ogg")) {
                            AssetFileDescriptor afd = service2.getAssets().openFd(path);
                            service2.alarmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                        } else {
                            service2.alarmPlayer.setDataSource(service2, Uri.parse(path));
                        }
                        // Both listeners use mode 0, which calls stopFullAlarm when playback ends
                        // or a seek completes.
                        service2.alarmPlayer.setOnCompletionListener(new PlaybackCompletionListener(service2, 0));
                        service2.alarmPlayer.setOnSeekCompleteListener(new SeekCompleteListener(service2, 0));
                        // prepare() is synchronous, so start() runs only after the source is
                        // loaded. Looping is off, so playback ends once and the completion
                        // listener can fire.
                        service2.alarmPlayer.prepare();
                        service2.alarmPlayer.setLooping(false);
                        service2.alarmPlayer.start();
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    /**
     * Logs a fixed debug line, then starts the activity; a null intent is ignored.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
