// Stands in for the video-player library's player interface (artplayer), which no registry here
// serves: a small stand-in written from this app's callers, under the names they call.
package p.a.a.f;

public interface a_2 {

    /** Prepares the player. */
    void l();

    void start();
}
