// Stands in for the video-player library's player states (artplayer), which no registry here
// serves: a small stand-in written from this app's callers.
package org.salient.artplayer.player;

public abstract class PlayerState {

    /** Idle, after the data source is set. */
    public static final class Idle extends PlayerState {
        public static final Idle INSTANCE = new Idle();
    }

    /** Stopped. */
    public static final class Stopped extends PlayerState {
        public static final Stopped INSTANCE = new Stopped();
    }

    /** Prepared. */
    public static final class Prepared extends PlayerState {
        public static final Prepared INSTANCE = new Prepared();
    }

    /** Paused. */
    public static final class Paused extends PlayerState {
        public static final Paused INSTANCE = new Paused();
    }

    /** Started. */
    public static final class Started extends PlayerState {
        public static final Started INSTANCE = new Started();
    }

    /** Playback completed. */
    public static final class Completed extends PlayerState {
        public static final Completed INSTANCE = new Completed();
    }
}
