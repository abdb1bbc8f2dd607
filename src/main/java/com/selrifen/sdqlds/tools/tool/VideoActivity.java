/*
 * Lists either videos or images from shared external storage and lets the user play or view an
 * item, or delete a selection. The "type" extra set by start picks the mode: 1 is video, and
 * initView treats any other value as images. initView starts an asynchronous MediaStore query that
 * fills the videos list, which the adapter was built on. onItemChecked keeps selectedVideos and
 * selectedSize in step and shows the total in the title. The title bar's right action opens a
 * confirm dialog whose DeleteAction collects the selected paths into deletePaths, drops those
 * items from videos and hands the paths to FileDeleter.
 */
package com.selrifen.sdqlds.tools.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.privacy.ViewIds;
import app.ui.base.BaseTitleActivity;
import app.ui.scan.VideoInfo;
import app.ui.scan.VideoProgressListener;
import app.ui.scan.VideoScanDoneListener;
import app.ui.scan.VideoScanListener;
import app.ui.scan.VideoSelectAdapter;
import app.clean.scan.AudioQueryHandler;
import app.clean.scan.FileDeleter;
import app.clean.scan.SizeFormatKt;
import app.clean.scan.SmallFileQueryHandler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.hjq.bar.TitleBar;
import com.qingli.mmone.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.selrifen.sdqlds.tools.tool.image.ImageLookActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 视频扫描和图片扫描共用
 */
public final class VideoActivity extends BaseTitleActivity implements VideoSelectAdapter.OnItemCheckListener, VideoSelectAdapter.OnItemClickListener {



    /**
     * Built in initView on the videos list; it stays null until initView runs, which is why
     * showList checks it.
     */
    public VideoSelectAdapter adapter;

    public List<VideoInfo> videos = new ArrayList<>();

    public List<VideoInfo> selectedVideos = new ArrayList<>();

    public String typeName = "视频";

    /**
     * Running byte total of checked items: it goes up when an item is checked and down when it is
     * unchecked. For example, checking 3 MB and 5 MB items gives 8 MB, and unchecking the 5 MB one
     * leaves 3 MB.
     */
    public long selectedSize;

    /**
     * Mode from the "type" extra: 1 means videos. Every other value takes the image branch for the
     * query, the grid width and the item click.
     */
    public int type = 1;

    /**
     * Refilled by DeleteAction on each confirmed delete and passed to FileDeleter.
     */
    public List<String> deletePaths = new ArrayList<>();

    /**
     * Static and given the activity explicitly, so code that holds only a reference to the
     * activity can make the list visible and redraw it.
     */
    public static final void showList(VideoActivity activity) {
        RecyclerView rv_video_select_list = (RecyclerView) activity.findView(ViewIds.rv_video_select_list);
        Intrinsics.checkNotNullExpressionValue(rv_video_select_list, "rv_video_select_list");
        rv_video_select_list.setVisibility(View.VISIBLE);
        VideoSelectAdapter videoSelectAdapter = activity.adapter;
        if (videoSelectAdapter != null) {
            videoSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(VideoInfo videoBean, int pos){
        Intrinsics.checkNotNullParameter(videoBean, "videoBean");
        // Either viewer receives the item's file path under the "url" extra.
        if(type == 1) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("url", videoBean.path);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ImageLookActivity.class);
            intent.putExtra("url", videoBean.path);
            startActivity(intent);
        }
    }


    @Override
    public void onItemChecked(VideoInfo videoBean, int pos){
      Intrinsics.checkNotNullParameter(videoBean, "videoBean");
        // The adapter has already set the item's checked flag, so the flag tells whether this call
        // adds or removes the item.
        if (videoBean.checked) {
            selectedVideos.add(videoBean);
            selectedSize += videoBean.size;
        } else {
            selectedVideos.remove(videoBean);
            selectedSize -= videoBean.size;
        }
        // A total of zero or less means nothing is selected, so the plain type title comes back
        // instead of a size.
        if(selectedSize<=0)
            ((TitleBar) findView(ViewIds.titleBar)).setTitle(typeName + "选择");
        else
            ((TitleBar) findView(ViewIds.titleBar)).setTitle("共选择"+ SizeFormatKt.formatSize(selectedSize));
    }

