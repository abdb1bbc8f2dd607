/*
 * Plays a Lottie animation when the screen opens and, once it ends, replaces it with a panel
 * holding two buttons. initView starts the animation and registers a listener whose end callback
 * calls showContent. showContent wires the buttons, reveals the panel, then hides and stops the
 * animation. Every view is looked up through findCachedView, which keeps found views in viewCache
 * for later calls.
 */
package com.selrifen.sdqlds.tools;

import android.animation.Animator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.qingli.mmone.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

// 冷却
public final class CoolActivity extends BaseTitleActivity {

    /**
     * Maps boxed view ids to the views findCachedView found; it stays null until the first lookup
     * creates it.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool;
    }

    @Override
    public void initView() {
        ((LottieAnimationView) findCachedView(ViewIds.iv_fs_lottie)).playAnimation();
        LottieAnimationView ivFsLottie = (LottieAnimationView) findCachedView(ViewIds.iv_fs_lottie);
        // Only the end callback does anything, so the panel appears only when Lottie reports the
        // animation has ended; cancel, repeat and start are ignored.
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator2) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                CoolActivity.showContent(CoolActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animator animator2) {
            }

            @Override
            public void onAnimationStart(Animator animator2) {
            }
        };
        ivFsLottie.addAnimatorListener(listener);
    }

    /**
     * Attaches the button handlers, shows the result panel and removes the animation view. The
     * buttons get handlers from this class only after this has run.
     */
    public static final void showContent(CoolActivity coolActivity) {
        ((Button) coolActivity.findCachedView(ViewIds.btn_ss_now))
            .setOnClickListener(new ToolClickListener(0, coolActivity));
        ((Button) coolActivity.findCachedView(ViewIds.btn_img_now))
            .setOnClickListener(new ToolClickListener(1, coolActivity));
        // Made visible only after the animation ends; its starting visibility comes from the
        // layout.
        LinearLayout linearLayout2 = (LinearLayout) coolActivity.findCachedView(ViewIds.linearLayout2);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "linearLayout2");
        linearLayout2.setVisibility(View.VISIBLE);
        LottieAnimationView ivFsLottie = (LottieAnimationView) coolActivity.findCachedView(ViewIds.iv_fs_lottie);
        Intrinsics.checkNotNullExpressionValue(ivFsLottie, "iv_fs_lottie");
        // GONE rather than INVISIBLE, so the finished animation no longer takes up room next to
        // the panel.
        ivFsLottie.setVisibility(View.GONE);
        ((LottieAnimationView) coolActivity.findCachedView(ViewIds.iv_fs_lottie)).cancelAnimation();
        ((LottieAnimationView) coolActivity.findCachedView(ViewIds.iv_fs_lottie)).removeAnimatorListener(null);
    }

    /**
     * Returns the view for id i, trying viewCache first and findViewById on a miss. A null result
     * is stored as well, but a stored null reads as a miss, so an id absent from the layout is
     * searched again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
