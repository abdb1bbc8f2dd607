/*
 * Shows the home screen. bindView looks up the header views, writes a random size into the header
 * text, registers the fragment for scrim changes of the collapsing toolbar, and gives each tool
 * row a HomeClickListener with its own index. The title bar follows the scrim state that the
 * toolbar reports. A lazily built id-to-view cache backs findCachedView, which the pause, resume
 * and destroy callbacks use to reach a Lottie animation. onDestroyView and loadData empty that
 * cache.
 */
package app.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.privacy.ViewIds;
import app.ui.base.BaseFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.bar.TitleBar;
import com.qingli.mmone.R;
import com.selrifen.sdqlds.view.MCollapsingToolbarLayout;

import java.util.HashMap;
import java.util.Random;

public final class HomeFragment extends BaseFragment implements MCollapsingToolbarLayout.OnScrimsListener {
    /**
     * Raw map from Integer id to View, created on the first lookup; it can hold null for ids that
     * the root view lacks.
     */
    public HashMap viewCache;
    public MCollapsingToolbarLayout collapsingToolbar;
    /**
     * One generator per fragment, used only for the header figure in bindView.
     */
    public final Random random = new Random();
    public TextView textView;
    public TitleBar titleBar;

    public HomeFragment() {
    }

    // Looks up a view in the root view once and caches it by id.
    public View findCachedView(int i) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Nothing is cached while getView() is null, so a later call can still find the view
            // once it is set.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null result is stored too, but get returns null for it again, so an id that is not
            // in the layout is searched on every call.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView() makes the next lookup search getView() again
        // rather than return views found earlier.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onScrimsChanged(MCollapsingToolbarLayout collapsingToolbar, boolean shown) {
        TitleBar titleBar = this.titleBar;

