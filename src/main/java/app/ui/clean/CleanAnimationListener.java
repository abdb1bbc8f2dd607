/*
 * Animation update listener that switches CleanWorkActivity from its cleaning animation to the
 * finished view. It does nothing until the fraction reaches 1. Then it stops the Lottie view and
 * wires the two result buttons. It swaps the animation for the finish stub and shows the size
 * passed in with the launching intent.
 */
package app.ui.clean;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.privacy.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.selrifen.sdqlds.clean.CleanWorkActivity;
import com.selrifen.sdqlds.clean.CleanWorkClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class CleanAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final CleanWorkActivity activity;

    public CleanAnimationListener(CleanWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // once the animation has finished, show the result view
        if (it.getAnimatedFraction() == 1f) {
            LottieAnimationView cleanAnim =
                    (LottieAnimationView) activity.findCachedView(ViewIds.cleanAnim);
            cleanAnim.cancelAnimation();
            LottieAnimationView cleanAnim2 =
                    (LottieAnimationView) activity.findCachedView(ViewIds.cleanAnim);
            cleanAnim2.removeAllAnimatorListeners();
            Button jumpToBigfile =
                    (Button) activity.findCachedView(ViewIds.jumpToBigfile);
            // Both buttons share one listener class and are told apart by the 0 and 1 codes passed
            // to it.
            jumpToBigfile.setOnClickListener(new CleanWorkClickListener(0, activity));
            Button btnImgNow = (Button) activity.findCachedView(ViewIds.btn_img_now);
            btnImgNow.setOnClickListener(new CleanWorkClickListener(1, activity));
            LottieAnimationView cleanAnim3 =
                    (LottieAnimationView) activity.findCachedView(ViewIds.cleanAnim);
            Intrinsics.checkNotNullExpressionValue(cleanAnim3, "cleanAnim");
            // The animation leaves the layout and the finish stub takes its place.
            cleanAnim3.setVisibility(View.GONE);
            View cleanFinishStub =
                    activity.findCachedView(ViewIds.clean_finish_stub);
            Intrinsics.checkNotNullExpressionValue(cleanFinishStub, "clean_finish_stub");
            cleanFinishStub.setVisibility(View.VISIBLE);
            TextView tvClearEndMemory =
                    (TextView) activity.findCachedView(ViewIds.tv_clear_end_memory);
            // AppCleanClickListener launches this screen with scannedCount under this key. If the
            // intent lacks it the label shows "0", and a value of 120 shows "120".
            tvClearEndMemory.setText(
                    String.valueOf(activity.getIntent().getIntExtra("size", 0)));
        }
    }
}
