/*
 * Finishes one step of the app-clean scan on an AppCleanActivity. Each kind swaps its step's
 * loading icon for the finished drawable and adds a random amount to the activity's shared
 * scannedCount. Kind 2 then builds the result screen from that count, so the total it shows
 * includes only the steps that ran before it. Every view is reached through the owner's
 * findViewCached.
 */
package com.selrifen.sdqlds.clean.qq;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import app.privacy.ViewIds;
import app.clean.scan.RefreshCallback;

import app.ui.clean.app.AppCleanClickListener;
import com.airbnb.lottie.LottieAnimationView;
import com.qingli.mmone.R;

/**
 * Each kind marks one loading icon finished and raises scannedCount; kind 2 is the last step and
 * also shows the result views.
 */
public final class LoadingCallback implements RefreshCallback {
    /** Selects which scan step this callback finishes. */
    public final int kind;
    /**
     * Must be an AppCleanActivity; every branch casts it without a check.
     */
    public final Object owner;

    /**
     * Neither argument is checked here, so a wrong owner only fails later, with ClassCastException
     * in onRefresh.
     */
    public LoadingCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        // The tests are nested negations: kind 0 goes to the final else, kind 1 falls out of the
        // inner if to the code after it, and kind 2 is handled innermost.
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind == 2) {
                    ((ImageView) ((AppCleanActivity) this.owner).findViewCached(ViewIds.iv_load_cache3)).setImageResource(R.drawable.process_finish);
                    // Worked total: if kind 0 added 40 and kind 1 added 10, a draw of 7 here makes
                    // scannedCount 57, and 57 is what both result texts below show.
                    AppCleanActivity appCleanActivity = (AppCleanActivity) this.owner;
                    // nextInt(100) adds 0 to 99, so all three steps together add 0 to 227 (99 + 29
                    // + 99).
                    appCleanActivity.scannedCount = appCleanActivity.scannedCount + appCleanActivity.random.nextInt(100);
                    ((AppCleanActivity) this.owner).destroyed = true;
                    ((AppCompatButton) ((AppCleanActivity) this.owner).findViewCached(ViewIds.test)).callOnClick();
                    // The count must be updated above before these texts are set, or they would
                    // show the value from before this step.
                    LinearLayout linearLayout = (LinearLayout) ((AppCleanActivity) this.owner).findViewCached(ViewIds.app_clear_top_ll);
                    linearLayout.setVisibility(View.GONE);
                    ((TextView) ((AppCleanActivity) this.owner).findViewCached(ViewIds.tv_app_clear_num)).setText(String.valueOf(((AppCleanActivity) this.owner).scannedCount));
                    TextView textView = (TextView) ((AppCleanActivity) this.owner).findViewCached(ViewIds.tv_app_clear_status);
                    textView.setVisibility(View.VISIBLE);
                    ((TextView) ((AppCleanActivity) this.owner).findViewCached(ViewIds.app_clear_top_tv)).setText(((AppCleanActivity) this.owner).scannedCount + "垃圾待清理");
                    ((LottieAnimationView) ((AppCleanActivity) this.owner).findViewCached(ViewIds.iv_app_clear_lottie)).cancelAnimation();
                    // The clear button only becomes visible and clickable here, once the final
                    // count is on screen.
                    Button button = (Button) ((AppCleanActivity) this.owner).findViewCached(ViewIds.btn_clear_now);
                    button.setVisibility(View.VISIBLE);
                    ((Button) ((AppCleanActivity) this.owner).findViewCached(ViewIds.btn_clear_now)).setOnClickListener(new AppCleanClickListener((AppCleanActivity) this.owner));
                    ((NestedScrollView) ((AppCleanActivity) this.owner).findViewCached(ViewIds.nestedScrollView)).fullScroll(View.FOCUS_DOWN);
                    // This return is what keeps kind 2 from reaching the throw below.
                    return;
                }
                // Kinds outside 0 to 2 throw NullPointerException.
                throw null;
            }
            ((ImageView) ((AppCleanActivity) this.owner).findViewCached(ViewIds.iv_load_cache2)).setImageResource(R.drawable.process_finish);
            // Kind 1 lands here after its icon is marked finished.
            AppCleanActivity appCleanActivity3 = (AppCleanActivity) this.owner;
            // nextInt(30) adds 0 to 29 for this step.
            appCleanActivity3.scannedCount = appCleanActivity3.scannedCount + appCleanActivity3.random.nextInt(30);
        } else {
            ((ImageView) ((AppCleanActivity) this.owner).findViewCached(ViewIds.iv_load_cache1)).setImageResource(R.drawable.process_finish);
            // Kind 0 takes this branch.
            AppCleanActivity appCleanActivity5 = (AppCleanActivity) this.owner;
            // Kind 0 adds 0 to 99 here.
            appCleanActivity5.scannedCount = appCleanActivity5.scannedCount + appCleanActivity5.random.nextInt(100);
        }
    }
}
