/*
 * Exercises AllTypeFIleActivity, opened by clicking a category entry on MainActivity, against
 * media rows registered through MediaRows with their files under a per-test temporary folder. Each
 * test adds rows, opens one category and reads the list back through shown() as icon resource
 * name, file name and size text. Ticking rows switches the title bar between the category name and
 * the selected total. The bar's delete control opens a confirm dialog and then a progress dialog,
 * after which the files are gone and the list reloads.
 */
package com.selrifen.sdqlds.tools.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clean.scan.ScanStats;

import com.qingli.mmone.R;
import com.selrifen.sdqlds.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 14: the file lists by category, their selection and their deletion. */
@RunWith(RobolectricTestRunner.class)
public class AllTypeFileActivityTest {
    private static final int KB = 1024;
    /**
     * Sizes are in bytes, so 3 * MB + MB / 2 is the file shown as 3.50M.
     */
    private static final int MB = 1024 * 1024;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MediaRows rows;
    private File dir;

    @Before
    public void setUp() throws Exception {
        rows = MediaRows.register();
        // TemporaryFolder deletes this folder after each test, so created files do not pile up.
        dir = tmp.newFolder("media");
    }

    @Test
    public void audioListSelectsAndDeletesThroughThePool() throws Exception {
        rows.add(dir, "tune.mp3", 300 * KB, true, 2, "audio/mpeg", 1000);
        File song = rows.add(dir, "song.mp3", 200 * KB, true, 2, "audio/mpeg", 1000);
        rows.add(dir, "tiny.mp3", 50 * KB, true, 2, "audio/mpeg", 1000);
        rows.add(dir, "lost.mp3", 200 * KB, false, 2, "audio/mpeg", 1000);
        rows.add(dir, "clip.mp4", 300 * KB, true, 3, "video/mp4", 1000);
        AllTypeFIleActivity activity = open(R.id.home_clear_music);
        View bar = activity.findViewById(R.id.titleBar);
        assertNotNull(find(bar, "音频选择"));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mRecycleView).getVisibility());
        // Of the five rows only these two appear, song before tune.
        assertEquals(Arrays.asList("home_item_music song.mp3 200.00K", "home_item_music tune.mp3 300.00K"),
                shown(activity));

        // Ticking the 200K row puts its size into the title bar.
        check(activity, 0);
        assertNotNull(find(bar, "200.00K"));
        find(bar, "删除").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        View confirmView = confirm.getWindow().getDecorView();
        assertNotNull(find(confirmView, "准备清理文件ing"));
        assertNotNull(find(confirmView, "共选择200.00K"));
        // Back presses or taps outside cannot dismiss the confirm dialog.
        assertFalse(shadowOf(confirm).isCancelable());
        find(confirmView, "删除").performClick();

        Dialog progress = ShadowDialog.getLatestDialog();
        // Confirming closes that dialog and shows a new one for progress.
        assertNotSame(confirm, progress);
        assertFalse(confirm.isShowing());
        assertTrue(progress.isShowing());
        View progressView = progress.getWindow().getDecorView();
        // The loop idles and sleeps, for up to 20 s of wall time, until the progress dialog is
        // gone and one row is left.
        long end = System.currentTimeMillis() + 20000;
        while ((progress.isShowing() || shown(activity).size() > 1) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(progress.isShowing());
        assertEquals(Collections.singletonList("home_item_music tune.mp3 300.00K"), shown(activity));
        assertFalse(song.exists());
        assertEquals(100, ((ProgressBar) progressView.findViewById(R.id.progressbar)).getProgress());
        assertEquals("清理进度 100.0%", ((TextView) progressView.findViewById(R.id.title)).getText().toString());
        // Deleting clears the selection: the title is back to the category name, and ticking row 0
        // now picks tune.mp3 at 300.00K.
        assertNotNull(find(bar, "音频选择"));
        check(activity, 0);
        assertNotNull(find(bar, "300.00K"));
    }

    @Test
    public void eachCategoryListsItsOwnFiles() throws Exception {
        rows.add(dir, "song.mp3", 200 * KB, true, 2, "audio/mpeg", 1000);
        rows.add(dir, "report.pdf", 300 * KB, true, 0, "application/pdf", 0);
        rows.add(dir, "notes.txt", 50 * KB, true, 0, "text/plain", 0);
        rows.add(dir, "gone.doc", 300 * KB, false, 0, "application/msword", 0);
        rows.add(dir, "pack.zip", 400 * KB, true, 0, "application/zip", 0);
        rows.add(dir, "setup.apk", 3 * MB + MB / 2, true, 0, "application/vnd.android.package-archive", 0);
        rows.add(dir, "small.apk", 500 * KB, true, 0, "application/vnd.android.package-archive", 0);
        rows.add(dir, "movie.mkv", 25 * MB, true, 0, "video/x-matroska", 0);
        rows.add(dir, "disk.iso", 30 * MB, true, 0, "application/octet-stream", 0);
        // Named like a document, an archive and a package only in its folder's name.
        rows.add(new File(dir, "pdf_zip_apk"), "photo.jpg", 300 * KB, true, 0, "image/jpeg", 0);
        // A 40 MB row with no path, which the big-file list leaves out.
        rows.addWithoutPath(40 * MB);

        // Only report.pdf is listed among the document rows.
        assertCategory(R.id.home_clear_txt_file, "文档选择", "home_item_file report.pdf 300.00K");
        assertCategory(R.id.home_clear_zip_file, "压缩文件选择", "home_item_zip pack.zip 400.00K");
        // ScanStats.total is static and shared; seeding it with 7 shows that opening the package
        // list rewrote it to 3.
        ScanStats.total = 7;
        assertCategory(R.id.home_clear_apk, "安装包选择",
                "home_item_apk small.apk 500.00K", "home_item_apk setup.apk 3.50M");
        assertEquals(3, ScanStats.total);
        // Big files are listed largest first here: 30M before 25M.
        assertCategory(R.id.home_clear_big_file, "大文件选择",
                "home_item_big_file disk.iso 30.00M", "home_item_big_file movie.mkv 25.00M");
    }

    @Test
    public void titleShowsSelectedTotalOrCategoryAtZero() throws Exception {
        rows.add(dir, "a.pdf", 300 * KB, true, 0, "application/pdf", 0);
        rows.add(dir, "b.pdf", 200 * KB, true, 0, "application/pdf", 0);
        AllTypeFIleActivity activity = open(R.id.home_clear_txt_file);
        View bar = activity.findViewById(R.id.titleBar);
        check(activity, 0);
        check(activity, 1);
        // 300K + 200K gives 500.00K. Dropping row 0 leaves 300.00K, so row 0 is the 200K file.
        // Dropping row 1 as well brings the selection to zero and the title back to the category
        // name.
        assertNotNull(find(bar, "500.00K"));
        check(activity, 0);
        assertNotNull(find(bar, "300.00K"));
        check(activity, 1);
        assertNotNull(find(bar, "文档选择"));
    }

    @Test
    public void cancelAndDeleteWithoutSelectionOnlyClose() throws Exception {
        File pack = rows.add(dir, "pack.zip", 400 * KB, true, 0, "application/zip", 0);
        AllTypeFIleActivity activity = open(R.id.home_clear_zip_file);
        View bar = activity.findViewById(R.id.titleBar);

        find(bar, "删除").performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        // With nothing ticked the dialog offers 0K, and confirming only closes it: the latest
        // dialog is still this one, so no progress dialog opened.
        assertNotNull(find(empty.getWindow().getDecorView(), "共选择0K"));
        find(empty.getWindow().getDecorView(), "删除").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(empty.isShowing());
        assertSame(empty, ShadowDialog.getLatestDialog());

        check(activity, 0);
        find(bar, "删除").performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without opening another, and both the file and its row remain.
        find(cancel.getWindow().getDecorView(), "取消").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(cancel.isShowing());
        assertSame(cancel, ShadowDialog.getLatestDialog());
        assertTrue(pack.exists());
        assertEquals(Collections.singletonList("home_item_zip pack.zip 400.00K"), shown(activity));
    }

    private void assertCategory(int entry, String title, String... expected) {
        AllTypeFIleActivity activity = open(entry);
        assertNotNull(find(activity.findViewById(R.id.titleBar), title));
        assertEquals(Arrays.asList(expected), shown(activity));
    }

    /** Opens the list through its entry on the home page, as a user does. */
    private static AllTypeFIleActivity open(int entry) {
        // Each call builds a fresh MainActivity and clicks the entry, then builds the list screen
        // from the intent that click started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AllTypeFIleActivity activity = Robolectric.buildActivity(AllTypeFIleActivity.class, intent).setup().get();
        // One more idle runs what setup posted to the main looper before the rows are read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void check(AllTypeFIleActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.mRecycleView);
        // getChildAt counts the rows on screen, so row is a visible index, not an adapter
        // position.
        list.getChildAt(row).findViewById(R.id.ivCheck).performClick();
    }

    /** Each row the list shows: its icon's resource name, file name and size. */
    private static List<String> shown(AllTypeFIleActivity activity) {
        RecyclerView list = activity.findViewById(R.id.mRecycleView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView icon = row.findViewById(R.id.imageView);
            // Resolves the icon's created-from resource id to its entry name, such as
            // home_item_music.
            out.add(activity.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId())
                    + " " + ((TextView) row.findViewById(R.id.tvFileName)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tvFileSize)).getText());
        }
        return out;
    }

    /** The shown view under root whose text is exactly text, or null. */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so the loop keeps only a view whose text equals it exactly; the cast assumes each match
        // is a TextView.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }
}