        if (titleBar != null) {
            // The hidden bar gives up its layout space as well.
            titleBar.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindView(View view) {
        // Each lookup is guarded against a null root, so a null view leaves every field null and
        // sets no listener.
        this.collapsingToolbar = view != null ? (MCollapsingToolbarLayout) view.findViewById(R.id.collsping_Toolbar) : null;
        this.titleBar = view != null ? (TitleBar) view.findViewById(R.id.toolbar) : null;
        this.textView = view != null ? (TextView) view.findViewById(R.id.home_tv_clear_all) : null;

        // nextInt(300) gives 0 to 299, so the figure shown is 100 to 399; for example, a draw of
        // 150 shows 250.
        int rand = this.random.nextInt(300) + 100;
        TextView tv_clear_all = this.textView;
        if (tv_clear_all != null) {
            // The figure is drawn again on every bind and is not computed from storage; the text
            // after it is fixed.
            tv_clear_all.setText(rand + "MB 垃圾待清理");
        }

        MCollapsingToolbarLayout collapsingToolbar = this.collapsingToolbar;
        if (collapsingToolbar != null) {
            // This registration is what makes onScrimsChanged show or hide the title bar.
            collapsingToolbar.setOnScrimsListener(this);
        }

        Button jump = view != null ? (Button) view.findViewById(R.id.jump) : null;
        if (jump != null) {
            // Each index passed here must match a case in HomeClickListener, since the number
            // alone decides what the row opens; 6 opens CleanActivity.
            jump.setOnClickListener(new HomeClickListener(6, this));
        }

        LinearLayout home_wx_clear = view != null ? (LinearLayout) view.findViewById(R.id.home_wx_clear) : null;
        if (home_wx_clear != null) {
            // Rows 7 to 10 lead to AppCleanActivity, each with a different type number chosen
            // inside the listener.
            home_wx_clear.setOnClickListener(new HomeClickListener(7, this));
        }

        LinearLayout home_qq_clear = view != null ? (LinearLayout) view.findViewById(R.id.home_qq_clear) : null;
        if (home_qq_clear != null) {
            home_qq_clear.setOnClickListener(new HomeClickListener(8, this));
        }

        LinearLayout home_dy_clear = view != null ? (LinearLayout) view.findViewById(R.id.home_dy_clear) : null;
        if (home_dy_clear != null) {
            home_dy_clear.setOnClickListener(new HomeClickListener(9, this));
        }

        LinearLayout home_clear_ks_file = view != null ? (LinearLayout) view.findViewById(R.id.home_clear_ks_file) : null;
        if (home_clear_ks_file != null) {
            home_clear_ks_file.setOnClickListener(new HomeClickListener(10, this));
        }

        LinearLayout phone_kill = view != null ? (LinearLayout) view.findViewById(R.id.phone_kill) : null;
        if (phone_kill != null) {
            phone_kill.setOnClickListener(new HomeClickListener(11, this));
        }

        LinearLayout home_virus = view != null ? (LinearLayout) view.findViewById(R.id.home_virus) : null;
        if (home_virus != null) {
            home_virus.setOnClickListener(new HomeClickListener(12, this));
        }

        LinearLayout cool_tool = view != null ? (LinearLayout) view.findViewById(R.id.cool_tool) : null;
        if (cool_tool != null) {
            cool_tool.setOnClickListener(new HomeClickListener(13, this));
        }

        LinearLayout home_clear_video = view != null ? (LinearLayout) view.findViewById(R.id.home_clear_video) : null;
        if (home_clear_video != null) {
            home_clear_video.setOnClickListener(new HomeClickListener(14, this));
        }

        LinearLayout home_clear_image = view != null ? (LinearLayout) view.findViewById(R.id.home_clear_image) : null;
        if (home_clear_image != null) {
            // The image, music, text, zip, apk and big file rows take indexes 0 to 5, which the
            // listener maps to its own type numbers.
            home_clear_image.setOnClickListener(new HomeClickListener(0, this));
        }

        LinearLayout home_clear_music = view != null ? (LinearLayout) view.findViewById(R.id.home_clear_music) : null;
        if (home_clear_music != null) {
            home_clear_music.setOnClickListener(new HomeClickListener(1, this));
        }

        LinearLayout home_clear_txt_file = view != null ? (LinearLayout) view.findViewById(R.id.home_clear_txt_file) : null;
        if (home_clear_txt_file != null) {
            home_clear_txt_file.setOnClickListener(new HomeClickListener(2, this));
        }

        LinearLayout home_clear_zip_file = view != null ? (LinearLayout) view.findViewById(R.id.home_clear_zip_file) : null;
        if (home_clear_zip_file != null) {
            home_clear_zip_file.setOnClickListener(new HomeClickListener(3, this));
        }

        LinearLayout home_clear_apk = view != null ? (LinearLayout) view.findViewById(R.id.home_clear_apk) : null;
        if (home_clear_apk != null) {
            home_clear_apk.setOnClickListener(new HomeClickListener(4, this));
        }

        LinearLayout home_clear_big_file = view != null ? (LinearLayout) view.findViewById(R.id.home_clear_big_file) : null;
        if (home_clear_big_file != null) {
            home_clear_big_file.setOnClickListener(new HomeClickListener(5, this));
        }

    }

    @Override
    public int getLayoutId() {

        return R.layout.home_fragment;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        // This clears the same cache as onDestroyView(), so views found before loadData are looked
        // up again afterwards.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView runs before onDestroy and has already emptied the cache, so this lookup
        // searches getView() again and returns null when no root view is left.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(ViewIds.iv_splash_lottie);

        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume look up the same id, so whichever runs first fills the cache and the
        // other reuses that entry until the cache is cleared.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(ViewIds.iv_splash_lottie);

        if (lottieAnimationView != null) {
            lottieAnimationView.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(ViewIds.iv_splash_lottie);

        if (lottieAnimationView != null) {
            // Restarts the animation each time the fragment resumes, after onPause paused it.
            lottieAnimationView.playAnimation();
        }
    }
}
