/*
 * Drives AppCleanActivity under Robolectric, opened through its static start with a type number,
 * as the home entries do. The type sets the title bar texts, the colour shared by the title bar
 * and top frame, and three step labels. The scan then ticks a count while three loading GIFs play,
 * each step swapping in a finish image; after the last step the clean button appears and starts
 * CleanWorkActivity with the count. setUp loads Lottie inline and sets the animator scale to zero,
 * and tearDown undoes the Lottie change and shuts Glide down. Tests wait in real time for the
 * first tick and the GIFs, then move the main looper's clock to each step.
 */
package com.selrifen.sdqlds.clean.qq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.qingli.mmone.R;
import com.selrifen.sdqlds.clean.CleanActivity;
import com.selrifen.sdqlds.clean.CleanWorkActivity;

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

import app.clean.scan.AppPackages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app clean screen for QQ (1), WeChat (2), Douyin (3) and Kuaishou (4). */
@RunWith(RobolectricTestRunner.class)
public class AppCleanActivityTest {
    /**
     * Step icons in step order; awaitScan needs all three playing.
     */
    private static final int[] ICONS = {R.id.iv_load_cache1, R.id.iv_load_cache2, R.id.iv_load_cache3};
    /**
     * The static LottieTask.EXECUTOR is saved in setUp and restored in tearDown, so the inline one
     * does not outlive the test.
     */
    private Executor lottieExecutor;

    @Before
    public void setUp() {
        lottieExecutor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
        // Animations off, as the device setting does: the endless Lottie animation then rests on
        // its last frame instead of running the clock inside setup(), so the GIF steps keep time.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        LottieTask.EXECUTOR = lottieExecutor;
    }

