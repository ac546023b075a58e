/*
 * Stops the MediaPlayer as soon as playback completes, leaving it in the stopped state.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.stop();
    }
}
