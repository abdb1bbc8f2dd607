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

import com.qingli.mmone.R;

import j.a.a.g;
import j.a.g0;
import j.a.q;
import j.a.y;
import j.a.y0;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import l.v.u;

import m.j_2;
import m.l.d;
import m.l.f;
import m.l.j.a.e;
import m.n.b.p_2;
import m.n.c.h;

import unnamed.CleanTask;

/**
 * Fake scan screen: a random scanned package name and a growing size are shown every 500 ms until
 * the activity is destroyed.
 */
public final class CleanActivity extends BaseTitleActivity implements q {
    public boolean destroyed;
    public int cleanSize = 0;
    public final CleanActivity.ActivityHandler handler = new CleanActivity.ActivityHandler(this);
    public List<String> scanNames;
    public final Random random = new Random();
    public final q scope = new g(new y0(null).plus(y.a()));
    public HashMap viewCache;


    /**
     * Bound to the main looper, so updateScanProgress always runs on the UI thread. Only message 1
     * is acted on.
     */
    public static final class ActivityHandler extends Handler {
        public CleanActivity activity;

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // A message handled after onDestroy does nothing, so the loop cannot restart on a
            // destroyed screen.
            boolean destroyed = this.activity.destroyed;
            if (!destroyed) {
                if (message == null) {
                    h.k();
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
            h.f(activity, "activity");
            this.activity = activity;
        }
    }


    @e(c = "com.selrifen.sdqlds.clean.CleanActivity$initView$launch$1", f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
    final class ScanCoroutine extends m.l.j.a.h implements p_2<q, d<? super j_2>, Object> {
        public q scope;

        ScanCoroutine(d completion) {
            super(2, completion);
        }

        @Override
        public final d<j_2> f(Object obj, d<?> completion) {
            h.f(completion, "completion");
            ScanCoroutine scanCoroutine = new ScanCoroutine(completion);
            scanCoroutine.scope = (q) obj;
            return (d<j_2>) (d) scanCoroutine;
        }

        @Override
        public final Object c(Object obj, Object obj2) {
            d completion = (d) obj2;
            h.f(completion, "completion");
            ScanCoroutine scanCoroutine = new ScanCoroutine(completion);
            scanCoroutine.scope = (q) obj;
            return scanCoroutine.g(j_2.a);
        }

        // Loads the package names, then starts the progress loop on the UI thread. The loop cannot
        // start earlier, because updateScanProgress returns while scanNames is null.
        @Override
        public final Object g(Object obj) {
            u.G0(obj);
            h.f("runBlocking - > 2", "msg");
            CleanActivity cleanActivity = CleanActivity.this;
            AppPackages appPackages = AppPackages.INSTANCE;
            cleanActivity.scanNames = AppPackages.getPackageNames();
            CleanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    h.f("runBlocking - > 4", "msg");
                    CleanActivity.this.updateScanProgress();
                }
            });
            return j_2.a;
        }
    }

    /**
     * One tick shows a random name and adds 0 to 9 to cleanSize, then schedules the next tick as
     * message 1 in 500 ms. Example: ticks that draw 4, 0 and 7 show 4, 4 and 11.
     */
    public final void updateScanProgress() {
        List<String> list = this.scanNames;
        if (list == null) {
            return;
        }
        try {
            // The index is drawn from 0 to size-2. A list with fewer than two names throws here,
            // and because the catch skips the rescheduling, no further tick runs.
            String str = "正在扫描：" + list.get(this.random.nextInt((this.scanNames.size() - 1)));
            TextView textView = (TextView) findCachedView(ViewIds.scanTip);
            textView.setText(str);
            int nextInt = this.random.nextInt(10);
            this.cleanSize += nextInt;
            ((TextView) findCachedView(ViewIds.tv_cleanSize)).setText(String.valueOf(this.cleanSize));
            this.handler.sendEmptyMessageDelayed(1, 500);
        } catch (Exception unused) {
        }
    }

    @Override
    public f g() {
        return this.scope.g();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag and dropping queued messages together stop the 500 ms loop.
        this.destroyed = true;
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean;
    }

    @Override
    public void initView() {
        // Reset so the handler acts on messages for this instance.
        this.destroyed = false;
        String str = "runBlocking - > 1";
        h.f(str, "msg");
        // The package scan runs in a coroutine; the loading images below are set up without
        // waiting for it.
        u.f0(g0.a, null, null, new ScanCoroutine(null), 3, null);
        String str2 = "runBlocking - > 3";
        h.f(str2, "msg");
        u.k0(this, Integer.valueOf(R.drawable.loading), (ImageView) findCachedView(ViewIds.imageLoading1), 2, new CleanTask(0,this));
        u.k0(this, Integer.valueOf(R.drawable.loading), (ImageView) findCachedView(ViewIds.imageLoading2), 4, new CleanFinishCallbackImpl(this));
        u.k0(this, Integer.valueOf(R.drawable.loading), (ImageView) findCachedView(ViewIds.imageLoading3), 5, new CleanTask(1, this));
        u.k0(this, Integer.valueOf(R.drawable.loading), (ImageView) findCachedView(ViewIds.imageLoading4), 6, new CleanTask(2, this));
    }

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
