/*
 * Drives the one-key clean flow under Robolectric. CleanActivity scans while four loading GIFs
 * play and a size ticks up; each GIF's step swaps in a finish image, and the last step starts
 * CleanResultActivity with the cleaned size. That screen lists four groups in an
 * ExpandableListView, and its clean button starts CleanWorkActivity, which shows the size and
 * opens the file lists. setUp makes Lottie load inline and resets the static AppPackages state,
 * and tearDown shuts Glide down and restores the Lottie executor. Tests poll in real time with
 * waitFor for results from other threads, then advance the main looper's clock with idle to place
 * each GIF step exactly.
 */
package com.selrifen.sdqlds.clean;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.qingli.mmone.R;
import com.selrifen.sdqlds.tools.tool.AllTypeFIleActivity;
import com.selrifen.sdqlds.tools.tool.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import app.clean.scan.AppPackages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-key clean (CleanActivity), its result (CleanResultActivity) and the clean work screen. */
@RunWith(RobolectricTestRunner.class)
public class CleanFlowTest {
    /** res/drawable/loading.gif plays 4 frames of 100 ms a loop. */
    private static final int LOOP_MS = 400;
    /**
     * The executor LottieTask had before setUp. LottieTask.EXECUTOR is static, so tearDown must
     * restore it, or the inline one would stay for every later test in the process.
     */
    private Executor lottieExecutor;

    @Before
    public void setUp() {
        lottieExecutor = LottieTask.EXECUTOR;
        // Runs Lottie's composition loading on the calling thread, so an animation is ready within
        // setup() instead of arriving later from a pool.
        LottieTask.EXECUTOR = Runnable::run;
        // The launcher apps are listed once per process: list this test's own.
        AppPackages.apps.clear();
        AppPackages.loaded = false;
    }

    @After
    public void tearDown() {
        // Discards the Glide singleton with its caches and threads, so GIF loads in the next test
        // start from a fresh instance.
        Glide.tearDown();
        LottieTask.EXECUTOR = lottieExecutor;
    }

