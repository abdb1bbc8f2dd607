/*
 * Takes a view and hands its measured width to a MaterialDialog as the literal max width. Its View
 * argument fits the onResize callback that GlobalLayoutWatcher invokes.
 */
package app.measure;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WidthMeasureAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final MaterialDialog host;

    public WidthMeasureAction(MaterialDialog host, boolean state) {
        super(1);
        this.host = host;
    }

    @Override
    public Unit invoke(View view) {
        // Hands the view's measured width to the dialog
        this.host.maxWidth(null, view.getMeasuredWidth());
        return Unit.INSTANCE;
    }
}
