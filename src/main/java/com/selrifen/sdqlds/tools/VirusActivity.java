/*
 * Plays a Lottie scan animation and, when it ends, shows a result panel; a retry control hides the
 * panel and plays the animation again. initView attaches all three click handlers before the first
 * animation starts, so the buttons keep working across retries. startBounceAnimation plays the
 * animation and adds the listener whose end callback calls showContent. onDestroy stops the
 * animation. Views come from findCachedView, which stores them in viewCache.
 */
package com.selrifen.sdqlds.tools;

import android.animation.Animator;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.qingli.mmone.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

// 病毒
public final class VirusActivity extends BaseTitleActivity {

    /**
     * Id-to-view map, created by the first findCachedView call.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus;
    }

    @Override
    public void initView() {
        ((Button) findCachedView(ViewIds.btn_ss_now))
            .setOnClickListener(new OptionClickListener(0, this));
        ((Button) findCachedView(ViewIds.btn_img_now))
            .setOnClickListener(new OptionClickListener(1, this));
        ((TextView) findCachedView(ViewIds.scan_retry))
            .setOnClickListener(new OptionClickListener(2, this));
        // The first scan starts at once; the panel stays as the layout sets it until the animation
        // ends.
        startBounceAnimation();
    }

    /**
     * Only changes visibility and does not cancel the animation, so OptionClickListener's retry
     * can make the view visible and play it again.
     */
    public static final void showContent(VirusActivity virusActivity) {
        LinearLayout linearLayout2 = (LinearLayout) virusActivity.findCachedView(ViewIds.linearLayout2);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "linearLayout2");
        linearLayout2.setVisibility(View.VISIBLE);
        LottieAnimationView ivBdLottie = (LottieAnimationView) virusActivity.findCachedView(ViewIds.iv_bd_lottie);
        Intrinsics.checkNotNullExpressionValue(ivBdLottie, "iv_bd_lottie");
        ivBdLottie.setVisibility(View.GONE);
    }

    /**
     * Public because OptionClickListener calls it for a retry, in addition to the call from
     * initView.
     */
    public final void startBounceAnimation() {
        ((LottieAnimationView) findCachedView(ViewIds.iv_bd_lottie)).playAnimation();
        LottieAnimationView ivBdLottie = (LottieAnimationView) findCachedView(ViewIds.iv_bd_lottie);
        // Only onAnimationEnd acts, calling showContent when the animation reports its end.
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator2) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                VirusActivity.showContent(VirusActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animator animator2) {
            }

            @Override
            public void onAnimationStart(Animator animator2) {
            }
        };
        ivBdLottie.addAnimatorListener(listener);
    }

    @Override
    public void onDestroy() {
        // The animation view is stopped after the base class has handled destruction.
        super.onDestroy();
        ((LottieAnimationView) findCachedView(ViewIds.iv_bd_lottie)).cancelAnimation();
        ((LottieAnimationView) findCachedView(ViewIds.iv_bd_lottie)).removeAnimatorListener(null);
    }

    /**
     * Returns the view for id i from viewCache, or calls findViewById and stores the result. A
     * stored null counts as a miss, so an id absent from the layout is searched again on each
     * call.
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
