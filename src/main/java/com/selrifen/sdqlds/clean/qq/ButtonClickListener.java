/*
 * Handles clicks for the two AppCleanActivity buttons, choosing the action by index, with target
 * holding the activity.
 */
package com.selrifen.sdqlds.clean.qq;

import android.content.Intent;
import android.view.View;

import com.selrifen.sdqlds.clean.CleanActivity;

/**
 * 0：立即清理按钮；1：会员按钮
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final int index;
    public final Object target;

    public ButtonClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 opens CleanActivity and finishes this screen so back does not return to it; 1
        // calls onVipButtonClick; any other index throws a NullPointerException.
        if (this.index != 0) {
            if (this.index != 1) {
                throw null;
            }
            AppCleanActivity.onVipButtonClick((AppCleanActivity) this.target);
            return;
        }
        ((AppCleanActivity) this.target).startActivity(new Intent((AppCleanActivity) this.target, CleanActivity.class));
        ((AppCleanActivity) this.target).finish();
    }
}
