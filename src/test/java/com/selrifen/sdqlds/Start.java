/*
 * A smoke run rather than a check, since it asserts nothing. It builds WelcomActivity through
 * setup and drains the main looper so that posted work runs. It then walks the visible view tree
 * of the activity, and of the latest dialog if one is showing, and prints it.
 */
package com.selrifen.sdqlds;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android would (the manifest's Application, then the launcher
 * activity) and prints what the screen shows. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // Runs the messages posted during create and resume; without it, work they post would not
        // have happened before the tree is printed.
        ShadowLooper.idleMainLooper();
        System.out.println("Activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * Depth-first walk. A view that is not VISIBLE ends its branch, so none of its children are
     * printed either.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's package, the 0x7f top byte, are named. Other ids, such as
        // generated ones, could make getResourceEntryName throw.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither id nor text is not printed, but its children still are, one indent
        // deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
