package com.selrifen.sdqlds.tools.tool;

import b.a.a.e;

import m.j_2;
import m.n.b.l_2;
import m.n.c.h;
import m.n.c.i;

public final class CancelAction extends i implements l_2<e, j_2> {
    public final e $dialog;

    public CancelAction(e progressDialog) {
        super(1);
        this.$dialog = progressDialog;
    }

    /**
     * Hides the dialog captured at construction, not the one passed in.
     */
    @Override
    public j_2 f(e progressDialog) {
        h.f(progressDialog, "it");
        this.$dialog.hide();
        return j_2.a;
    }
}
