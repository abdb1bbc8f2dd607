/*
 * Opens PrinviteWebActivity from one of two rows in MyFragment, with the index chosen at
 * construction deciding which number is passed to start.
 */
package app.home;

import android.content.Context;
import android.view.View;

import com.selrifen.sdqlds.home.PrinviteWebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Cast to MyFragment on each click, so the object passed in must be one.
     */
    public final Object fragment;

    public MyClickListener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View it) {
        switch (this.index) {
            case 0:
                Context context = ((MyFragment)this.fragment).getContext();
                // If getContext() returns null the click throws and the page is not opened.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                // The numbers are swapped relative to the indexes: index 0, given to linearOne,
                // passes 2, and index 1 passes 1.
                PrinviteWebActivity.start(context, 2);
                break;
            case 1:
                Context context2 = ((MyFragment)this.fragment).getContext();
                if (context2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context2, "context!!");
                PrinviteWebActivity.start(context2, 1);
                break;
            default:
                // Any index other than 0 or 1 throws NullPointerException on click.
                throw null;
        }
    }
}
