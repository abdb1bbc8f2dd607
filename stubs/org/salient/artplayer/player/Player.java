// Stands in for the video-player library's player interface (artplayer), which no registry here
// serves: a small stand-in written from this app's callers.
package org.salient.artplayer.player;

public interface Player {

    void prepare();

    void start();
}
