/*
 * A Glide request listener. Once a GIF is ready, it reads each frame's delay from Glide's internal
 * decoder through reflection and sets the drawable's loop count from the delay field. It then
 * posts a RefreshRunnable on the ImageView to run after the whole play time, and that runnable
 * calls the given RefreshCallback. Both listener methods return false, so Glide still shows the
 * result or the error itself.
 */
package app.clean.scan;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @Description：获取复用整个Glide加载GIF周期的Gif监听器
 */

public final class GifRefreshListener implements RequestListener {
  public final int delay;

  public final ImageView imageView;

  public final RefreshCallback callback;

  public GifRefreshListener(int delay, ImageView mGif, RefreshCallback callback) {
    this.delay = delay;
    this.imageView = mGif;
    this.callback = callback;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
    return false;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
      boolean isFirstResource) {
    // The resource must be a GifDrawable, because the cast is unchecked.
    GifDrawable mGifDrawable = (GifDrawable) resource;
    Object mIGifDecoder = null;
    Method getDelay = null;
    try {
      // Walks the private Glide fields state, frameLoader and gifDecoder by name. If any lookup
      // fails, the matching exception is printed and no refresh is scheduled.
      Field stateField = GifDrawable.class.getDeclaredField("state");
      stateField.setAccessible(true);
      Class<?> gifStateCls = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
      Field frameLoaderField = gifStateCls.getDeclaredField("frameLoader");
      frameLoaderField.setAccessible(true);
      Class<?> gifFrameLoaderCls = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
      Field gifDecoderField = gifFrameLoaderCls.getDeclaredField("gifDecoder");
      gifDecoderField.setAccessible(true);
      Class<?> iGifDecoderCls = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
      Object mState = stateField.get(mGifDrawable);
      Object mFrameLoader = frameLoaderField.get(mState);
      mIGifDecoder = gifDecoderField.get(mFrameLoader);
      //指定帧的延迟时间
      getDelay = iGifDecoderCls.getDeclaredMethod("getDelay", int.class);
      getDelay.setAccessible(true);
      // The delay field is used as the loop count.
      mGifDrawable.setLoopCount(this.delay);
      //需要重复刷新的通知
      //根据帧数控制循环播放次数达到循环，加载动画结束后选择重新加载动画
      int frameCount = mGifDrawable.getFrameCount();
      int duration = 0;
      // Sums getDelay for every frame index below the value returned by getFrameCount().
      for (int x = 0; x < frameCount; x++) {
        int delay = (int) getDelay.invoke(mIGifDecoder, x);
        duration += delay;
      }
      //根据上面的执行一轮循环所有动图的时间
      //总的时间乘上播放的次数
      imageView.postDelayed(new RefreshRunnable(this),
          (duration * this.delay));
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }
    // Returning false leaves Glide to set the drawable on the target as usual.
    return false;
  }
}
