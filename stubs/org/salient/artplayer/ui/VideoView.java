// Stands in for the video-player library's VideoView (artplayer), which no registry here serves:
// a small stand-in written from this app's callers.
package org.salient.artplayer.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.salient.artplayer.player.MediaPlayerHolder;
import org.salient.artplayer.player.Player;
import org.salient.artplayer.player.PlayerState;

/**
 * Shows the video of the attached player on a SurfaceView.
 */
public class VideoView extends FrameLayout {

    /** The tag every VideoView carries, by which the activity finds it. */
    public static final String VIEW_TAG = "artplayer_video_view";

    public String logTag = "VideoView";

    /** The attached player. */
    public Player player;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTag(VIEW_TAG);
    }

    /**
     * Releases the MediaPlayer of the tagged VideoView in the activity's content, then finishes the
     * activity.
     */
    public static void backPress(Activity activity) {
        VideoView videoView = ((ViewGroup) activity.findViewById(android.R.id.content)).findViewWithTag(VIEW_TAG);
        if (videoView != null && videoView.player instanceof MediaPlayerHolder) {
            ((MediaPlayerHolder) videoView.player).mediaPlayer.release();
        }
        activity.finish();
    }

    public void setMediaPlayer(MediaPlayerHolder mediaPlayer) {
        player = mediaPlayer;
    }

    /**
     * Adds the surface the attached player draws on, handed over once it is created.
     */
    public void addSurface() {
        removeAllViews();
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player instanceof MediaPlayerHolder) {
                    ((MediaPlayerHolder) player).mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The attached player's state, or null when none is attached.
     */
    public PlayerState getPlayerState() {
        return player instanceof MediaPlayerHolder ? ((MediaPlayerHolder) player).stateHolder.state : null;
    }
}
