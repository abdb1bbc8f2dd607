/*
 * Shows a Lottie animation first and then swaps it for a result panel with two buttons. initView
 * plays the animation and adds a listener that calls showContent when the animation ends.
 * showContent attaches the button handlers, shows the panel, then hides and stops the animation.
 * View lookups go through findCachedView, backed by the lazily created viewCache.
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

public final class KillActivity extends BaseTitleActivity {

    /**
     * Id-to-view map filled by findCachedView; null until the first lookup.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kill;
    }

    @Override
    public void initView() {
        ((LottieAnimationView) findCachedView(ViewIds.iv_js_lottie)).playAnimation();
        LottieAnimationView ivJsLottie = (LottieAnimationView) findCachedView(ViewIds.iv_js_lottie);
        // The panel depends on onAnimationEnd alone; the other three callbacks are empty, so
        // nothing appears if the animation never reports an end.
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator2) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                KillActivity.showContent(KillActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animator animator2) {
            }

            @Override
            public void onAnimationStart(Animator animator2) {
            }
        };
        ivJsLottie.addAnimatorListener(listener);
    }

    /**
     * Attaches the button handlers, shows the result panel and removes the animation view. The
     * buttons get handlers from this class only after this has run.
     */
    public static final void showContent(KillActivity killActivity) {
        ((Button) killActivity.findCachedView(ViewIds.btn_ss_now))
            .setOnClickListener(new KillClickListener(0, killActivity));
        ((Button) killActivity.findCachedView(ViewIds.btn_img_now))
            .setOnClickListener(new KillClickListener(1, killActivity));
        // The panel becomes visible only in this step, after the animation has finished.
        LinearLayout linearLayout = (LinearLayout) killActivity.findCachedView(ViewIds.linearLayout);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "linearLayout");
        linearLayout.setVisibility(View.VISIBLE);
        LottieAnimationView ivJsLottie = (LottieAnimationView) killActivity.findCachedView(ViewIds.iv_js_lottie);
        Intrinsics.checkNotNullExpressionValue(ivJsLottie, "iv_js_lottie");
        // GONE removes the animation view from the layout entirely, so it no longer takes space
        // next to the panel.
        ivJsLottie.setVisibility(View.GONE);
        ((LottieAnimationView) killActivity.findCachedView(ViewIds.iv_js_lottie)).cancelAnimation();
        ((LottieAnimationView) killActivity.findCachedView(ViewIds.iv_js_lottie)).removeAnimatorListener(null);
    }

    /**
     * Looks up id i in viewCache and falls back to findViewById, storing what it finds. A missing
     * view is stored as null, and a stored null counts as a miss, so lookups of that id keep
     * calling findViewById.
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
