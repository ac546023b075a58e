/*
 * Background threads that each run one repeating anti-theft alarm effect, chosen by mode:
 * vibration pulses, torch flashes, or holding the music stream at the configured volume. Every
 * loop polls service.alarmRunning and ends once it turns false, so that flag must be true before
 * start() and cleared to stop the threads. Any exception, including an interrupt during sleep,
 * also ends the thread.
 */
package app.alarm;

import android.media.AudioManager;
import android.os.Vibrator;

import velsaren.batteryalarm.batterymonitor.batteryhealth.R;
import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;

public final class AlarmWorkerThread extends Thread {
    public final int mode;
    /**
     * These are the mode values passed to the constructor; any value other than 0 or 1 behaves as
     * MODE_RING.
     */
    public static final int MODE_VIBRATE = 0;
    public static final int MODE_FLASH = 1;
    public static final int MODE_RING = 2;

    public final ChargingAnimService service;

    public AlarmWorkerThread(ChargingAnimService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case MODE_VIBRATE:
                try {
                    while (true) {
                        ChargingAnimService service = this.service;
                        if (!service.alarmRunning) {
                            return;
                        }
                        Vibrator vibrator = (Vibrator) service.getApplication().getApplicationContext().getSystemService("vibrator");
                        if (vibrator != null) {
                            // vibrate() returns at once, so each 600 ms cycle is about 300 ms of
                            // vibration and 300 ms of rest.
                            vibrator.vibrate(300L);
                        }
                        Thread.sleep(600L);
                    }
                } catch (Exception ignored) {
                    return;
                }
            case MODE_FLASH:
                // Blinks the torch three times per cycle while the alarm runs
                ChargingAnimService service = this.service;
                try {
                    while (service.alarmRunning) {
                        // The notification is re-posted at the start of every flash cycle.
                        service.postNotification(1094, 2131231279, R.drawable.shape_bg_notify_battery_low, 2131231279, service.getString(R.string.anti_theft), service.getString(R.string.draw_unlock_pattern), 4);
                        service.turnTorchOn();
                        Thread.sleep(100L);
                        service.turnTorchOff();
                        // Checking the flag between flashes lets a stop take effect partway
                        // through a cycle instead of after the whole one.
                        if (!service.alarmRunning) {
                            return;
                        }
                        Thread.sleep(100L);
                        service.turnTorchOn();
                        Thread.sleep(100L);
                        service.turnTorchOff();
                        if (!service.alarmRunning) {
                            return;
                        }
                        Thread.sleep(100L);
                        service.turnTorchOn();
                        Thread.sleep(100L);
                        service.turnTorchOff();
                        // One cycle is three 100 ms flashes with 100 ms gaps and then an 800 ms
                        // pause, about 1.3 s in all.
                        Thread.sleep(800L);
                    }
                } catch (Exception ignored) {
                }
                return;
            default:
                // Keeps the media volume at the configured alarm level while the alarm runs
                ChargingAnimService service2 = this.service;
                try {
                    while (service2.alarmRunning) {
                        int streamMax = service2.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // For example, a setting of 60 with a stream maximum of 15 gives (int) 9.0
                        // = 9. The volume is rewritten only when it differs, at most once a
                        // second, which undoes outside changes while the alarm runs.
                        int target = (int) ((float) streamMax * ((float) service2.dataStore.getStaticInt("COLUMN_ANTI_THEFT_SETTING_VOLUME") / 100.0f));
                        if (target != service2.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                            service2.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, target, 0);
                        }
                        Thread.sleep(1000L);
                    }
                } catch (Exception ignored) {
                }
        }
    }
}
