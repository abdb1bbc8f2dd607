/*
 * Handles clicks on VirusActivity's controls, choosing the action by mode. Mode 0 opens
 * AllTypeFIleActivity with type 4 (large files), mode 1 opens VideoActivity with 2, and mode 2
 * hides the result panel and replays the animation. Each of the three branches casts target to
 * VirusActivity, so the target passed in must be one.
 */
package com.selrifen.sdqlds.tools;

import android.view.View;
import android.widget.LinearLayout;

import app.privacy.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.selrifen.sdqlds.tools.tool.AllTypeFIleActivity;
import com.selrifen.sdqlds.tools.tool.VideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; VirusActivity creates one listener each with 0, 1 and 2.
     */
    public final int mode;
    public final Object target;

    public OptionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            AllTypeFIleActivity.start(4, (VirusActivity) this.target);
        } else if (this.mode == 1) {
            VideoActivity.start(2, (VirusActivity) this.target);
        } else if (this.mode == 2) {
            // Retry is the reverse of VirusActivity.showContent: hide the panel, show the
            // animation view again, then restart it.
            LinearLayout linearLayout2 = (LinearLayout) ((VirusActivity) this.target).findCachedView(ViewIds.linearLayout2);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "linearLayout2");
            linearLayout2.setVisibility(View.GONE);
            LottieAnimationView ivBdLottie = (LottieAnimationView) ((VirusActivity) this.target).findCachedView(ViewIds.iv_bd_lottie);
            Intrinsics.checkNotNullExpressionValue(ivBdLottie, "iv_bd_lottie");
            ivBdLottie.setVisibility(View.VISIBLE);
            ((VirusActivity) this.target).startBounceAnimation();
        } else {
            throw null;
        }
    }
}
