/*
 * Runs when the user confirms deletion in AllTypeFIleActivity. It moves the selected entries out
 * of the activity's lists, resets the selection and title, and shows a progress dialog. It then
 * hands the collected paths to FileDeleter with a FileTypeProgressListener. It works directly on
 * the activity's public fields, so it relies on onItemClick having kept selectedBeans and
 * totalSelectedSize consistent.
 */
package com.selrifen.sdqlds.tools.tool;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import app.clean.scan.FileDeleter;
import app.privacy.ViewIds;
import app.ui.scan.FileTypeProgressListener;
import app.clean.model.FileEntry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.hjq.bar.TitleBar;
import com.qingli.mmone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteConfirmAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog progressDialog;
    public final AllTypeFIleActivity activity;

    public DeleteConfirmAction(MaterialDialog progressDialog, AllTypeFIleActivity activity) {
        super(1);
        this.progressDialog = progressDialog;
        this.activity = activity;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        // With nothing selected the whole block is skipped, and only the confirmation dialog is
        // closed below.
        if (this.activity.totalSelectedSize > 0) {
            // Emptied first so paths from an earlier deletion are not sent again.
            this.activity.deletePaths.clear();
            for (FileEntry fileEntry : this.activity.selectedBeans) {
                // Each selected entry is removed from the list shown by the adapter, and its path
                // is queued for deletion.
                this.activity.fileBeans.remove(fileEntry);
                this.activity.deletePaths.add(fileEntry.filePath);
                Intrinsics.checkNotNullParameter("delete -> " + fileEntry.filePath, "msg");
            }
            this.activity.selectedBeans.clear();
            // The selection is reset before deletion starts, so the next line can show the
            // category title again.
            this.activity.totalSelectedSize = 0;
            ((TitleBar) this.activity.findCachedView(ViewIds.titleBar)).setTitle(this.activity.title);
            View view = LayoutInflater.from(this.activity).inflate(R.layout.processbar, null);
            // Stored on the activity so code outside this method can reach the progress views
            // inside the dialog shown below.
            this.activity.progressTitleView = (AppCompatTextView) view.findViewById(R.id.title);
            this.activity.progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progressbar);
            MaterialDialog loadingDialog = new MaterialDialog(this.activity, ModalDialog.INSTANCE);
            DialogCustomViewExtKt.customView(loadingDialog, null, view, false, false, false, false);
            loadingDialog.show();
            // Deletion goes through the single FileDeleter held in InstanceHolder.instance, with a
            // listener that holds the activity and the loading dialog.
            FileDeleter.InstanceHolder.instance.deleteFiles(this.activity.deletePaths, new FileTypeProgressListener(this.activity, loadingDialog));
        }
        // Closes the confirmation dialog whether or not a deletion was started.
        this.progressDialog.hide();
        return Unit.INSTANCE;
    }
}
