package l.v;

import android.content.Context;
import android.widget.ImageView;

import app.clean.scan.GifRefreshListener;
import app.clean.scan.RefreshCallback;

import com.bumptech.glide.Glide;

public final class u {

    /**
     * Loads the GIF resource into imageView; the listener runs callback once the GIF has played
     * loops times.
     */
    public static void k0(Context context, Integer resId, ImageView imageView, int loops, RefreshCallback callback) {
        Glide.with(context).asGif().load(resId).listener(new GifRefreshListener(loops, imageView, callback)).into(imageView);
    }
}
