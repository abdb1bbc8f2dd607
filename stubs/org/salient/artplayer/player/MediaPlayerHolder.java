// Stands in for the video-player library's MediaPlayer holder (artplayer), which no registry here
// serves: a small stand-in written from this app's callers.
package org.salient.artplayer.player;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays through android.media.MediaPlayer and keeps the player's state in stateHolder.
 */
public final class MediaPlayerHolder implements Player {

    public final MediaPlayer mediaPlayer = new MediaPlayer();

    public final StateHolder stateHolder = new StateHolder();

    public MediaPlayerHolder() {
        mediaPlayer.setOnCompletionListener(mp -> stateHolder.setState(PlayerState.Completed.INSTANCE));
    }

    @Override
    public void prepare() {
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        stateHolder.setState(PlayerState.Prepared.INSTANCE);
    }

    @Override
    public void start() {
        mediaPlayer.start();
        stateHolder.setState(PlayerState.Started.INSTANCE);
    }

    public static final class StateHolder {

        public volatile PlayerState state;

        public void setState(PlayerState state) {
            this.state = state;
        }
    }
}
