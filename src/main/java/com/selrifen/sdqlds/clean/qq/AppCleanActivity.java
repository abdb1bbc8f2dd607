/*
 * Shows a cache-cleaning screen for one of four apps, chosen by the "type" extra that start puts
 * in the intent, and runs a repeating scan display on it. initView themes the header and launches
 * a coroutine on GlobalScope that loads packageNames. It then posts the first scanNextItem to the
 * UI thread. Each scanNextItem shows a randomly picked name, adds 0 to 9 to scannedCount and sends
 * message 1 to ScanHandler after 500 ms, and ScanHandler calls scanNextItem again. The loop runs
 * until onDestroy sets destroyed and clears the handler's queue.
 */
package com.selrifen.sdqlds.clean.qq;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;
import app.clean.scan.AppPackages;
import app.clean.scan.GifLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.bar.TitleBar;
import com.qingli.mmone.R;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * QQ、微信、抖音、快手清理页面
 */
public final class AppCleanActivity extends BaseTitleActivity {

    /**
     * Bound to the main looper, so every scanNextItem it triggers runs on the UI thread; it keeps
     * a strong reference to this activity.
     */
    public final ScanHandler handler = new ScanHandler(this);
    public final Random random = new Random();
    /**
     * Running total shown in tv_app_clear_num; it grows by 0 to 9 per tick and is never reset
     * within one activity instance.
     */
    public int scannedCount;
    /**
     * Set in onDestroy; ScanHandler checks it so a message delivered after destruction does not
     * touch views.
     */
    public boolean destroyed;
    /**
     * Null until LoadCacheTask assigns it; while it is null, scanNextItem returns without
     * rescheduling.
     */
    public List<String> packageNames;

    /**
     * Map from view id to View, created lazily by findViewCached.
     */
    public HashMap viewCache;

