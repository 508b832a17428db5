/*
 * Drives the intro screen through Robolectric to check the first-run flow. On a fresh install it
 * shows three slides. The done button opens MainActivity and stores the first-install flag through
 * DataHelper, while the skip button opens MainActivity and stores nothing. launch builds the
 * activity from a launcher intent and moves it past onCreate only when it has not already
 * finished. That lets a later launch in the same test, after the flag is stored, be checked for
 * going straight on with no slides.
 */
package com.renladex.smartcompass.freecompass.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.ui.intro.fragment.SlideFirstFragment;
import com.renladex.smartcompass.freecompass.ui.intro.fragment.SlideThirdFragment;
import com.renladex.smartcompass.freecompass.ui.intro.fragment.SlideTwoFragment;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    // As Android does, an activity that finishes inside onCreate is not started, resumed or shown.
    private static IntroActivity launch() {
        // The intent matches the home screen's MAIN/LAUNCHER entry, so the activity sees the same
        // intent it gets on a real launch.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), IntroActivity.class);
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class, intent).create();
        // Running start, resume or visible on an activity that finished in onCreate would run
        // steps Android skips, so the chain runs only while isFinishing is false.
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    /**
     * Reads the flag through a new DataHelper rather than the activity, so the check is on what
     * was persisted and is still there for the next launch.
     */
    private static boolean firstInstallStored() {
        return new DataHelper(RuntimeEnvironment.getApplication()).getFirstInstallApp();
    }

    private static void assertOpensMain(IntroActivity activity) {
        // Takes the oldest activity start recorded for this activity; both the target class and
        // isFinishing must hold, so opening MainActivity while leaving the intro open fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsSlidesDoneStoresFlagAndNextLaunchSkipsIntro() {
        IntroActivity intro = launch();
        assertFalse(intro.isFinishing());
        assertEquals(3, intro.getSlides().size());
        assertTrue(intro.getSlides().get(0) instanceof SlideFirstFragment);
        assertTrue(intro.getSlides().get(1) instanceof SlideTwoFragment);
        assertTrue(intro.getSlides().get(2) instanceof SlideThirdFragment);
        // The pager's adapter count must match the slide list, so every slide is reachable by
        // paging.
        assertEquals(3, intro.getPager().getAdapter().getCount());

        // Index 2 is the last of the three slides, where the done button applies; idling the main
        // looper lets the page change settle before the click.
        intro.getPager().setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The done and skip buttons come from the AppIntro library's own layout, hence that
        // library's R class rather than the app's.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensMain(intro);
        assertTrue(firstInstallStored());

        // Second launch: no slides, straight on to MainActivity.
        IntroActivity second = launch();
        // With the flag stored, no slides are added and the activity finishes in onCreate, so
        // launch stopped after create.
        assertEquals(0, second.getSlides().size());
        assertOpensMain(second);
    }

    @Test
    public void skipOpensMainStoresNothingSoIntroComesAgain() {
        IntroActivity intro = launch();
        // Skip is pressed on the first slide, so no page change is needed first.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensMain(intro);
        // Because skip leaves the flag false, the next launch shows all three slides again.
        assertFalse(firstInstallStored());

        IntroActivity again = launch();
        assertFalse(again.isFinishing());
        assertEquals(3, again.getSlides().size());
    }
}
