// Stands in for the video-player library's player states (artplayer), which no registry here
// serves: a small stand-in written from this app's callers, under the names they call.
package p.a.a.d;

public abstract class a_2 {

    /** Idle, after the data source is set. */
    public static final class e extends a_2 {
        public static final e a = new e();
    }

    /** Stopped. */
    public static final class j_2 extends a_2 {
        public static final j_2 a = new j_2();
    }

    /** Prepared. */
    public static final class g extends a_2 {
        public static final g a = new g();
    }

    /** Paused. */
    public static final class i extends a_2 {
        public static final i a = new i();
    }

    /** Started. */
    public static final class f extends a_2 {
        public static final f a = new f();
    }

    /** Playback completed. */
    public static final class a_3 extends a_2 {
        public static final a_3 a = new a_3();
    }
}
