/*
 * Opens a tool screen from a KillActivity on click: kind 0 starts AllTypeFIleActivity with 4, kind
 * 1 starts VideoActivity with 2.
 */
package com.selrifen.sdqlds.tools;

import android.view.View;

import com.selrifen.sdqlds.tools.tool.AllTypeFIleActivity;
import com.selrifen.sdqlds.tools.tool.VideoActivity;

public final class KillClickListener implements View.OnClickListener {
    /** Selects which tool screen this listener opens. */
    public final int kind;
    /**
     * Cast to KillActivity on each click, so it must be one.
     */
    public final Object owner;

    public KillClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            AllTypeFIleActivity.start(4, (KillActivity) this.owner);
        } else if (this.kind == 1) {
            VideoActivity.start(2, (KillActivity) this.owner);
        } else {
            // Other kinds fail only when clicked, with a NullPointerException.
            throw null;
        }
    }
}
