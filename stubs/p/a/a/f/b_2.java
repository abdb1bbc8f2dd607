// Stands in for the video-player library's MediaPlayer holder (artplayer), which no registry here
// serves: a small stand-in written from this app's callers, under the names they call.
package p.a.a.f;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays through android.media.MediaPlayer and keeps the player's state in c_3.
 */
public final class b_2 implements a_2 {

    public final MediaPlayer a = new MediaPlayer();

    public final StateHolder c_3 = new StateHolder();

    public b_2() {
        a.setOnCompletionListener(mp -> c_3.h(p.a.a.d.a_2.a_3.a));
    }

    @Override
    public void l() {
        try {
            a.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        c_3.h(p.a.a.d.a_2.g.a);
    }

    @Override
    public void start() {
        a.start();
        c_3.h(p.a.a.d.a_2.f.a);
    }

    public static final class StateHolder {

        public volatile p.a.a.d.a_2 state;

        public void h(p.a.a.d.a_2 state) {
            this.state = state;
        }
    }
}
