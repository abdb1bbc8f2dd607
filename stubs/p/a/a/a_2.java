// Stands in for the video-player library's back handling (artplayer), which no registry here
// serves: a small stand-in written from this app's callers, under the names they call.
package p.a.a;

import android.app.Activity;
import android.view.ViewGroup;

import org.salient.artplayer.ui.VideoView;

import p.a.a.d.c;
import p.a.a.f.b_2;

public final class a_2 {

    /**
     * Releases the MediaPlayer of the tagged VideoView in the activity's content, then finishes the
     * activity.
     */
    public static void a(Activity activity) {
        VideoView videoView = ((ViewGroup) activity.findViewById(android.R.id.content)).findViewWithTag(c.a_2.a);
        if (videoView != null && videoView.f_3 instanceof b_2) {
            ((b_2) videoView.f_3).a.release();
        }
        activity.finish();
    }
}
