/*
 * Robolectric tests for VideoActivity's video and image lists, the video player and the image
 * viewer, run against MediaRows, which serves rows that each point at a real file under the app's
 * files directory. Each test registers rows, opens the activity with open(...), and then reaches
 * grid items through cell(...), which forces a layout. Title-bar and dialog buttons are found and
 * clicked by their visible text. Background work is waited for with await, which sleeps and idles
 * the main looper in turns until a condition holds.
 */
package com.selrifen.sdqlds.tools.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.scan.VideoInfo;

import com.bumptech.glide.Glide;
import com.qingli.mmone.R;
import com.selrifen.sdqlds.tools.tool.image.ImageLookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.salient.artplayer.player.MediaPlayerHolder;
import org.salient.artplayer.ui.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 15 and 16: the video and image lists (VideoActivity), the player and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test file goes under files/media; MediaRows.add creates this directory when the file
     * is to exist.
     */
    private final File dir = new File(app.getFilesDir(), "media");
    private MediaRows rows;

    @Before
    public void setUp() {
        // A fresh provider per test restarts ids at 1, so date_added follows the order of the add
        // calls and "newest first" means "last added first".
        rows = MediaRows.register();
    }

    @After
    public void tearDown() {
        // Clears Glide's process-wide instance so that no loads or caches carry over into the next
        // test.
        Glide.tearDown();
    }

    /** The home's video entry: no type. */
    private Intent videos() {
        // Carries no extras; the video test checks that this opens with the video title and a
        // two-column grid.
        return new Intent(app, VideoActivity.class);
    }

    /** The home's image entry, through VideoActivity.start(2, ...) from an activity. */
    private static Intent images() {
        // The home activity is only built, not set up: it is needed solely so its shadow can
        // record the intent that start sends.
        Activity home = Robolectric.buildActivity(Activity.class).get();
        VideoActivity.start(2, home);
        return shadowOf(home).getNextStartedActivity();
    }

    private static VideoActivity open(Intent intent) {
        // setup() runs create, start and resume; idling then runs whatever the activity posted to
        // the main looper while starting.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Lays the grid out and returns the cell of the item at pos. */
    private static View cell(Activity activity, int pos) {
        RecyclerView grid = activity.findViewById(R.id.rv_video_select_list);
        // RecyclerView binds view holders only after a measure and layout, so without this pass
        // findViewHolderForAdapterPosition would return null for every position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(pos);
        // Returns null for a position that has no laid-out item, which the deletion test uses to
        // show that the grid has shrunk.
        return holder == null ? null : holder.itemView;
    }

    private static void check(Activity activity, int pos) {
        // Clicks the frame around the checkbox rather than the checkbox, so selection goes through
        // the frame's click handler.
        cell(activity, pos).findViewById(R.id.fl_video_select_check).performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        // The TitleBar adds its left, title and right texts in that order, so child 1 is the
        // centred title.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.titleBar)).getChildAt(1)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null; views that are not groups end the loop at once.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        // Uses the label as the failure message, so a missing button is named in the report.
        assertNotNull(text, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the title bar's "文件清理" dialog and clicks the given button. */
    private static Dialog dialog(Activity activity, String button) {
        // The dialog also has a "删除" button, so this first click is searched only within the title
        // bar, and the second only within the dialog's window.
        click(activity.findViewById(R.id.titleBar), "删除");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Makes sure the latest dialog is the cleanup dialog and not one left over from an earlier
        // step.
        assertNotNull(find(dialog.getWindow().getDecorView(), "文件清理"));
        click(dialog.getWindow().getDecorView(), button);
        return dialog;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds: sleeping lets worker threads progress,
        // and idling delivers what they post back.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the condition never became true within the limit.
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(VideoActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the activity's loaded list directly and keeps only the file names, so the query's
        // filtering and order can be compared.
        for (VideoInfo video : activity.videos) {
            names.add(new File(video.path).getName());
        }
        return names;
    }

    @Test
    public void videoListChecksOpensPlayerAndDeletes() throws Exception {
        // 65,000 ms is 65 s and shows as "01:05"; 3,725,000 ms is 1 h 2 min 5 s and shows as
        // "1:02:05".
        File a = rows.add(dir, "a.mp4", 200 * 1024, true, 3, "video/mp4", 65_000);
        // b is added last, so it is newest and fills cell 0.
        File b = rows.add(dir, "b.mp4", 300 * 1024, true, 3, "video/mp4", 3_725_000);
        VideoActivity activity = open(videos());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
        assertEquals("视频选择", title(activity));
        RecyclerView grid = activity.findViewById(R.id.rv_video_select_list);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Newest first.
        assertEquals("1:02:05", text(cell(activity, 0), R.id.tv_video_select_duration));
        assertEquals("300.00K", text(cell(activity, 0), R.id.tv_video_select_size));
        assertEquals("01:05", text(cell(activity, 1), R.id.tv_video_select_duration));

        // Checking b alone sets the title to its size: 300 × 1024 bytes is shown as "300.00K".
        check(activity, 0);
        assertTrue(((CheckBox) cell(activity, 0).findViewById(R.id.iv_video_select_check)).isChecked());
        assertEquals("共选择300.00K", title(activity));
        // Tapping a's picture, not its checkbox, opens the player with a's path in the "url"
        // extra.
        cell(activity, 1).findViewById(R.id.iv_video_select_image).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(a.getPath(), play.getStringExtra("url"));

        // Confirming closes the confirm dialog and opens a separate progress dialog; the test
        // waits until b is gone and that dialog has closed.
        Dialog confirm = dialog(activity, "删除");
        assertFalse(confirm.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(confirm, progress);
        await(() -> !b.exists() && !progress.isShowing());
        // a was never checked, so it survives, and the title falls back to the plain title because
        // nothing is selected.
        assertTrue(a.exists());
        assertEquals("视频选择", title(activity));
        // The grid redraws: a moves up to the first cell.
        assertEquals("01:05", text(cell(activity, 0), R.id.tv_video_select_duration));
        assertNull(cell(activity, 1));
    }

    @Test
    public void imageListOpensTheViewerThatShowsTheImage() throws Exception {
        // The row is added first with size 20 × 1024; the PNG written afterwards is much smaller,
        // so the "20.00K" shown comes from the row and not from the file.
        File image = rows.add(dir, "p.png", 20 * 1024, true, 1, "image/png", 0);
        // A real picture for the viewer; the row keeps its size.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        VideoActivity activity = open(images());
        assertEquals("图片选择", title(activity));
        RecyclerView grid = activity.findViewById(R.id.rv_video_select_list);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View cell = cell(activity, 0);
        // Image cells hide the duration text.
        assertEquals(View.GONE, cell.findViewById(R.id.tv_video_select_duration).getVisibility());
        assertEquals("20.00K", text(cell, R.id.tv_video_select_size));

        cell.findViewById(R.id.iv_video_select_image).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageLookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(image.getPath(), look.getStringExtra("url"));
        ImageLookActivity viewer = Robolectric.buildActivity(ImageLookActivity.class, look).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // The viewer's image arrives after the activity is set up, so the test polls until a
        // drawable has been set.
        await(() -> shown.getDrawable() != null);
    }

    @Test
    public void queriesKeepLongLargeExistingFilesWithAMimeType() throws Exception {
        // Videos are kept at 2000 ms and 100 × 1024 bytes but dropped at 1999 ms or one byte less,
        // as well as when the file is missing or the mime type is null.
        rows.add(dir, "v.mp4", 100 * 1024, true, 3, "video/mp4", 2000);
        rows.add(dir, "short.mp4", 200 * 1024, true, 3, "video/mp4", 1999);
        rows.add(dir, "small.mp4", 100 * 1024 - 1, true, 3, "video/mp4", 5000);
        rows.add(dir, "gone.mp4", 200 * 1024, false, 3, "video/mp4", 5000);
        rows.add(dir, "untyped.mp4", 200 * 1024, true, 3, null, 5000);
        // i.png sits exactly at 10 × 1024 bytes and is kept; small.png is one byte under, and
        // untyped.png has an empty mime type, so both are dropped.
        rows.add(dir, "i.png", 10 * 1024, true, 1, "image/png", 5000);
        rows.add(dir, "big.png", 200 * 1024, true, 1, "image/png", 5000);
        rows.add(dir, "small.png", 10 * 1024 - 1, true, 1, "image/png", 0);
        rows.add(dir, "gone.png", 20 * 1024, false, 1, "image/png", 0);
        rows.add(dir, "untyped.png", 20 * 1024, true, 1, "", 0);
        assertEquals(Arrays.asList("v.mp4"), names(open(videos())));
        // big.png was added after i.png, so the newest-first order puts it first.
        assertEquals(Arrays.asList("big.png", "i.png"), names(open(images())));
    }

    @Test
    public void titleTotalFollowsTheCheckedItems() throws Exception {
        // Sizes whose sum a float total cannot hold exactly; then the total after a deletion.
        rows.add(dir, "a.mp4", 20_000_001, true, 3, "video/mp4", 5000);
        rows.add(dir, "b.mp4", 300_003, true, 3, "video/mp4", 5000);
        rows.add(dir, "c.mp4", 200 * 1024, true, 3, "video/mp4", 5000);
        VideoActivity activity = open(videos());
        // Newest first gives c, b, a, so positions 2 and 1 are a and b: 20,000,001 + 300,003 =
        // 20,300,004 bytes ÷ 1,048,576 ≈ 19.36M.
        check(activity, 2);
        check(activity, 1);
        assertEquals("共选择19.36M", title(activity));
        check(activity, 2);
        check(activity, 1);
        // Unchecking both brings the total back to zero, and the plain title returns.
        assertEquals("视频选择", title(activity));

        check(activity, 2);
        dialog(activity, "删除");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After a is deleted the grid holds c and b; checking c shows 200.00K alone, proving a's
        // size left the total.
        check(activity, 0);
        assertEquals("共选择200.00K", title(activity));
    }

    @Test
    public void cancelAndDeleteWithoutSelectionOnlyCloseTheDialog() throws Exception {
        File a = rows.add(dir, "a.mp4", 200 * 1024, true, 3, "video/mp4", 5000);
        VideoActivity activity = open(videos());
        check(activity, 0);
        // Cancel closes the dialog but keeps the selection and its total.
        assertFalse(dialog(activity, "取消").isShowing());
        assertEquals("共选择200.00K", title(activity));
        check(activity, 0);
        // With nothing checked, "删除" only closes the dialog: no progress dialog follows, and both
        // the file and its cell stay.
        Dialog confirm = dialog(activity, "删除");
        assertFalse(confirm.isShowing());
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertTrue(a.exists());
        assertNotNull(cell(activity, 0));
    }

    @Test
    public void playerPlaysTheUrlAndBackReleasesIt() {
        String path = new File(dir, "v.mp4").getPath();
        DataSource source = DataSource.toDataSource(app, Uri.parse(path));
        // Registers a 65,000 ms media with no preparation delay for this path, so the shadow
        // player can prepare it although no file exists.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(65_000, 0));
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(app, VideoPlayActivity.class).putExtra("url", path)).setup().get();
        VideoView view = activity.findViewById(R.id.mVideoView);
        // The view's player is cast to MediaPlayerHolder to reach the MediaPlayer whose shadow
        // holds the state.
        ShadowMediaPlayer player = shadowOf(((MediaPlayerHolder) view.player).mediaPlayer);
        assertEquals(source, player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        activity.onBackPressed();
        // Back press releases the player, which puts it in the END state, and finishes the
        // activity.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerWithEmptyUrlCloses() {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(app, VideoPlayActivity.class).putExtra("url", "")).setup().get();
        // An empty url makes the activity finish without ever attaching a player to the view.
        assertTrue(activity.isFinishing());
        assertNull(((VideoView) activity.findViewById(R.id.mVideoView)).player);
    }
}