    /** Idles the main looper with short sleeps until the coroutine's or Glide's result is shown. */
    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds of wall time. The scan
        // and Glide's decode finish on other threads, and their results reach the views only when
        // the main looper is idled.
        for (int i = 0; i < 500 && !shown.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The condition is read once more after the loop, so a result that landed during the last
        // sleep still passes; otherwise the test fails here.
        assertTrue(shown.getAsBoolean());
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due,
        // Choreographer frames included, so GIF frames and posted delays advance without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * True only when each given icon holds a GifDrawable, that is, Glide has delivered the loading
     * GIF and its step has not yet replaced it; with no ids it returns true.
     */
    static boolean playing(View root, int... ids) {
        for (int id : ids) {
            if (!(((ImageView) root.findViewById(id)).getDrawable() instanceof GifDrawable)) {
                return false;
            }
        }
        return true;
    }

    static int shownRes(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void oneKeyCleanFinishesEachStepAfterItsLoopsThenOpensTheResult() throws Exception {
        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        int[] icons = {R.id.imageLoading1, R.id.imageLoading2, R.id.imageLoading3, R.id.imageLoading4};
        // Waits for the first tick and for all four GIFs, so the loop timing below counts from a
        // moment when every icon already plays.
        waitFor(() -> text(root, R.id.scanTip).startsWith("正在扫描：") && playing(root, icons));
        // substring(5) drops the tip's five-character prefix, leaving a package name that must
        // come from the launcher apps just listed.
        assertTrue(AppPackages.getPackageNames().contains(text(root, R.id.scanTip).substring(5)));
        int first = Integer.parseInt(text(root, R.id.tv_cleanSize));
        assertTrue(first <= 9);

        // Each icon's step runs once its loops have played: 2, 4, 5 and 6 loops. Its refresh was
        // posted when Glide's result came, up to a few frames before the wait ended.
        int[] loops = {2, 4, 5, 6};
        // Clock already idled since the wait ended; each round idles only the rest up to its own
        // deadline.
        long elapsed = 0;
        for (int i = 0; i < 4; i++) {
            // Worked through: icon 1 idles 800-150-0 = 650 ms and must still play, then 150 ms
            // more reaches its 800 ms deadline. Icon 2 idles 1600-150-800 = 650, icon 3 idles
            // 2000-150-1600 = 250, and icon 4 idles 2400-150-2000 = 250. The 150 ms margin covers
            // the frames by which Glide's result preceded the end of the wait.
            idle(loops[i] * LOOP_MS - 150 - elapsed);
            assertTrue(playing(root, icons[i]));
            idle(150);
            elapsed = loops[i] * LOOP_MS;
            assertEquals(R.drawable.process_finish, shownRes(root, icons[i]));
        }
        // At most five ticks ran, each adding 0 to 9, before the last step stopped them.
        int ticked = Integer.parseInt(text(root, R.id.tv_cleanSize));
        // Five ticks of at most 9 bound the growth: with first = 4 the total lies between 4 and
        // 49.
        assertTrue(ticked >= first && ticked <= first + 45);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The started intent carries the activity's cleanedSize as its size extra, and
        // CleanActivity finishes itself.
        assertEquals(activity.cleanedSize, result.getIntExtra("size", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheScanStopsTheTicksAndOpensNoResult() throws Exception {
        ActivityController<CleanActivity> controller = Robolectric.buildActivity(CleanActivity.class).setup();
        CleanActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.scanTip).startsWith("正在扫描：") && playing(root, R.id.imageLoading4));
        ((ViewGroup) root.findViewById(R.id.titleBar)).getChildAt(0).performClick();
        controller.pause().stop().destroy();
        // Texts are read after destroy, so any later change would come from ticks or steps that
        // kept running.
        String tip = text(root, R.id.scanTip);
        String size = text(root, R.id.tv_cleanSize);

        // Six loops plus a second reaches past the 2400 ms at which the last step ran in the full
        // scan. Neither text may change, and no result screen may start.
        idle(6 * LOOP_MS + 1000);
        assertEquals(tip, text(root, R.id.scanTip));
        assertEquals(size, text(root, R.id.tv_cleanSize));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Registers two launcher activities with the shadow package manager before the screen is
     * built. It then opens CleanResultActivity with the given size extra and returns once the list
     * shows its four group rows.
     */
    private static ActivityController<CleanResultActivity> result(int size) throws Exception {
        for (String pkg : new String[]{"com.example.one", "com.example.two"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Main";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanResultActivity.class)
                .putExtra("size", size);
        ActivityController<CleanResultActivity> controller =
                Robolectric.buildActivity(CleanResultActivity.class, intent).setup();
        ExpandableListView list = controller.get().findViewById(R.id.mExpandableListView);
        waitFor(() -> list.getChildCount() == 4);
        return controller;
    }

    /** Clicks the row at the flat position as a tap on it would, and lets the list lay out again. */
    private static void tap(ExpandableListView list, int position) {
        // The position is flat: group rows and the children of expanded groups are counted in
        // display order. A group row toggles its group, and a child row acts on that child.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    private static void assertGroups(ExpandableListView list, String... sizes) {
        String[] titles = {"缓存清理", "APP内存清理", "缩略图清理", "卸载残留"};
        for (int g = 0; g < 4; g++) {
            // Reads the first four children as the groups, which holds only while no group is
            // expanded.
            assertEquals(titles[g], text(list.getChildAt(g), R.id.title));
            assertEquals(sizes[g], text(list.getChildAt(g), R.id.test_size));
        }
    }

    @Test
    public void resultShowsGroupsAndLauncherAppsAndCleansTheTotal() throws Exception {
        CleanResultActivity activity = result(100).get();
        ExpandableListView list = activity.findViewById(R.id.mExpandableListView);
        assertEquals("100", text(activity.getWindow().getDecorView(), R.id.tv_cleanSize));
        // The total splits 48%, 36%, 0 and 12% across the groups: 100 gives 48, 36, 0 and 12, and
        // 150 below gives 72, 54, 0 and 18.
        assertGroups(list, "48m", "36m", "0m", "12m");

        // Opening group 1 puts its children at flat positions 2 onward, so the app rows are all
        // the children beyond the four groups.
        tap(list, 1);
        int apps = list.getChildCount() - 4;
        assertTrue(apps >= 2);
        assertEquals("com.example.one", text(list.getChildAt(2), R.id.tvOne));
        assertEquals("com.example.two", text(list.getChildAt(3), R.id.tvOne));
        for (int i = 2; i < 2 + apps; i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.item_img)).getDrawable());
        }

        activity.findViewById(R.id.letsToClean).performClick();
        Intent work = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanWorkActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(100, work.getIntExtra("size", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondResultAfterTheFirstIsCleanedShowsItsOwnGroups() throws Exception {
        ActivityController<CleanResultActivity> first = result(119);
        first.get().findViewById(R.id.letsToClean).performClick();
        first.pause().stop().destroy();

        // A frame already due, as while the screen that opens it still draws, lays the list out
        // before the coroutine refills the lists.
        Choreographer.getInstance().postFrameCallback(frameTime -> { });
        CleanResultActivity second = result(150).get();
        assertEquals("150", text(second.getWindow().getDecorView(), R.id.tv_cleanSize));
        // These values must follow 150, not the 119 of the screen cleaned before.
        assertGroups(second.findViewById(R.id.mExpandableListView), "72m", "54m", "0m", "18m");
    }

    @Test
    public void resultGroupsOpenOneAtATimeAndTicksChangeTheTotal() throws Exception {
        CleanResultActivity activity = result(80).get();
        View root = activity.getWindow().getDecorView();
        ExpandableListView list = activity.findViewById(R.id.mExpandableListView);
        tap(list, 1);
        // Group 1 was opened at position 1. Tapping group 0, still at position 0, opens it and
        // closes group 1, since only one group stays open.
        tap(list, 0);
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));
        int caches = list.getChildCount() - 4;
        assertTrue(caches >= 2 && caches <= 7);

        View item = list.getChildAt(1);
        assertEquals("cache", text(item, R.id.tvOne));
        assertEquals(R.drawable.process_finish, shownRes(item, R.id.img_isCheck));
        int size = Integer.parseInt(text(item, R.id.test_size).replace("m", ""));
        tap(list, 1);
        assertEquals(R.drawable.checkbox_unselected, shownRes(list.getChildAt(1), R.id.img_isCheck));
        // Unticking takes the row's size off the total and ticking adds it back: a 10m row turns
        // 80 into 70, then 80 again.
        assertEquals(String.valueOf(80 - size), text(root, R.id.tv_cleanSize));
        tap(list, 1);
        assertEquals(R.drawable.process_finish, shownRes(list.getChildAt(1), R.id.img_isCheck));
        assertEquals("80", text(root, R.id.tv_cleanSize));
        // Drawing the row again, as a scroll does, keeps its tick.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A null convertView builds a new row and passing again reuses one, so both a fresh and a
        // recycled row must keep the tick.
        View again = adapter.getChildView(0, 0, false, null, list);
        assertEquals(R.drawable.process_finish, shownRes(again, R.id.img_isCheck));
        assertEquals(R.drawable.process_finish, shownRes(adapter.getChildView(0, 0, false, again, list), R.id.img_isCheck));

        // With caches child rows open, group 2 sits at flat position 2 + caches, for example 5
        // when caches = 3. Opening it closes group 0, and it adds no rows.
        tap(list, 2 + caches);
        assertEquals(4, list.getChildCount());
        // With every group closed, group 3 is at position 3 and its rows follow from position 4.
        tap(list, 3);
        int leftovers = list.getChildCount() - 4;
        assertTrue(leftovers <= 4);
        for (int i = 4; i < 4 + leftovers; i++) {
            assertEquals("卸载残留", text(list.getChildAt(i), R.id.tvOne));
        }

        activity.findViewById(R.id.btn_vip_now).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cleanWorkShowsTheSizeAfterTheAnimationAndOpensTheFileLists() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanWorkActivity.class)
                .putExtra("size", 42);
        CleanWorkActivity activity = Robolectric.buildActivity(CleanWorkActivity.class, intent).setup().get();
        // Right after setup the clean animation is already gone, and the finish view shows the
        // size extra.
        assertEquals(View.GONE, activity.findViewById(R.id.cleanAnim).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clean_finish_stub).getVisibility());
        assertEquals("42", text(activity.getWindow().getDecorView(), R.id.tv_clear_end_memory));

        // The big-file link opens the file list with type 4, and the image button opens the video
        // screen with type 2.
        activity.findViewById(R.id.jumpToBigfile).performClick();
        Intent files = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllTypeFIleActivity.class.getName(), files.getComponent().getClassName());
        assertEquals(4, files.getIntExtra("type", -1));
        activity.findViewById(R.id.btn_img_now).performClick();
        Intent images = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(2, images.getIntExtra("type", -1));
    }
}
