// Stands in for part of the video-player library (artplayer), which no registry here serves: a
// small stand-in written from this app's callers, under the names they call.
package p.a.a.d;

public final class c {

    public static final class a_2 {
        /** The tag the VideoView carries, by which the activity finds it. */
        public static final String a = "artplayer_video_view";
    }
}
