package app.clean.scan;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GifLoader {

    /**
     * Loads the GIF resource into imageView; the listener runs callback once the GIF has played
     * loops times.
     */
    public static void loadGif(Context context, Integer resId, ImageView imageView, int loops, RefreshCallback callback) {
        Glide.with(context).asGif().load(resId).listener(new GifRefreshListener(loops, imageView, callback)).into(imageView);
    }
}
