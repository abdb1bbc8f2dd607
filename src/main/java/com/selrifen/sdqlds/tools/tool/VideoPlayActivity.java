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

import org.salient.artplayer.ui.VideoView;

import p.a.a.d.c;

public final class VideoPlayActivity extends BaseTitleActivity {

    public HashMap viewCache;

    /**
     * When a tagged player view is on screen, the player takes back and super is skipped.
     */
    @Override
    public void onBackPressed() {
        boolean flag;
        // 页面中有播放器视图时由播放器处理返回键
        if ((VideoView) ((ViewGroup) findViewById(android.R.id.content)).findViewWithTag(c.a_2.a) != null) {
            p.a.a.a_2.a(this);
            flag = true;
        } else {
            flag = false;
        }
        if (flag) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initView() {
        try {
            String url = getIntent().getStringExtra("url");
            Intrinsics.checkNotNullExpressionValue(url, "url");
            // An empty url closes the page before any player is created.
            if (url.length() == 0) {
                finish();
                return;
            }
            p.a.a.f.b_2 mediaPlayerHolder = new p.a.a.f.b_2();
            Uri parse = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(parse, "Uri.parse(url)");
            Intrinsics.checkNotNullParameter((Object) this, "context");
            Intrinsics.checkNotNullParameter((Object) parse, "uri");
            // Data source and initial state are set before the holder is attached to the view.
            mediaPlayerHolder.a.setDataSource(this, parse);
            mediaPlayerHolder.c_3.h(p.a.a.d.a_2.e.a);
            ((VideoView) findView(ViewIds.mVideoView)).setMediaPlayer(mediaPlayerHolder);
            VideoView prepareView = (VideoView) findView(ViewIds.mVideoView);
            Log.d(prepareView.a, "prepare() called");
            prepareView.g();
            p.a.a.d.a_2 prepareState = prepareView.getPlayerState();
            // prepare is skipped unless the view reports one of these two states.
            if (Intrinsics.areEqual(prepareState, p.a.a.d.a_2.e.a) || Intrinsics.areEqual(prepareState, p.a.a.d.a_2.j_2.a)) {
                p.a.a.f.a_2 player = prepareView.f_3;
                if (player != null) {
                    player.l();
                }
            }
            VideoView startView = (VideoView) findView(ViewIds.mVideoView);
            Log.d(startView.a, "start() called");
            p.a.a.d.a_2 startState = startView.getPlayerState();
            // start runs only from these four states. Any other state after prepare leaves
            // playback stopped.
            if (Intrinsics.areEqual(startState, p.a.a.d.a_2.g.a) || Intrinsics.areEqual(startState, p.a.a.d.a_2.i.a)
                    || Intrinsics.areEqual(startState, p.a.a.d.a_2.f.a) || Intrinsics.areEqual(startState, p.a.a.d.a_2.a_3.a)) {
                p.a.a.f.a_2 player = startView.f_3;
                if (player != null) {
                    player.start();
                }
            }
        } catch (Throwable th) {
            // Any failure propagates unchanged rather than wrapped.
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
        // The cast to T is erased at runtime, so it never fails. The return type lets callers
        // write throw.
        throw (T) thrown;
    }
}
