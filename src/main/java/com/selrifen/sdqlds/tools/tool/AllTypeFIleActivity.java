/*
 * Lists the device's files of one category from MediaStore so the user can select some and delete
 * them. initView reads the "type" extra and attaches a FileTypeAdapter over fileBeans to the
 * RecyclerView. It then starts an asynchronous query whose handler receives fileBeans and a
 * listener built on this activity. onDataLoaded hides the spinner and redraws the rows.
 * onItemClick keeps selectedBeans and totalSelectedSize in step and shows the total in the title.
 * mOnRightClick opens a confirmation dialog whose DeleteConfirmAction removes the selection and
 * deletes it.
 */
package com.selrifen.sdqlds.tools.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;
import app.clean.scan.DocumentQueryHandler;
import app.clean.scan.LargeFileQueryHandler;
import app.clean.scan.ListedFileQueryHandler;
import app.clean.scan.ScanStats;
import app.clean.scan.SizeFormatKt;
import app.clean.scan.TitledFileQueryHandler;
import app.clean.scan.TotalSizeQueryHandler;
import app.ui.scan.FileTypeAdapter;
import app.ui.scan.FileTypeRefreshListener;
import app.ui.scan.FileTypeReloadListener;
import app.ui.scan.FileTypeRescanListener;
import app.ui.scan.FileTypeSyncListener;
import app.ui.scan.FileTypeUpdateListener;
import app.clean.model.FileEntry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.hjq.bar.TitleBar;
import com.qingli.mmone.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AllTypeFIleActivity extends BaseTitleActivity implements FileTypeAdapter.OnFileItemClickListener {
    /**
     * Id-to-view map, created by the first findCachedView call.
     */
    public HashMap viewCache;
    public FileTypeAdapter adapter;
    /**
     * The same list object goes both to the adapter and to the query handler, so
     * notifyDataSetChanged shows whatever the handler put in it.
     */
    public List<FileEntry> fileBeans = new ArrayList();
    /**
     * Category code; the default of 1 matches the default that getIntExtra uses in initView.
     */
    public int fileType = 1;
    /**
     * Refilled from selectedBeans by DeleteConfirmAction just before deletion starts.
     */
    public List<String> deletePaths = new ArrayList();
    /**
     * Set with progressBar when DeleteConfirmAction inflates the progress layout; null before the
     * first deletion.
     */
    public AppCompatTextView progressTitleView;
    public ContentLoadingProgressBar progressBar;
    /**
     * Entries currently ticked, added and removed by onItemClick and emptied by
     * DeleteConfirmAction.
     */
    public List<FileEntry> selectedBeans = new ArrayList();
    /**
     * Title of the chosen category; it is restored whenever the selection total falls to zero, and
     * stays empty for a type outside 1 to 5.
     */
    public String title = "";
    /**
     * Sum of FileEntry.size over selectedBeans; deletion runs only while this is above zero.
     */
    public long totalSelectedSize;

    /**
     * Hides the spinner, shows the list and redraws the rows from fileBeans.
     * The adapter is still null if initView has not run.
     */
    public static final void onDataLoaded(com.selrifen.sdqlds.tools.tool.AllTypeFIleActivity allTypeFIleActivity) {
        ((AVLoadingIndicatorView) allTypeFIleActivity.findCachedView(ViewIds.loadingView)).hide();
        RecyclerView mRecycleView = (RecyclerView) allTypeFIleActivity.findCachedView(ViewIds.mRecycleView);
        Intrinsics.checkNotNullExpressionValue(mRecycleView, "mRecycleView");
        mRecycleView.setVisibility(View.VISIBLE);
        RecyclerView.Adapter<?> adapter2 = allTypeFIleActivity.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Opens this screen for category i through the "type" extra that initView reads;
     * OptionClickListener passes 4 for large files.
     */
    public static final void start(int i, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AllTypeFIleActivity.class);
        intent.putExtra("type", i);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(FileEntry fileEntry, int position) {
        Intrinsics.checkNotNullParameter(fileEntry, "videoBean");
        // The entry's selected flag must already hold its new state, because it alone decides add
        // or remove. For example, ticking entries of 3 MB and 5 MB makes the title show about 8
        // MB, and unticking both brings the total back to 0.
        if (fileEntry.selected) {
            this.selectedBeans.add(fileEntry);
            this.totalSelectedSize += fileEntry.size;
        } else {
            this.selectedBeans.remove(fileEntry);
            this.totalSelectedSize -= fileEntry.size;
        }
        // Using <= means a total pushed below zero is also treated as nothing selected and shows
        // the plain title.
        if (this.totalSelectedSize <= 0) {
            TitleBar titleBar = (TitleBar) findCachedView(ViewIds.titleBar);
            if (titleBar != null) {
                titleBar.setTitle(this.title);
            }
        } else {
            TitleBar titleBar2 = (TitleBar) findCachedView(ViewIds.titleBar);
            if (titleBar2 != null) {
                titleBar2.setTitle(String.valueOf(SizeFormatKt.formatSize(this.totalSelectedSize)));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_type_f_ile;
    }

    @Override
    public void initView() {
        ((AVLoadingIndicatorView) findCachedView(ViewIds.loadingView)).show();
        // A missing extra falls back to 1, the audio list.
        this.fileType = getIntent().getIntExtra("type", 1);
        // The adapter is created before any query starts, so the list exists when results arrive.
        FileTypeAdapter fileTypeAdapter = this.adapter = new FileTypeAdapter(this, this.fileBeans);
        Intrinsics.checkNotNullParameter(this, "listener");
        // Row clicks come back to onItemClick through this field.
        fileTypeAdapter.itemClickListener = this;
        RecyclerView mRecycleView = (RecyclerView) findCachedView(ViewIds.mRecycleView);
        Intrinsics.checkNotNullExpressionValue(mRecycleView, "mRecycleView");
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findCachedView(ViewIds.mRecycleView)).setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.fall_down_layout));
        RecyclerView mRecycleView2 = (RecyclerView) findCachedView(ViewIds.mRecycleView);
        Intrinsics.checkNotNullExpressionValue(mRecycleView2, "mRecycleView");
        // Attached while fileBeans is still empty; rows appear only after notifyDataSetChanged.
        mRecycleView2.setAdapter(this.adapter);
        // Categories by type: 1 audio, 2 documents, 3 APK files, 4 large files, 5 archives. Any
        // other value sets no title and starts no query, so nothing here hides the spinner.
        if (this.fileType != 1) {
            if (this.fileType != 2) {
                if (this.fileType != 3) {
                    if (this.fileType != 4) {
                        if (this.fileType == 5) {
                            this.title = "压缩文件选择";
                            List<FileEntry> list = this.fileBeans;
                            // Each branch builds its own listener type around this activity and
                            // hands it to the query handler.
                            FileTypeSyncListener scanListener = new FileTypeSyncListener(this);
                            Context context = this;
                            Intrinsics.checkNotNullParameter(context, "context");
                            Intrinsics.checkNotNullParameter(list, "fileTypeBeans");
                            Intrinsics.checkNotNullParameter(scanListener, "scanListener");
                            // Cleared before querying, so a new scan does not add to rows from an
                            // earlier one.
                            list.clear();
                            // Queries the "external" volume's Files collection, which covers files
                            // of every media type, not only images or audio.
                            Uri contentUri = MediaStore.Files.getContentUri("external");
                            ContentResolver contentResolver = getContentResolver();
                            Intrinsics.checkNotNullExpressionValue(contentResolver, "context.getContentResolver()");
                            // Each pattern matches the end of the path, so only the extension.
                            new DocumentQueryHandler(list, scanListener, contentResolver, contentResolver).startQuery(0, null, contentUri, new String[]{"_data", "_size", "date_modified"}, "_data LIKE '%.zip' OR _data LIKE '%.rar' OR _data LIKE '%.7z'", null, "date_added DESC");
                        }
                    } else {
                        this.title = "大文件选择";
                        List<FileEntry> list = this.fileBeans;
                        FileTypeRefreshListener scanListener = new FileTypeRefreshListener(this);
                        Context context = this;
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(list, "fileTypeBeans");
                        Intrinsics.checkNotNullParameter(scanListener, "scanListener");
                        list.clear();
                        Uri contentUri = MediaStore.Files.getContentUri("external");
                        ContentResolver contentResolver = getContentResolver();
                        Intrinsics.checkNotNullExpressionValue(contentResolver, "context.getContentResolver()");
                        // 20971520 is 20 × 1024 × 1024, so only files larger than 20 MiB are
                        // listed, largest first.
                        new LargeFileQueryHandler(list, scanListener, contentResolver, contentResolver).startQuery(0, null, contentUri, new String[]{"_data", "_size", "date_modified"}, "_size>20971520", null, "_size DESC");
                    }
                } else {
                    this.title = "安装包选择";
                    List<FileEntry> list = this.fileBeans;
                    FileTypeReloadListener scanListener = new FileTypeReloadListener(this);
                    Context context = this;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(list, "allFileList");
                    Intrinsics.checkNotNullParameter(scanListener, "scanListener");
                    // Unlike the other branches, this one resets ScanStats.total and does not
                    // clear fileBeans before querying.
                    ScanStats.total = 0;
                    ContentResolver contentResolver = getContentResolver();
                    // Matches paths ending in .apk, newest added first.
                    new TotalSizeQueryHandler(list, scanListener, contentResolver, contentResolver).startQuery(0, null, MediaStore.Files.getContentUri("external"), new String[]{"_data", "_size", "date_modified"}, "_data LIKE '%.apk'", null, "date_added DESC");
                }
            } else {
                this.title = "文档选择";
                List<FileEntry> list = this.fileBeans;
                FileTypeUpdateListener scanListener = new FileTypeUpdateListener(this);
                Context context = this;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(list, "fileTypeBeans");
                Intrinsics.checkNotNullParameter(scanListener, "scanListener");
                list.clear();
                Uri contentUri = MediaStore.Files.getContentUri("external");
                ContentResolver contentResolver = getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "context.getContentResolver()");
                // Each pattern matches the end of the path, so only the extension.
                new ListedFileQueryHandler(list, scanListener, contentResolver, contentResolver).startQuery(0, null, contentUri, new String[]{"_data", "_size", "date_modified"}, "_data LIKE '%.txt' OR _data LIKE '%.pdf' OR _data LIKE '%.ppt' OR _data LIKE '%.pptx' OR _data LIKE '%.doc' OR _data LIKE '%.docx' OR _data LIKE '%.xls' OR _data LIKE '%.xlsx'", null, "date_added DESC");
            }
        } else {
            this.title = "音频选择";
            List<FileEntry> list = this.fileBeans;
            FileTypeRescanListener scanListener = new FileTypeRescanListener(this);
            Context context = this;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "fileTypeBeans");
            Intrinsics.checkNotNullParameter(scanListener, "scanListener");
            list.clear();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            ContentResolver contentResolver = getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "context.getContentResolver()");
            // media_type 2 is MediaStore's audio type, passed as a bound argument. _size>0 skips
            // empty entries, and this projection adds title, album, artist and duration columns.
            new TitledFileQueryHandler(list, scanListener, contentResolver, contentResolver).startQuery(0, null, contentUri, new String[]{"_id", "title", "album", "artist", "_data", "duration", "_size"}, "(media_type=?) AND _size>0", new String[]{String.valueOf(2)}, "date_modified DESC");
        }
        // The title is set once, after the branch has chosen it.
        TitleBar titleBar = (TitleBar) findCachedView(ViewIds.titleBar);
        if (titleBar != null) {
            titleBar.setTitle(this.title);
        }
    }

    @Override
    public void mOnRightClick(View view) {
        // Opens even when nothing is selected; in that case DeleteConfirmAction only closes the
        // dialog.
        MaterialDialog progressDialog = new MaterialDialog(this, ModalDialog.INSTANCE);
        progressDialog.title(null, "准备清理文件ing");
        // Shows the formatted selection total so the user sees how much will be removed.
        progressDialog.message(null, "共选择" + SizeFormatKt.formatSize(this.totalSelectedSize), null);
        progressDialog.positiveButton(null, "删除", new DeleteConfirmAction(progressDialog, this));
        progressDialog.negativeButton(null, "取消", new CancelAction(progressDialog));
        // Not cancelable, so back presses and outside taps don't close it; only Delete or Cancel
        // do.
        progressDialog.cancelable(false);
        progressDialog.show();
    }

    /**
     * Looks in viewCache first and otherwise calls findViewById and stores the result. A stored
     * null reads as a miss, so an id absent from the layout is searched again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
