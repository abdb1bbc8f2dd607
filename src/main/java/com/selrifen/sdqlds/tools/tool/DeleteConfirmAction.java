package com.selrifen.sdqlds.tools.tool;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import app.clean.scan.FileDeleter;
import app.ui.scan.FileTypeProgressListener;
import app.clean.model.FileEntry;

import b.a.a.e;

import com.qingli.mmone.R;

import l.v.u;

import m.j_2;
import m.n.b.l_2;
import m.n.c.h;
import m.n.c.i;

/**
 * Action for the delete button of the confirmation dialog in AllTypeFIleActivity.
 */
public final class DeleteConfirmAction extends i implements l_2<e, j_2> {
    public final e progressDialog;
    public final AllTypeFIleActivity activity;

    public DeleteConfirmAction(e progressDialog2, AllTypeFIleActivity allTypeFIleActivity) {
        super(1);
        this.progressDialog = progressDialog2;
        this.activity = allTypeFIleActivity;
    }

    @Override
    public j_2 f(e progressDialog2) {
        h.f(progressDialog2, "it");
        // Nothing is deleted when the selected total is zero or less, so a selection made only of
        // empty files stays in place. The dialog still closes.
        if (this.activity.totalSelectedSize > 0) {
            // Selected rows leave fileBeans, and their paths are collected, before any file is
            // deleted.
            this.activity.deletePaths.clear();
            for (FileEntry fileEntry : this.activity.selectedBeans) {
                this.activity.fileBeans.remove(fileEntry);
                this.activity.deletePaths.add(fileEntry.filePath);
                h.f("delete -> " + fileEntry.filePath, "msg");
            }
            this.activity.selectedBeans.clear();
            View inflate = LayoutInflater.from(this.activity).inflate(R.layout.processbar, null);
            // These are stored on the activity, which the progress listener receives together with
            // the dialog.
            this.activity.progressTitleView = (AppCompatTextView) inflate.findViewById(R.id.title);
            this.activity.progressBar = (ContentLoadingProgressBar) inflate.findViewById(R.id.progressbar);
            e progressDialog3 = new e(this.activity, null, 2);
            u.v(progressDialog3, null, inflate, false, false, false, false, 61);
            progressDialog3.show();
            FileDeleter.InstanceHolder.INSTANCE.deleteFiles(this.activity.deletePaths, new FileTypeProgressListener(this.activity, progressDialog3));
        }
        this.progressDialog.hide();
        return j_2.a;
    }
}
