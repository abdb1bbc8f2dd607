/*
 * Cancel-button callback for the delete confirmation dialog; invoking it hides the dialog it was
 * built with and returns Unit.
 */
package com.selrifen.sdqlds.tools.tool;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog $dialog;

    public CancelAction(MaterialDialog progressDialog) {
        // Arity 1 matches Function1, so the dialog is the single argument.
        super(1);
        this.$dialog = progressDialog;
    }

    @Override
    public Unit invoke(MaterialDialog progressDialog) {
        Intrinsics.checkNotNullParameter(progressDialog, "it");
        this.$dialog.hide();
        return Unit.INSTANCE;
    }
}
