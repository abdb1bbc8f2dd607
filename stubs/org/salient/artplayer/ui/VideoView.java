// Stands in for the video-player library's VideoView (artplayer), which no registry here serves:
// a small stand-in written from this app's callers, under the names they call.
package org.salient.artplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import p.a.a.d.c;
import p.a.a.f.b_2;

/**
 * Shows the video of the attached player on a SurfaceView.
 */
public class VideoView extends FrameLayout {

    /** Log tag. */
    public String a = "VideoView";

    /** The attached player. */
    public p.a.a.f.a_2 f_3;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTag(c.a_2.a);
    }

    public void setMediaPlayer(b_2 mediaPlayer) {
        f_3 = mediaPlayer;
    }

    /**
     * Adds the surface the attached player draws on, handed over once it is created.
     */
    public void g() {
        removeAllViews();
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (f_3 instanceof b_2) {
                    ((b_2) f_3).a.setDisplay(holder);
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
    public p.a.a.d.a_2 getPlayerState() {
        return f_3 instanceof b_2 ? ((b_2) f_3).c_3.state : null;
    }
}
