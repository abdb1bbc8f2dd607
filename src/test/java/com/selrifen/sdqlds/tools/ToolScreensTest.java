/*
 * Checks KillActivity, CoolActivity and VirusActivity. Each plays a Lottie animation, and at its
 * end hides it and shows a result panel whose two buttons open the file lists.
 * assertResultsAfterAnimation covers the first two, whose buttons do nothing until the end.
 * VirusActivity's buttons work from creation, and its retry button runs the scan again. The Before
 * and After methods swap the static LottieTask.EXECUTOR for an inline one for each test and put it
 * back.
 */
package com.selrifen.sdqlds.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.qingli.mmone.R;
import com.selrifen.sdqlds.tools.tool.AllTypeFIleActivity;
import com.selrifen.sdqlds.tools.tool.VideoActivity;

import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Lottie animation of each screen is loaded at once (LottieTask.EXECUTOR runs inline). Its
 * play call in onCreate waits until the view is shown; visible() shows it and idles the main
 * looper, whose Choreographer advances the clock frame by frame, so the 1 s animation ends there.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    /**
     * Holds the executor that restoreLottie puts back, since the field it replaces is static and
     * shared with later tests.
     */
    private Executor lottieExecutor;

    @Before
    public void loadLottieAtOnce() {
        lottieExecutor = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = Runnable::run;
    }

    @After
    public void restoreLottie() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each check sees only the start
     * caused by its own click.
     */
    private static void assertOpens(Activity from, int button, Class<?> screen, int type) {
        from.findViewById(button).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    /** Before the animation ends the buttons do nothing; its end shows the panel and wires them. */
    private static void assertResultsAfterAnimation(Class<? extends Activity> screen, int lottie, int panel) {
        // Stops short of visible(), so the animation's play call is still waiting and nothing has
        // ended.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create().start().resume();
        Activity activity = controller.get();
        activity.findViewById(R.id.btn_ss_now).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(panel).getVisibility());

        controller.visible();
        // From here the panel shows, the animation is hidden and stopped, and the buttons open the
        // file list with type 4 and the video screen with type 2.
        assertEquals(View.VISIBLE, activity.findViewById(panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(lottie).getVisibility());
        assertFalse(((LottieAnimationView) activity.findViewById(lottie)).isAnimating());
        assertOpens(activity, R.id.btn_ss_now, AllTypeFIleActivity.class, 4);
        assertOpens(activity, R.id.btn_img_now, VideoActivity.class, 2);
    }

    @Test
    public void speedUpShowsResultsWhenAnimationEnds() {
        assertResultsAfterAnimation(KillActivity.class, R.id.iv_js_lottie, R.id.linearLayout);
    }

    @Test
    public void coolingShowsResultsWhenAnimationEnds() {
        assertResultsAfterAnimation(CoolActivity.class, R.id.iv_fs_lottie, R.id.linearLayout2);
    }

    @Test
    public void virusScanButtonsWorkAtOnceAndAnimationEndShowsResults() {
        // Only create() has run, yet both buttons already start their screens.
        ActivityController<VirusActivity> controller = Robolectric.buildActivity(VirusActivity.class).create();
        VirusActivity activity = controller.get();
        assertOpens(activity, R.id.btn_ss_now, AllTypeFIleActivity.class, 4);
        assertOpens(activity, R.id.btn_img_now, VideoActivity.class, 2);

        controller.start().resume().visible();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_bd_lottie).getVisibility());
    }

    @Test
    public void virusRetryScansAgainAndDestroyStopsTheAnimation() {
        ActivityController<VirusActivity> controller = Robolectric.buildActivity(VirusActivity.class).setup();
        VirusActivity activity = controller.get();
        View panel = activity.findViewById(R.id.linearLayout2);
        LottieAnimationView lottie = activity.findViewById(R.id.iv_bd_lottie);

        // Retry hides the panel and restarts the animation; one idle runs it to its end, bringing
        // the panel back.
        activity.findViewById(R.id.scan_retry).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, lottie.getVisibility());
        assertTrue(lottie.isAnimating());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, lottie.getVisibility());

        activity.findViewById(R.id.scan_retry).performClick();
        // Retry, then destroy before the animation ends: destroy stops it, and idling afterwards
        // leaves the panel hidden.
        controller.pause().stop().destroy();
        assertFalse(lottie.isAnimating());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
