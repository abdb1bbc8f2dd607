/*
 * Opens a tool screen from a CleanWorkActivity on click: kind 0 starts AllTypeFIleActivity with 4,
 * kind 1 starts VideoActivity with 2.
 */
package com.selrifen.sdqlds.clean;

import android.view.View;

import com.selrifen.sdqlds.tools.tool.AllTypeFIleActivity;
import com.selrifen.sdqlds.tools.tool.VideoActivity;

public final class CleanWorkClickListener implements View.OnClickListener {
    /** Selects which tool screen this listener opens. */
    public final int kind;
    /**
     * Cast to CleanWorkActivity on each click, so it must be one.
     */
    public final Object owner;

    public CleanWorkClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            AllTypeFIleActivity.start(4, (CleanWorkActivity) this.owner);
        } else if (this.kind == 1) {
            VideoActivity.start(2, (CleanWorkActivity) this.owner);
        } else {
            // Other kinds fail only when clicked, not at construction.
            throw null;
        }
    }
}
