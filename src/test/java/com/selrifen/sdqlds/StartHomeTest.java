/*
 * Robolectric tests for the app's first screens: the welcome screen's consent dialog and its two
 * links, MainActivity's two-page pager with its bottom bar and back key, the home page's entries,
 * junk count and Lottie animation, and the my page. The helpers build WelcomActivity or
 * MainActivity and idle the main looper so that posted work settles. assertOpened reads the next
 * started intent from the shadow, so each call consumes one started activity, and checks must
 * follow clicks in the same order.
 */
package com.selrifen.sdqlds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.clean.scan.AppContextHolder;
import app.clean.scan.SettingsStore;
import app.home.HomeFragment;
import app.home.MyFragment;
import app.ui.base.FragmentTabAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qingli.mmone.R;
import com.selrifen.sdqlds.clean.CleanActivity;
import com.selrifen.sdqlds.clean.qq.AppCleanActivity;
import com.selrifen.sdqlds.home.PrinviteWebActivity;
import com.selrifen.sdqlds.tools.CoolActivity;
import com.selrifen.sdqlds.tools.KillActivity;
import com.selrifen.sdqlds.tools.VirusActivity;
import com.selrifen.sdqlds.tools.tool.AllTypeFIleActivity;
import com.selrifen.sdqlds.tools.tool.VideoActivity;
import com.selrifen.sdqlds.view.MCollapsingToolbarLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Issue 3: start and consent, consent links, main screen, home and "my" page. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {

    /**
     * Runs the welcome screen through resume, then drains posted work so the dialog tests see a
     * settled screen.
     */
    private static WelcomActivity welcome() {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return welcome;
    }

    /** The welcome screen's confirm starts MainActivity with this intent (first test). */
    private static ActivityController<MainActivity> main() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup drives the activity through create, start, postCreate, resume and visible.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Takes the oldest started intent not yet read. If none is left, getComponent throws
     * NullPointerException. The default of -1 means an expected -1 passes both when the extra is
     * absent and when it is -1.
     */
    private static void assertOpened(Activity from, Class<?> screen, String key, int value) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(screen.getSimpleName(), value, intent.getIntExtra(key, -1));
    }

    /**
     * Both events are sent because Activity and Dialog start tracking back on the down event and
     * act on the up event.
     */
    private static void back(Window.Callback target) {
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The link span over title in the consent text, drawn in the blue of its colour span. */
    private static ClickableSpan link(Spanned text, String title) {
        // If title is missing, indexOf gives -1 and the span start and end checks below fail.
        int start = text.toString().indexOf(title);
        ClickableSpan[] links = text.getSpans(start, start + title.length(), ClickableSpan.class);
        assertEquals(title, 1, links.length);
        assertEquals(start, text.getSpanStart(links[0]));
        assertEquals(start + title.length(), text.getSpanEnd(links[0]));
        boolean blue = false;
        // Colour spans are looked up at the link's start only, and one must also end where the
        // link ends: for a six-character title starting at 20, it must end at 26.
        for (ForegroundColorSpan colour : text.getSpans(start, start, ForegroundColorSpan.class)) {
            blue |= colour.getForegroundColor() == Color.parseColor("#43A0FF")
                    && text.getSpanEnd(colour) == start + title.length();
        }
        assertTrue(title, blue);
        return links[0];
    }

    @Test
    public void confirmStoresConsentOpensMainAndFinishesWelcome() throws Exception {
        // The Application must have stored itself in AppContextHolder before any screen starts.
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.context);
        WelcomActivity welcome = welcome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String guide = ((TextView) dialog.findViewById(R.id.tvGuide)).getText().toString();
        // Only the opening and closing words of the consent text are checked, not its whole body.
        assertTrue(guide, guide.startsWith("感谢您使用") && guide.endsWith("接受我们的服务。"));
        assertEquals("不同意", ((TextView) dialog.findViewById(R.id.unconfirm)).getText().toString());
        TextView confirm = dialog.findViewById(R.id.confirm);
        assertEquals("同意", confirm.getText().toString());

        confirm.performClick();

        Properties stored = new Properties();
        // Consent is read from the file on disk, with no looper idle in between, so the write must
        // already be on disk when the click returns.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mmkv/default.properties");
        try (InputStream in = new FileInputStream(file)) {
            stored.load(in);
        }
        // The first-enter flag is stored as the string false.
        assertEquals("false", stored.getProperty(SettingsStore.firstEnterKey));
        assertOpened(welcome, MainActivity.class, "type", -1);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void declineAndBackFinishWelcomeButOutsideTouchKeepsDialog() {
        WelcomActivity welcome = welcome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An ACTION_OUTSIDE touch. The dialog must stay up, so cancelling on an outside touch has
        // to be off.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertTrue(dialog.isShowing());
        assertFalse(welcome.isFinishing());
        // Declining finishes the welcome screen and starts nothing.
        dialog.findViewById(R.id.unconfirm).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // A fresh welcome screen tests the back key, because the first one is already finishing.
        WelcomActivity again = welcome();
        // Dialog implements Window.Callback, so back reaches the dialog itself rather than the
        // activity.
        back(ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void consentStillWorksAfterRecreateAndASecondShow() {
        ActivityController<WelcomActivity> controller = Robolectric.buildActivity(WelcomActivity.class).setup();
        // recreate destroys and rebuilds the activity. The confirm button on the dialog shown
        // afterwards must still start MainActivity from the new instance.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        WelcomActivity welcome = controller.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertOpened(welcome, MainActivity.class, "type", -1);

        WelcomActivity again = welcome();
        FragmentManager manager = again.getSupportFragmentManager();
        // Expects the consent dialog fragment to be the first fragment in the manager.
        DialogFragment consent = (DialogFragment) manager.getFragments().get(0);
        consent.dismiss();
        ShadowLooper.idleMainLooper();
        // Showing the same fragment instance again checks that its buttons are wired again on the
        // second show.
        consent.show(manager, "again");
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.unconfirm).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void consentLinksOpenAgreementAndPolicyPages() {
        WelcomActivity welcome = welcome();
        TextView guide = ShadowDialog.getLatestDialog().findViewById(R.id.tvGuide);
        Spanned text = (Spanned) guide.getText();
        // Exactly two links must exist, one for each title checked below.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
        link(text, "《用户服务协议》").onClick(guide);
        // The agreement link passes tag 2 and the policy link passes tag 1, the same tags the my
        // page uses.
        assertOpened(welcome, PrinviteWebActivity.class, "tag", 2);
        link(text, "《隐私政策》").onClick(guide);
        assertOpened(welcome, PrinviteWebActivity.class, "tag", 1);
    }

    @Test
    public void mainPagesFollowBarAndBackKey() {
        MainActivity main = main().get();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        BottomNavigationView bar = main.findViewById(R.id.mBottomNav);
        FragmentTabAdapter adapter = (FragmentTabAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof HomeFragment);
        assertTrue(adapter.getItem(1) instanceof MyFragment);
        assertEquals("首页", adapter.getPageTitle(0));
        assertEquals("我的", adapter.getPageTitle(1));
        // Storage write and read permissions are requested on start, in this order.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // A bar click moves the pager.
        main.findViewById(R.id.home_me).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Back on page 1 returns to page 0 instead of leaving.
        back(main);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.home_first, bar.getSelectedItemId());
        // The bar follows pager changes too, not only clicks.
        pager.setCurrentItem(1);
        assertEquals(R.id.home_me, bar.getSelectedItemId());
        main.findViewById(R.id.home_first).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        // Back on page 0 moves the task to the back and keeps the activity alive.
        back(main);
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void homeShowsJunkSizeAndTitleBarFollowsScrims() {
        MainActivity main = main().get();
        // The text must be a whole number followed by the suffix. Any number from 100 to 399
        // inclusive passes, for example 250.
        String junk = ((TextView) main.findViewById(R.id.home_tv_clear_all)).getText().toString();
        Matcher size = Pattern.compile("(\\d+)MB 垃圾待清理").matcher(junk);
        assertTrue(junk, size.matches());
        int n = Integer.parseInt(size.group(1));
        assertTrue(junk, n >= 100 && n <= 399);

        MCollapsingToolbarLayout collapsing = main.findViewById(R.id.collsping_Toolbar);
        View titleBar = main.findViewById(R.id.toolbar);
        // True is set first because the layout's stored state starts false. A false call first
        // would be no change, so the listener would never hear it.
        collapsing.setScrimsShown(true, false);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        collapsing.setScrimsShown(false, false);
        assertEquals(View.GONE, titleBar.getVisibility());
    }

    @Test
    public void homeEntriesOpenTheirScreensWithTheirTypes() {
        MainActivity main = main().get();
        // Each row holds the view id clicked, the screen expected and the type extra expected; -1
        // also passes when the extra is missing.
        Object[][] entries = {
            {R.id.home_clear_image, VideoActivity.class, 2},
            {R.id.home_clear_music, AllTypeFIleActivity.class, 1},
            {R.id.home_clear_txt_file, AllTypeFIleActivity.class, 2},
            {R.id.home_clear_zip_file, AllTypeFIleActivity.class, 5},
            {R.id.home_clear_apk, AllTypeFIleActivity.class, 3},
            {R.id.home_clear_big_file, AllTypeFIleActivity.class, 4},
            {R.id.jump, CleanActivity.class, -1},
            {R.id.home_wx_clear, AppCleanActivity.class, 2},
            {R.id.home_qq_clear, AppCleanActivity.class, 1},
            {R.id.home_dy_clear, AppCleanActivity.class, 3},
            {R.id.home_clear_ks_file, AppCleanActivity.class, 4},
            {R.id.phone_kill, KillActivity.class, -1},
            {R.id.home_virus, VirusActivity.class, -1},
            {R.id.cool_tool, CoolActivity.class, -1},
            {R.id.home_clear_video, VideoActivity.class, -1},
        };
        // Each click is checked right after it, so the started intents are read one per entry.
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            assertOpened(main, (Class<?>) entry[1], "type", (Integer) entry[2]);
        }
    }

    @Test
    public void homeAnimationPausesResumesAndStopsWithFragment() {
        // Lottie loads compositions on this executor. Running them inline makes the animation
        // ready without another thread, and finally puts the old executor back for later tests.
        Executor executor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
        try {
            ActivityController<MainActivity> controller = main();
            MainActivity main = controller.get();
            LottieAnimationView lottie = main.findViewById(R.id.iv_splash_lottie);
            // Leaving the home page must pause the animation and coming back must resume it; the
            // pair is done twice to show that it repeats.
            main.findViewById(R.id.home_me).performClick();
            assertFalse(lottie.isAnimating());
            main.findViewById(R.id.home_first).performClick();
            assertTrue(lottie.isAnimating());
            main.findViewById(R.id.home_me).performClick();
            assertFalse(lottie.isAnimating());
            main.findViewById(R.id.home_first).performClick();
            assertTrue(lottie.isAnimating());
            // Tearing the activity down must stop the animation.
            controller.pause().stop().destroy();
            assertFalse(lottie.isAnimating());
        } finally {
            LottieTask.EXECUTOR = executor;
        }
    }

    @Test
    public void myPageOpensAgreementAndPolicy() {
        MainActivity main = main().get();
        // linearOne opens the agreement with tag 2 and linearTwo opens the policy with tag 1.
        main.findViewById(R.id.home_me).performClick();
        main.findViewById(R.id.linearOne).performClick();
        assertOpened(main, PrinviteWebActivity.class, "tag", 2);
        main.findViewById(R.id.linearTwo).performClick();
        assertOpened(main, PrinviteWebActivity.class, "tag", 1);
    }
}