    @Override
    public void mOnRightClick(final View v) {
        // The confirm dialog opens even when nothing is selected; in that case DeleteAction only
        // hides it.
        MaterialDialog progressDialog = new MaterialDialog(this, ModalDialog.INSTANCE);
        progressDialog.title(null, "文件清理");
        progressDialog.message(null, "共选择" + SizeFormatKt.formatSize(selectedSize), null);
        progressDialog.positiveButton(null, "删除", new DeleteAction(progressDialog, this));
        progressDialog.negativeButton(null, "取消", new CancelAction(progressDialog));
        // 不可取消
        progressDialog.cancelable(false);
        progressDialog.show();

    }


    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 1);
        // Only type 2 gets the image label; 1 and every other value show the video label.
        typeName = type == 1 ? "视频" : type == 2 ? "图片" : "视频";
        ((TitleBar) findView(ViewIds.titleBar)).setTitle(typeName + "选择");
        ((AVLoadingIndicatorView) findView(ViewIds.loadingView)).show();
        adapter = new VideoSelectAdapter(this, videos);
        adapter.checkListener = this;
        adapter.clickListener = this;
        ((RecyclerView) findView(ViewIds.rv_video_select_list)).setLayoutManager(new GridLayoutManager(this, type == 1?2: 3));
        ((RecyclerView) findView(ViewIds.rv_video_select_list)).setAdapter(adapter);
        if (type == 1) {
            List<VideoInfo> videos = this.videos;
            VideoScanListener scanListener = new VideoScanListener(this);
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(videos, "videos");
            Intrinsics.checkNotNullParameter(scanListener, "scanListener");
            // The shared list is cleared in place, so the adapter built on it starts from empty
            // before the query adds results.
            videos.clear();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            ContentResolver resolver = getContentResolver();
            Intrinsics.checkNotNullExpressionValue(resolver, "context.getContentResolver()");
            String[] projection = new String[]{"_id", "_data", "_display_name", "date_modified", "mime_type", "width", "height", "_size", "duration"};
            // In MediaStore, media_type 3 is video. The filter also skips zero-byte files, and
            // rows come back newest first by date modified.
            new AudioQueryHandler(videos, scanListener, resolver, resolver).startQuery(0, null, contentUri, projection, "(media_type=?) AND _size>0", new String[]{String.valueOf(3)}, "date_modified DESC");
        } else {
            List<VideoInfo> videos = this.videos;
            VideoScanDoneListener scanListener = new VideoScanDoneListener(this);
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(videos, "videos");
            Intrinsics.checkNotNullParameter(scanListener, "scanListener");
            videos.clear();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            ContentResolver resolver = getContentResolver();
            Intrinsics.checkNotNullExpressionValue(resolver, "context.getContentResolver()");
            String[] projections = new String[]{"_id", "_data", "_display_name", "date_modified", "mime_type", "width", "height", "_size"};
            // Same query as the video branch, but with media_type 1 (images) and without the
            // duration column.
            new SmallFileQueryHandler(videos, scanListener, resolver, resolver).startQuery(0, null, contentUri, projections, "(media_type=?) AND _size>0", new String[]{String.valueOf(1)}, "date_modified DESC");
        }
    }

    /**
     * Entry point for opening the screen: type goes into the extra that initView reads.
     */
    public static final void start(int type, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent starter = new Intent(context, VideoActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    /**
     * Lazily created map from view id to View, used by findView.
     */
    public HashMap viewCache;

    /**
     * Returns the cached view when there is one. A null result from findViewById is also stored,
     * but a stored null counts as a miss, so the lookup runs again next time.
     */
    public View findView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Positive-button callback of the confirm dialog. It holds that dialog so it can hide it after
     * acting.
     */
    public static final class DeleteAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
        public final MaterialDialog dialog;

        public final VideoActivity activity;

        @Override
        public Unit invoke(MaterialDialog obj) {
            Intrinsics.checkNotNullParameter(obj, "it");
            if (activity.selectedVideos.size() > 0) {
                VideoActivity target = activity;
                target.deletePaths.clear();
                // Removes each selected item from videos before deletion starts, so the list no
                // longer holds them whatever the deletion result.
                for (VideoInfo it : target.selectedVideos) {
                    target.videos.remove(it);
                    target.deletePaths.add(it.path);
                }
                // The selection is cleared here, so the title goes back to the plain type label.
                activity.selectedSize = 0;
                ((TitleBar) activity.findView(ViewIds.titleBar)).setTitle(activity.typeName + "选择");
                activity.selectedVideos.clear();
                View view = LayoutInflater.from(activity).inflate(R.layout.processbar, null);
                // The progress dialog's title and bar are kept in activity fields, not locals, so
                // they outlive this callback.
                activity.progressTitle = (AppCompatTextView) view.findViewById(R.id.title);
                activity.progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progressbar);
                MaterialDialog loadingDialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
                DialogCustomViewExtKt.customView(loadingDialog, null, view, false, false, false, false);
                loadingDialog.show();
                // The deletion gets the freshly filled path list and a listener holding both the
                // activity and the progress dialog.
                FileDeleter.InstanceHolder.instance.deleteFiles(activity.deletePaths, new VideoProgressListener(activity, loadingDialog));
            }
            // Runs whether or not anything was deleted, so the confirm dialog always closes on
            // this button.
            dialog.hide();
            return Unit.INSTANCE;
        }

        public DeleteAction(MaterialDialog dialog, VideoActivity activity) {
            // Arity 1 matches the single MaterialDialog argument of Function1.
            super(1);
            this.dialog = dialog;
            this.activity = activity;
        }
    }

    /**
     * Negative-button callback: it only hides the dialog and leaves the current selection
     * unchanged.
     */
    public static final class CancelAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
        public final MaterialDialog dialog;

        @Override
        public Unit invoke(MaterialDialog obj) {
            Intrinsics.checkNotNullParameter(obj, "it");
            dialog.hide();
            return Unit.INSTANCE;
        }

        public CancelAction(MaterialDialog dialog) {
            super(1);
            this.dialog = dialog;
        }
    }

    public AppCompatTextView progressTitle;
    public ContentLoadingProgressBar progressBar;
}