    /** Opens the screen as the home entries do, through AppCleanActivity.start. */
    private static ActivityController<AppCleanActivity> open(int type) {
        // A bare Activity gives start its context. The intent start fires is then taken from it
        // and used to build the screen, so the type extra arrives exactly as start packs it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppCleanActivity.start(type, home);
        return Robolectric.buildActivity(AppCleanActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** Idles the main looper with short sleeps until the first tick and all three GIFs show. */
    private static void awaitScan(View root) throws InterruptedException {
        // At most 500 rounds of idling and a 10 ms sleep, since the first tick and Glide's GIFs
        // come from other threads.
        for (int i = 0; i < 500 && !(text(root, R.id.app_clear_top_tv).startsWith("正在扫描：") && playing(root, ICONS)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Checked one by one, so a failure shows which of the two never appeared.
        assertTrue(text(root, R.id.app_clear_top_tv).startsWith("正在扫描："));
        assertTrue(playing(root, ICONS));
    }

    private static boolean playing(View root, int... icons) {
        for (int id : icons) {
            if (!(((ImageView) root.findViewById(id)).getDrawable() instanceof GifDrawable)) {
                return false;
            }
        }
        return true;
    }

    private static boolean finished(View root, int id) {
        // Compares the resource the icon's drawable was created from with the finish image.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId()
                == R.drawable.process_finish;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int color(View root, int id) {
        // Throws ClassCastException when the background is not a plain ColorDrawable.
        return ((ColorDrawable) root.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void kuaishouScanFinishesEachStepThenOffersTheCleanOfTheCount() throws Exception {
        AppCleanActivity activity = open(4).get();
        View root = activity.getWindow().getDecorView();
        ViewGroup bar = activity.findViewById(R.id.titleBar2);
        // The first child of the title bar holds the left title.
        assertEquals("快手清理", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals(activity.getColor(R.color.colorWarning), color(root, R.id.app_clear_top_fl));
        assertEquals(activity.getString(R.string.homme_clear_ks_cache1), text(root, R.id.app_clear_top_tv1));
        assertEquals(activity.getString(R.string.homme_clear_ks_cache3), text(root, R.id.app_clear_top_tv3));

        awaitScan(root);
        // substring(5) strips the tip's five-character prefix, leaving a listed package name.
        assertTrue(AppPackages.getPackageNames().contains(text(root, R.id.app_clear_top_tv).substring(5)));
        int first = Integer.parseInt(text(root, R.id.tv_app_clear_num));
        assertTrue(first <= 9);
        // 400 ms a GIF loop; the steps come after 2, 4 and 5 loops, from when Glide's result came
        // (up to a few frames before the wait ended).
        idle(650);
        assertTrue(playing(root, ICONS));
        idle(150);
        assertTrue(finished(root, R.id.iv_load_cache1) && playing(root, R.id.iv_load_cache2));
        idle(800);
        assertTrue(finished(root, R.id.iv_load_cache2) && playing(root, R.id.iv_load_cache3));
        // The clean button stays hidden until the last step.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_clear_now).getVisibility());
        idle(400);
        assertTrue(finished(root, R.id.iv_load_cache3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_clear_now).getVisibility());
        String count = text(root, R.id.tv_app_clear_num);
        assertTrue(Integer.parseInt(count) >= first);
        // The last step writes the count into the top text, hides the progress row and shows the
        // status line.
        assertEquals(count + "垃圾待清理", text(root, R.id.app_clear_top_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.app_clear_top_ll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_app_clear_status).getVisibility());
        // Two seconds later both texts are unchanged, so the ticks stopped at the last step.
        idle(2000);
        assertEquals(count + "垃圾待清理", text(root, R.id.app_clear_top_tv));
        assertEquals(count, text(root, R.id.tv_app_clear_num));

        activity.findViewById(R.id.btn_clear_now).performClick();
        Intent work = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanWorkActivity.class.getName(), work.getComponent().getClassName());
        // The size extra equals the count shown.
        assertEquals(Integer.parseInt(count), work.getIntExtra("size", -1));
    }

    @Test
    public void eachTypeShowsItsTitlesColourAndTexts() {
        // type, left title, title, colour, the three top texts (WeChat keeps the layout's own).
        Object[][] looks = {
                {1, "QQ清理", "QQ清理", R.color.colorPrimaryStart, R.string.homme_clear_qq_cache1,
                        R.string.homme_clear_qq_cache2, R.string.homme_clear_qq_cache3},
                {2, "微信清理", "", R.color.colorPrimaryStart, "聊天图片", "缓存文件", "视频文件"},
                {3, "抖音清理", "", R.color.colorBlackSoft, R.string.homme_clear_dy_cache1,
                        R.string.homme_clear_dy_cache2, R.string.homme_clear_dy_cache3},
                {7, "QQ清理", "", R.color.colorPrimaryStart, R.string.homme_clear_qq_cache1,
                        R.string.homme_clear_qq_cache2, R.string.homme_clear_qq_cache3},
        };
        // Type 7, outside 1 to 4, is expected to take type 1's colour and step texts.
        for (Object[] look : looks) {
            AppCleanActivity activity = open((Integer) look[0]).get();
            View root = activity.getWindow().getDecorView();
            ViewGroup bar = activity.findViewById(R.id.titleBar2);
            assertEquals(look[1], ((TextView) bar.getChildAt(0)).getText().toString());
            assertEquals(look[2], ((TextView) bar.getChildAt(1)).getText().toString());
            int colour = activity.getColor((Integer) look[3]);
            // The title bar and the top frame share the type's colour.
            assertEquals(colour, color(root, R.id.titleBar2));
            assertEquals(colour, color(root, R.id.app_clear_top_fl));
            int[] texts = {R.id.app_clear_top_tv1, R.id.app_clear_top_tv2, R.id.app_clear_top_tv3};
            for (int i = 0; i < 3; i++) {
                Object expected = look[4 + i];
                // Integer entries are string resources resolved through the activity; string
                // entries are compared as written.
                assertEquals(expected instanceof Integer ? activity.getString((Integer) expected) : expected,
                        text(root, texts[i]));
            }
        }
    }

    @Test
    public void deepCleanOpensOneKeyCleanAndClosesTheScanForGood() throws Exception {
        ActivityController<AppCleanActivity> controller = open(1);
        AppCleanActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        awaitScan(root);
        // This button neither starts a screen nor closes this one.
        activity.findViewById(R.id.btn_vip_now).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Deep clean starts CleanActivity and finishes this screen.
        activity.findViewById(R.id.btn_sd_now).performClick();
        Intent clean = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanActivity.class.getName(), clean.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Texts are read after destroy, so unchanged texts afterwards show the ticks stopped with
        // the screen.
        String tip = text(root, R.id.app_clear_top_tv);
        String count = text(root, R.id.tv_app_clear_num);
        // Three ticks' time, still before the last GIF step (which sets both texts itself).
        idle(1500);
        assertEquals(tip, text(root, R.id.app_clear_top_tv));
        assertEquals(count, text(root, R.id.tv_app_clear_num));
    }
}
