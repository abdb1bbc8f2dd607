/*
 * Routes a click on one of the home screen's rows to the screen that handles it, with the index
 * fixed at construction choosing the branch. On each click the held fragment is cast to
 * HomeFragment and either supplies the context or starts the activity itself. Index 0 passes type
 * 2 to VideoActivity.start, and indexes 1 to 5 pass type numbers to AllTypeFIleActivity.start.
 * Indexes 7 to 10 call an AppCleanActivity getter before starting it, indexes 6 and 11 to 14 start
 * an activity through an explicit Intent, and any other index throws.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selrifen.sdqlds.clean.CleanActivity;
import com.selrifen.sdqlds.clean.qq.AppCleanActivity;
import com.selrifen.sdqlds.tools.CoolActivity;
import com.selrifen.sdqlds.tools.KillActivity;
import com.selrifen.sdqlds.tools.VirusActivity;
import com.selrifen.sdqlds.tools.tool.AllTypeFIleActivity;
import com.selrifen.sdqlds.tools.tool.VideoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is made per row, so the stored index, not the clicked view, decides the action; the
 * view argument is never read.
 */
public final class HomeClickListener implements View.OnClickListener {
    /**
     * HomeFragment passes values 0 to 14, one per row it binds.
     */
    public final int index;
    /**
     * Typed as Object but cast to HomeFragment in every numbered branch, so passing any other
     * object makes each click throw ClassCastException.
     */
    public final Object fragment;

    public HomeClickListener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View it) {

        switch (this.index) {
            case 0:
                Context context = ((HomeFragment)this.fragment).getContext();
                // If getContext() returns null the click ends in an exception and no screen is started.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The check above has already returned or thrown, so this assertion never fails
                // here.
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                // HomeFragment binds index 0 to the image row, so that row opens VideoActivity
                // with type 2.
                VideoActivity.start(2, context);
                break;
            case 1:
                Context context2 = ((HomeFragment)this.fragment).getContext();
                if (context2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context2, "context!!");
                // The type numbers differ from the indexes: indexes 1, 2, 3, 4 and 5 pass 1, 2, 5,
                // 3 and 4, so reordering these cases changes which type each row opens.
                AllTypeFIleActivity.start(1, context2);
                break;
            case 2:
                Context context3 = ((HomeFragment)this.fragment).getContext();
                if (context3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context3, "context!!");
                AllTypeFIleActivity.start(2, context3);
                break;
            case 3:
                Context context4 = ((HomeFragment)this.fragment).getContext();
                if (context4 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context4, "context!!");
                AllTypeFIleActivity.start(5, context4);
                break;
            case 4:
                Context context5 = ((HomeFragment)this.fragment).getContext();
                if (context5 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context5, "context!!");
                AllTypeFIleActivity.start(3, context5);
                break;
            case 5:
                Context context6 = ((HomeFragment)this.fragment).getContext();
                if (context6 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context6, "context!!");
                AllTypeFIleActivity.start(4, context6);
                break;
            case 6:
                ((HomeFragment)this.fragment).startActivity(new Intent(((HomeFragment)this.fragment).getActivity(), CleanActivity.class));
                break;
            case 7:
                // The getter's return value is not used, and start is called next with a number
                // that varies by index: 2 for index 7, 1 for 8, 3 for 9 and 4 for 10.
                AppCleanActivity.getTypeWechat();
                Context context11 = ((HomeFragment)this.fragment).getContext();
                if (context11 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context11, "context!!");
                AppCleanActivity.start(2, context11);
                break;
            case 8:
                AppCleanActivity.getTypeQq();
                Context context12 = ((HomeFragment)this.fragment).getContext();
                if (context12 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context12, "context!!");
                AppCleanActivity.start(1, context12);
                break;
            case 9:
                AppCleanActivity.getTypeDouyin();
                Context context13 = ((HomeFragment)this.fragment).getContext();
                if (context13 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context13, "context!!");
                AppCleanActivity.start(3, context13);
                break;
            case 10:
                AppCleanActivity.getTypeKuaishou();
                Context context14 = ((HomeFragment)this.fragment).getContext();
                if (context14 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(context14, "context!!");
                AppCleanActivity.start(4, context14);
                break;
            case 11:
                ((HomeFragment)this.fragment).startActivity(new Intent(((HomeFragment)this.fragment).getContext(), KillActivity.class));
                break;
            case 12:
                ((HomeFragment)this.fragment).startActivity(new Intent(((HomeFragment)this.fragment).getContext(), VirusActivity.class));
                break;
            case 13:
                ((HomeFragment)this.fragment).startActivity(new Intent(((HomeFragment)this.fragment).getContext(), CoolActivity.class));
                break;
            case 14:
                ((HomeFragment)this.fragment).startActivity(new Intent(((HomeFragment)this.fragment).getContext(), VideoActivity.class));
                break;
            default:
                // Throwing null raises NullPointerException, so any index outside 0 to 14 fails on
                // click instead of doing nothing.
                throw null;
        }

    }
}