    // 会员按钮点击：只检查参数非空
    public static final void onVipButtonClick(AppCleanActivity activity) {
        // Only a null activity reaches the throw; for any non-null activity the method returns
        // having done nothing.
        if (activity == null) {
            throw null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_clean;
    }

    @Override
    public void initView() {

        // The coroutine is not tied to this activity's lifecycle; it is what starts the scan loop
        // once package names are loaded.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCacheTask(null));

        Integer loading = R.drawable.loading;
        // Each of the three rows gets the same loading drawable, with a LoadingCallback carrying
        // its own index 0, 1 or 2 and this activity.
        GifLoader.loadGif(this, loading, (ImageView) findViewCached(ViewIds.iv_load_cache1), 2, new LoadingCallback(0, this));
        GifLoader.loadGif(this, loading, (ImageView) findViewCached(ViewIds.iv_load_cache2), 4, new LoadingCallback(1, this));
        GifLoader.loadGif(this, loading, (ImageView) findViewCached(ViewIds.iv_load_cache3), 5, new LoadingCallback(2, this));

        // A missing extra defaults to 1, the QQ layout; getTypeQq and its siblings give the values
        // 1 to 4.
        int type = getIntent().getIntExtra("type", 1);
        // 各应用缓存路径字符串（结果未使用）
        getString(R.string.homme_file_wx_path1);
        getString(R.string.homme_file_wx_path2);
        getString(R.string.homme_file_wx_path3);
        getString(R.string.homme_file_wx_path4);
        getString(R.string.homme_file_qq_path1);
        getString(R.string.homme_file_qq_path2);
        getString(R.string.homme_file_qq_path3);
        getString(R.string.homme_file_qq_path4);
        getString(R.string.homme_file_dy_path1);
        getString(R.string.homme_file_dy_path2);
        getString(R.string.homme_file_dy_path3);
        getString(R.string.homme_file_dy_path4);
        getString(R.string.homme_file_llq_path1);
        getString(R.string.homme_file_llq_path2);
        getString(R.string.homme_file_llq_path3);
        getString(R.string.homme_file_llq_path4);
        getString(R.string.homme_file_ks_path1);
        getString(R.string.homme_file_ks_path2);
        getString(R.string.homme_file_ks_path3);
        getString(R.string.homme_file_ks_path4);
        // For type 1 this block runs, and then the else branch below also runs because 1 is none
        // of 2, 3 or 4, so the texts and colors are set twice and the left title is added.
        if (type == 1) {
            ((TitleBar) findViewCached(ViewIds.titleBar2)).setTitle("QQ清理");
            ((TextView) findViewCached(ViewIds.app_clear_top_tv1)).setText(getString(R.string.homme_clear_qq_cache1));
            ((TextView) findViewCached(ViewIds.app_clear_top_tv2)).setText(getString(R.string.homme_clear_qq_cache2));
            ((TextView) findViewCached(ViewIds.app_clear_top_tv3)).setText(getString(R.string.homme_clear_qq_cache3));
            ((ConstraintLayout) findViewCached(ViewIds.app_clear_top_fl))
                    .setBackgroundColor(getResources().getColor(R.color.colorPrimaryStart));
            ((TitleBar) findViewCached(ViewIds.titleBar2)).setBackgroundColor(getResources().getColor(R.color.colorPrimaryStart));
        }
        // Every branch of the chain below assigns both variables, so they always have values at
        // the setBackgroundColor call.
        FrameLayout titleBar;
        int titleColor;
        // Type 2 changes only the left title and the colors; the three top texts keep whatever the
        // layout holds.
        if (type == 2) {
            ((TitleBar) findViewCached(ViewIds.titleBar2)).setLeftTitle("微信清理");
            ((ConstraintLayout) findViewCached(ViewIds.app_clear_top_fl))
                    .setBackgroundColor(getResources().getColor(R.color.colorPrimaryStart));
            titleBar = (TitleBar) findViewCached(ViewIds.titleBar2);
            titleColor = getResources().getColor(R.color.colorPrimaryStart);
        } else if (type == 3) {
            ((TitleBar) findViewCached(ViewIds.titleBar2)).setLeftTitle("抖音清理");
            ((TextView) findViewCached(ViewIds.app_clear_top_tv1)).setText(getString(R.string.homme_clear_dy_cache1));
            ((TextView) findViewCached(ViewIds.app_clear_top_tv2)).setText(getString(R.string.homme_clear_dy_cache2));
            ((TextView) findViewCached(ViewIds.app_clear_top_tv3)).setText(getString(R.string.homme_clear_dy_cache3));
            ((ConstraintLayout) findViewCached(ViewIds.app_clear_top_fl))
                    .setBackgroundColor(getResources().getColor(R.color.colorBlackSoft));
            titleBar = (TitleBar) findViewCached(ViewIds.titleBar2);
            titleColor = getResources().getColor(R.color.colorBlackSoft);
        } else if (type == 4) {
            ((TitleBar) findViewCached(ViewIds.titleBar2)).setLeftTitle("快手清理");
            ((TextView) findViewCached(ViewIds.app_clear_top_tv1)).setText(getString(R.string.homme_clear_ks_cache1));
            ((TextView) findViewCached(ViewIds.app_clear_top_tv2)).setText(getString(R.string.homme_clear_ks_cache2));
            ((TextView) findViewCached(ViewIds.app_clear_top_tv3)).setText(getString(R.string.homme_clear_ks_cache3));
            ((ConstraintLayout) findViewCached(ViewIds.app_clear_top_fl))
                    .setBackgroundColor(getResources().getColor(R.color.colorWarning));
            titleBar = (TitleBar) findViewCached(ViewIds.titleBar2);
            titleColor = getResources().getColor(R.color.colorWarning);
        } else {
            ((TitleBar) findViewCached(ViewIds.titleBar2)).setLeftTitle("QQ清理");
            ((TextView) findViewCached(ViewIds.app_clear_top_tv1)).setText(getString(R.string.homme_clear_qq_cache1));
            ((TextView) findViewCached(ViewIds.app_clear_top_tv2)).setText(getString(R.string.homme_clear_qq_cache2));
            ((TextView) findViewCached(ViewIds.app_clear_top_tv3)).setText(getString(R.string.homme_clear_qq_cache3));
            ((ConstraintLayout) findViewCached(ViewIds.app_clear_top_fl))
                    .setBackgroundColor(getResources().getColor(R.color.colorPrimaryStart));
            titleBar = (TitleBar) findViewCached(ViewIds.titleBar2);
            titleColor = getResources().getColor(R.color.colorPrimaryStart);
        }
        // Applies the branch's color to the title bar, e.g. type 3 gives colorBlackSoft to both
        // header and title bar.
        titleBar.setBackgroundColor(titleColor);
        ((Button) findViewCached(ViewIds.btn_sd_now)).setOnClickListener(new ButtonClickListener(0, this));
        ((Button) findViewCached(ViewIds.btn_vip_now)).setOnClickListener(new ButtonClickListener(1, this));
    }

    /**
     * These constants match the branches in initView and the value start stores in the intent.
     */
    public static final int getTypeDouyin() {
        return 3;
    }

    public static final int getTypeKuaishou() {
        return 4;
    }

    public static final int getTypeQq() {
        return 1;
    }

    public static final int getTypeWechat() {
        return 2;
    }

    /**
     * Pass one of the getType values; any other number shows the QQ layout.
     */
    public static final void start(int type, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AppCleanActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Memoizes findViewById per id; a null result is stored but counts as a miss, so that id is
     * looked up again next time.
     */
    public View findViewCached(int i) {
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

    /**
     * One tick of the scan display; with a loaded list it reschedules itself through handler, so
     * calling it while a loop is already running starts a second, parallel chain of messages.
     */
    public final void scanNextItem() {
        List<String> list = this.packageNames;
        if (list == null) {
            return;
        }
        try {
            Random random = this.random;
            if (list != null) {
                // nextInt(0) throws IllegalArgumentException on an empty list; the catch below
                // absorbs it, so an empty list ends the loop before any text is shown.
                int nextInt = random.nextInt(list.size());
                TextView textView = (TextView) findViewCached(ViewIds.app_clear_top_tv);
                StringBuilder sb = new StringBuilder();
                sb.append("正在扫描：");
                List<String> list3 = this.packageNames;
                if (list3 != null) {
                    sb.append(list3.get(nextInt));
                    textView.setText(sb.toString());
                    // E.g. a count of 12 and a draw of 7 shows 19; a draw of 0 leaves the number
                    // unchanged.
                    this.scannedCount += this.random.nextInt(10);
                    TextView textView2 = (TextView) findViewCached(ViewIds.tv_app_clear_num);
                    textView2.setText(String.valueOf(this.scannedCount));
                    // Message code 1 is the only one ScanHandler acts on; the 500 ms delay sets
                    // the tick rate.
                    this.handler.sendEmptyMessageDelayed(1, 500);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag stops any message that is still delivered; the next line drops the rest.
        this.destroyed = true;
        // A null token removes all pending callbacks and messages, ending the scan loop.
        this.handler.removeCallbacksAndMessages(null);
        // The null check covers a layout without the Lottie view.
        if (((LottieAnimationView) findViewCached(ViewIds.iv_app_clear_lottie)) != null) {
            ((LottieAnimationView) findViewCached(ViewIds.iv_app_clear_lottie)).cancelAnimation();
        }
    }

    /**
     * Static, so the only link to the activity is the explicit activity field.
     */
    public static final class ScanHandler extends Handler {

        public AppCleanActivity activity;

        public ScanHandler(AppCleanActivity appCleanActivity) {
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(appCleanActivity, "activity");
            this.activity = appCleanActivity;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Messages that arrive after destroy are dropped; a null message throws.
            if (!this.activity.destroyed) {
                if (message == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (message.what == 1) {
                    this.activity.scanNextItem();
                }
            }
        }
    }

    /**
     * Suspend lambda run by the launch in initView; create and invoke each build a fresh instance
     * bound to the given scope.
     */
    @DebugMetadata(c = "com.selrifen.sdqlds.clean.qq.AppCleanActivity$initView$1", f = "AppCleanActivity.kt", l = {}, m = "invokeSuspend")
    public final class LoadCacheTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public CoroutineScope scope;

        public LoadCacheTask(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            LoadCacheTask loadCacheTask = new LoadCacheTask(completion);
            loadCacheTask.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) loadCacheTask;
        }

        @Override
        public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
            Continuation completion = (Continuation) obj2;
            Intrinsics.checkNotNullParameter(completion, "completion");
            LoadCacheTask loadCacheTask = new LoadCacheTask(completion);
            loadCacheTask.scope = (CoroutineScope) obj;
            return loadCacheTask.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the coroutine is resumed with a failure result.
            ResultKt.throwOnFailure(obj);
            AppCleanActivity activity = AppCleanActivity.this;
            // Runs on the coroutine's thread, not the UI thread; scanNextItem reads the field only
            // after runOnUiThread has run the posted task.
            activity.packageNames = AppPackages.getPackageNames();
            // Starts the first tick on the UI thread; later ticks come from ScanHandler.
            AppCleanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AppCleanActivity.this.scanNextItem();
                }
            });
            return Unit.INSTANCE;
        }
    }

}
