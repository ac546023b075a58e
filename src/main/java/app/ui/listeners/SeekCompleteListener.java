/*
 * Stops the MediaPlayer whenever a seek finishes, so playback halts right after any seek.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    @Override
    public final void onSeekComplete(MediaPlayer player) {
        player.stop();
    }
}
