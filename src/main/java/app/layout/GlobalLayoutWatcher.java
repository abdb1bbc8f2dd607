/*
 * Watches the global layout passes of one view. It calls onResize with that view whenever the view
 * has a positive size and a width different from the last one recorded. The first such pass
 * records the width. A later pass that finds the same width unregisters the watcher, so it stops
 * once the width settles.
 */
package app.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

public final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Function1 onResize;
    /**
     * Null until the first positive size is seen; after that it holds the width last passed to
     * onResize.
     */
    public Integer lastWidth;

    public GlobalLayoutWatcher(View view, Function1 onResize) {
        this.view = view;
        this.onResize = onResize;
    }

    @Override
    public void onGlobalLayout() {
        Integer previousWidth = this.lastWidth;
        if (previousWidth != null) {
            View target = this.view;
            int width = target.getMeasuredWidth();
            previousWidth = this.lastWidth;
            // Width no longer changes: stop listening
            if (previousWidth != null && previousWidth == width) {
                this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }

        View measuredView = this.view;
        int measured = measuredView.getMeasuredWidth();
        // Both dimensions must be positive, so passes before the view is measured are skipped and
        // lastWidth stays null.
        if (measured > 0) {
            measuredView = this.view;
            measured = measuredView.getMeasuredHeight();
            if (measured > 0) {
                previousWidth = this.lastWidth;
                View current = this.view;
                measured = current.getMeasuredWidth();
                if (previousWidth == null || previousWidth != measured) {
                    measuredView = this.view;
                    this.lastWidth = Integer.valueOf(measuredView.getMeasuredWidth());
                    this.onResize.invoke(this.view);
                }
            }
        }

    }
}
