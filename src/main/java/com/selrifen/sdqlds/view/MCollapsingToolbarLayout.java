package com.selrifen.sdqlds.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A CollapsingToolbarLayout that tells its listener each time its scrims are shown or hidden.
 */
public class MCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private boolean scrimsShown;

    private OnScrimsListener onScrimsListener;

    public MCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public MCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called on every offset change; the listener hears only the changes of state.
     */
    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        if (scrimsShown != shown) {
            scrimsShown = shown;
            if (onScrimsListener != null) {
                onScrimsListener.onScrimsChanged(this, shown);
            }
        }
    }

    public void setOnScrimsListener(OnScrimsListener onScrimsListener) {
        this.onScrimsListener = onScrimsListener;
    }

    public interface OnScrimsListener {
        void onScrimsChanged(MCollapsingToolbarLayout layout, boolean shown);
    }
}
