/*
 * Runs the scanning screen. A coroutine fetches package names off the main thread, and then a
 * repeating tick shows a random name and adds a random amount to a running size. initView starts
 * that coroutine and four GIF loads, each with a callback that holds this activity.
 * ActivityHandler drives the tick on the main looper with message 1. onDestroy sets destroyed and
 * drops pending messages so that no tick runs after the screen is gone.
 */
package com.selrifen.sdqlds.clean;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;
import app.ui.clean.CleanFinishCallbackImpl;
import app.clean.scan.AppPackages;
import app.clean.scan.GifLoader;

import com.qingli.mmone.R;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.JobKt;

public final class CleanActivity extends BaseTitleActivity implements CoroutineScope {
    /**
     * Set false in initView and true in onDestroy, and checked by the handler before each tick.
     */
    public boolean destroyed;
    /**
     * Running total shown in tv_cleanSize. It grows by 0 to 9 on each tick.
     */
    public int cleanSize = 0;
    public int cleanedSize;
    public final CleanActivity.ActivityHandler handler = new CleanActivity.ActivityHandler(this);
    /**
     * Null until ScanCoroutine fills it, and updateScanProgress returns early while it is null.
     */
    public List<String> scanNames;
    public final Random random = new Random();
    /**
     * Main-dispatcher scope that backs getCoroutineContext. The scan coroutine is launched in
     * GlobalScope instead.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getMain()));
    public HashMap viewCache;


    /**
     * Bound to the main looper, so each tick it triggers runs on the UI thread.
     */
    public static final class ActivityHandler extends Handler {
        public CleanActivity activity;

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Messages that still arrive after onDestroy are ignored here, and only what == 1
            // starts a tick.
            boolean destroyed = this.activity.destroyed;
            if (!destroyed) {
                if (message == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (message.what == 1) {
                    CleanActivity owner = this.activity;
                    owner.updateScanProgress();
                }
            }
        }

        public ActivityHandler(CleanActivity activity) {
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }
    }


    /**
     * Suspend lambda with no suspension points. create and invoke build a fresh instance bound to
     * the given scope, and invokeSuspend runs to the end in a single call.
     */
    @DebugMetadata(c = "com.selrifen.sdqlds.clean.CleanActivity$initView$launch$1", f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
    final class ScanCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public CoroutineScope scope;

        ScanCoroutine(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            ScanCoroutine scanCoroutine = new ScanCoroutine(completion);
            scanCoroutine.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) scanCoroutine;
        }

        @Override
        public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
            Continuation completion = (Continuation) obj2;
            Intrinsics.checkNotNullParameter(completion, "completion");
            ScanCoroutine scanCoroutine = new ScanCoroutine(completion);
            scanCoroutine.scope = (CoroutineScope) obj;
            return scanCoroutine.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            Intrinsics.checkNotNullParameter("runBlocking - > 2", "msg");
            CleanActivity cleanActivity = CleanActivity.this;
            cleanActivity.scanNames = AppPackages.getPackageNames();
            CleanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Intrinsics.checkNotNullParameter("runBlocking - > 4", "msg");
                    CleanActivity.this.updateScanProgress();
                }
            });
            return Unit.INSTANCE;
        }
    }

    /**
     * One tick. It shows a random name in scanTip, adds random.nextInt(10) to cleanSize and queues
     * message 1 for 500 ms later, which calls this method again. For example, a total of 12 and a
     * draw of 7 shows 19.
     */
    public final void updateScanProgress() {
        List<String> list = this.scanNames;
        if (list == null) {
            return;
        }
        try {
            // The index is drawn from 0 to size-1. An empty list throws here, and because the
            // catch skips the rescheduling, no further tick runs.
            String str = "正在扫描：" + list.get(this.random.nextInt(this.scanNames.size()));
            TextView textView = (TextView) findCachedView(ViewIds.scanTip);
            textView.setText(str);
            int nextInt = this.random.nextInt(10);
            this.cleanSize += nextInt;
            ((TextView) findCachedView(ViewIds.tv_cleanSize)).setText(String.valueOf(this.cleanSize));
            // Rescheduling comes last, so an exception in any earlier step ends the loop.
            this.handler.sendEmptyMessageDelayed(1, 500);
        } catch (Exception unused) {
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean;
    }

    @Override
    public void initView() {
        this.destroyed = false;
        String str = "runBlocking - > 1";
        Intrinsics.checkNotNullParameter(str, "msg");
        // launch returns at once, so the scan runs at the same time as the GIF loads below.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanCoroutine(null));
        String str2 = "runBlocking - > 3";
        Intrinsics.checkNotNullParameter(str2, "msg");
        GifLoader.loadGif(this, Integer.valueOf(R.drawable.loading), (ImageView) findCachedView(ViewIds.imageLoading1), 2, new CleanTask(0,this));
        GifLoader.loadGif(this, Integer.valueOf(R.drawable.loading), (ImageView) findCachedView(ViewIds.imageLoading2), 4, new CleanFinishCallbackImpl(this));
        GifLoader.loadGif(this, Integer.valueOf(R.drawable.loading), (ImageView) findCachedView(ViewIds.imageLoading3), 5, new CleanTask(1, this));
        GifLoader.loadGif(this, Integer.valueOf(R.drawable.loading), (ImageView) findCachedView(ViewIds.imageLoading4), 6, new CleanTask(2, this));
    }

    /**
     * Same lazy view cache as the other screens: findViewById runs on the first request for an id,
     * and later calls reuse the stored view.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
