/*
 * MediaPlayer seek-complete callback that mirrors PlaybackCompletionListener. Mode 0 calls
 * stopFullAlarm; any other mode passes the player to onSoundCompleted.
 */
package app.alarm;

import android.media.MediaPlayer;

import velsaren.batteryalarm.batterymonitor.batteryhealth.service.ChargingAnimService;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final int mode;
    public final ChargingAnimService service;

    public SeekCompleteListener(ChargingAnimService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        ChargingAnimService service = this.service;
        switch (mode) {
            // AlarmTask registers mode 0, so a completed seek on the alarm player also stops the
            // full alarm.
            case 0:
                service.stopFullAlarm();
                return;
            default:
                service.onSoundCompleted(mp);
        }
    }
}
