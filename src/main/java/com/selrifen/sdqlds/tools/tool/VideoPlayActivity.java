/*
 * Plays one video whose path or URI comes in the "url" intent extra. initView builds a
 * MediaPlayerHolder, sets its data source, marks it Idle and attaches it to the layout's
 * VideoView. It then runs a prepare step and a start step, each guarded by the player state the
 * view reports. The back key goes to the VideoView while its tagged view is in the content layout.
 * findView caches views by id, in the same way as the list screen.
 */
package com.selrifen.sdqlds.tools.tool;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;

import com.qingli.mmone.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.salient.artplayer.player.MediaPlayerHolder;
import org.salient.artplayer.player.Player;
import org.salient.artplayer.player.PlayerState;
import org.salient.artplayer.ui.VideoView;

public final class VideoPlayActivity extends BaseTitleActivity {

    public HashMap viewCache;

    @Override
    public void onBackPressed() {
        boolean flag;
        // 页面中有播放器视图时由播放器处理返回键
        if (((ViewGroup) findViewById(android.R.id.content)).findViewWithTag(VideoView.VIEW_TAG) != null) {
            VideoView.backPress(this);
            flag = true;
        } else {
            flag = false;
        }
        // Returning here skips the default back handling, so the activity is not finished while
        // the player handles the key.
        if (flag) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initView() {
        try {
            String url = getIntent().getStringExtra("url");
            // A missing extra makes this check throw, and the catch block rethrows it. An empty
            // string instead just closes the screen.
            Intrinsics.checkNotNullExpressionValue(url, "url");
            if (url.length() == 0) {
                finish();
                return;
            }
            MediaPlayerHolder mediaPlayerHolder = new MediaPlayerHolder();
            Uri parse = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(url)");
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(parse, "uri");
            mediaPlayerHolder.mediaPlayer.setDataSource(this, parse);
            // Sets the state to Idle so that the prepare guard below accepts this new holder.
            mediaPlayerHolder.stateHolder.setState(PlayerState.Idle.INSTANCE);
            ((VideoView) findView(ViewIds.mVideoView)).setMediaPlayer(mediaPlayerHolder);
            VideoView prepareView = (VideoView) findView(ViewIds.mVideoView);
            Log.d(prepareView.logTag, "prepare() called");
            prepareView.addSurface();
            PlayerState prepareState = prepareView.getPlayerState();
            // Prepare runs only from Idle or Stopped.
            if (Intrinsics.areEqual(prepareState, PlayerState.Idle.INSTANCE) || Intrinsics.areEqual(prepareState, PlayerState.Stopped.INSTANCE)) {
                Player player = prepareView.player;
                if (player != null) {
                    player.prepare();
                }
            }
            VideoView startView = (VideoView) findView(ViewIds.mVideoView);
            Log.d(startView.logTag, "start() called");
            PlayerState startState = startView.getPlayerState();
            // Start runs only if, after the prepare step, the view reports Prepared, Paused,
            // Started or Completed. Otherwise nothing starts playback here.
            if (Intrinsics.areEqual(startState, PlayerState.Prepared.INSTANCE) || Intrinsics.areEqual(startState, PlayerState.Paused.INSTANCE)
                    || Intrinsics.areEqual(startState, PlayerState.Started.INSTANCE) || Intrinsics.areEqual(startState, PlayerState.Completed.INSTANCE)) {
                Player player = startView.player;
                if (player != null) {
                    player.start();
                }
            }
        } catch (Throwable th) {
            // rethrow never returns. Its RuntimeException return type only lets this line be
            // written as a throw statement.
            throw rethrow(th);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_video_play;
    }

    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    // 原样抛出异常，无需包装受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast is not checked and the original throwable itself is
        // thrown.
        throw (T) thrown;
    }
}
