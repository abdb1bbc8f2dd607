/*
 * Plays the cleaning animation screen. initView shows the Lottie view and hides clean_finish_stub.
 * It then loads jump.json with images from images_jump, attaches a CleanAnimationListener that
 * holds this activity, and starts playback. Views come from a lazy per-activity cache.
 */
package com.selrifen.sdqlds.clean;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;
import app.ui.clean.CleanAnimationListener;

import com.airbnb.lottie.LottieAnimationView;
import com.qingli.mmone.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CleanWorkActivity extends BaseTitleActivity {
    public HashMap viewCache;

    /**
     * The first request for an id calls findViewById, and later ones reuse the stored view. A null
     * result is looked up again on the next call.
     */
    public View findCachedView(int idRes) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(Integer.valueOf(idRes));
        if (cachedView == null) {
            cachedView = findViewById(idRes);
            this.viewCache.put(Integer.valueOf(idRes), cachedView);
        }
        return cachedView;
    }

    public static final void onVipClicked(CleanWorkActivity cleanWorkActivity) {
        if (cleanWorkActivity == null) {
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_work;
    }

    @Override
    public void initView() {
        // The view is cast to LottieAnimationView. If the id is missing from the layout, the
        // not-null check throws with the message cleanAnim.
        ImageView imageView = (LottieAnimationView) findCachedView(ViewIds.cleanAnim);
        Intrinsics.checkNotNullExpressionValue(imageView, "cleanAnim");
        imageView.setVisibility(View.VISIBLE);
        // The finish stub starts hidden while the animation plays.
        View findCachedView = findCachedView(ViewIds.clean_finish_stub);
        Intrinsics.checkNotNullExpressionValue(findCachedView, "clean_finish_stub");
        findCachedView.setVisibility(View.GONE);
        ((Button) findCachedView(ViewIds.btn_vip_now)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                CleanWorkActivity.onVipClicked(CleanWorkActivity.this);
            }
        });
        ((LottieAnimationView) findCachedView(ViewIds.cleanAnim)).setAnimation("jump.json");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(ViewIds.cleanAnim);
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "cleanAnim");
        lottieAnimationView.setImageAssetsFolder("images_jump");
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(ViewIds.cleanAnim);
        CleanAnimationListener listener = new CleanAnimationListener(this);
        lottieAnimationView2.addAnimatorUpdateListener(listener);
        ((LottieAnimationView) findCachedView(ViewIds.cleanAnim)).playAnimation();
    }
}
