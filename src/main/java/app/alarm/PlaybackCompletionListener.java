/*
 * MediaPlayer completion callback bound to the service. Mode 0 stops the full-battery alarm
 * through stopFullAlarm; any other mode hands the finished player to onSoundCompleted.
 */
package app.alarm;

import android.media.MediaPlayer;

import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final ChargingAnimService service;

    public PlaybackCompletionListener(ChargingAnimService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ChargingAnimService service = this.service;
        switch (mode) {
            // AlarmTask registers this listener with mode 0.
            case 0:
                service.stopFullAlarm();
                return;
            default:
                service.onSoundCompleted(mediaPlayer);
        }
    }
}
