/*
 * Tests MainActivity's bottom navigation, the loading overlay tied to the interstitial ad, the
 * back-press exit dialog and the rating prompt. setUp runs io-scheduler work in place, clears the
 * ads held by ConstantAds and registers orientation, magnetic and accelerometer sensors. Each
 * launch is recorded in started, so tearDown can pause, stop and destroy every activity before
 * resetting the Rx plugins. The overlay test swaps the main-thread scheduler for a TestScheduler,
 * so its ticks move only when the test advances virtual time. Launches in one test share persisted
 * state: the rating prompt is absent on the first launch and shown on the second.
 */
package com.renladex.smartcompass.freecompass.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.compass.CompassFragment;
import com.renladex.smartcompass.freecompass.ui.historylocation.HistoryMarkerFragment;
import com.renladex.smartcompass.freecompass.ui.map.MapFragment;
import com.renladex.smartcompass.freecompass.utils.ads.ConstantAds;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every controller a test launched, kept so tearDown can end each one, including launches
     * whose activity the test never looks at again.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // The overlay's counter subscribes on the io scheduler; run that subscription in place.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // ConstantAds holds its ads in static fields that carry over between tests, so each test
        // starts with none loaded.
        ConstantAds.destroyAds();
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The compass screen shown at launch needs these three sensor types to exist.
        for (int type : new int[]{Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER}) {
            shadowOf(sm).addSensor(ShadowSensor.newInstance(type));
        }
    }

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's click debouncer enable clicks again for the next test
        // Pause, stop, destroy is the order Android follows when ending an activity.
        for (ActivityController<MainActivity> c : started) c.pause().stop().destroy();
        // Resetting removes the scheduler handlers set in setUp and in tests, so later tests get
        // the real schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private MainActivity launch() {
        // setup runs create, start, postCreate, resume and visible in one call.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        idle();
        return c.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static Fragment shown(MainActivity a) {
        // The fragment currently placed in the main container, which the navigation swaps.
        return a.getSupportFragmentManager().findFragmentById(R.id.fr_container_main);
    }

    private static void assertIcons(MainActivity a, int map, int bookmark, int compass) {
        // getCreatedFromResId gives the resource id a drawable was loaded from, so each check pins
        // the exact icon on each button.
        assertEquals(map, shadowOf(((ImageView) a.findViewById(R.id.btn_map_main)).getDrawable()).getCreatedFromResId());
        assertEquals(bookmark, shadowOf(((ImageView) a.findViewById(R.id.btn_bookmark_main)).getDrawable()).getCreatedFromResId());
        assertEquals(compass, shadowOf(((ImageView) a.findViewById(R.id.btn_compass_main)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void navigationSwapsFragmentsAndIconsWithoutSecondCopy() {
        MainActivity a = launch();
        assertTrue(shown(a) instanceof CompassFragment);
        // At launch the compass screen is shown, with its active icon and the other two plain.
        assertIcons(a, R.drawable.btn_map_main, R.drawable.btn_bookmarks_location, R.drawable.btn_compass);

        // Taps the already-shown compass first, so the later single-fragment checks also cover a
        // redundant tap.
        click(a, R.id.btn_compass_main);
        click(a, R.id.btn_map_main);
        Fragment map = shown(a);
        assertTrue(map instanceof MapFragment);
        assertIcons(a, R.drawable.btn_map_active, R.drawable.btn_bookmarks_location, R.drawable.btn_compass_main);
        click(a, R.id.btn_map_main);
        // A second tap on map keeps the same instance, and the manager holds one fragment, so no
        // second copy was added.
        assertSame(map, shown(a));
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());

        click(a, R.id.btn_bookmark_main);
        assertTrue(shown(a) instanceof HistoryMarkerFragment);
        assertIcons(a, R.drawable.btn_map_main, R.drawable.btn_bookmark_location_active, R.drawable.btn_compass_main);

        click(a, R.id.btn_compass_main);
        assertTrue(shown(a) instanceof CompassFragment);
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        assertIcons(a, R.drawable.btn_map_main, R.drawable.btn_bookmarks_location, R.drawable.btn_compass);
    }

    @Test
    public void loadingOverlayHidesOnLoadedInterstitialOrAfterSixthTick() {
        TestScheduler ticks = new TestScheduler();
        // Every RxAndroid main-thread schedule now goes to ticks, so no overlay tick fires until
        // the test triggers or advances it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> ticks);
        // Loaded at launch: the first tick hides it and shows the interstitial (which reloads).
        MainActivity a = launch();
        // Launch loaded an interstitial; keeping this instance lets the reload after showing be
        // told apart.
        Object loaded = ConstantAds.INTERSTITIAL_IN_APP;
        assertNotNull(loaded);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fr_load_main).getVisibility());
        // triggerActions runs only actions already due at the current virtual time without moving
        // the clock, so just the first tick runs here.
        ticks.triggerActions();
        assertEquals(View.GONE, a.findViewById(R.id.fr_load_main).getVisibility());
        // A non-null instance different from the kept one shows the shown ad was replaced by a
        // fresh load.
        assertTrue(ConstantAds.INTERSTITIAL_IN_APP != null && ConstantAds.INTERSTITIAL_IN_APP != loaded);

        // Not loaded at the ticks: the overlay stays until the sixth.
        View overlay = launch().findViewById(R.id.fr_load_main);
        // The first activity is still alive in started and shares the ticks scheduler; clearing
        // the ads after this launch means every later tick sees none loaded.
        ConstantAds.destroyAds();
        // Five virtual seconds are not enough to hide the overlay; one more second is.
        ticks.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void backOpensExitDialogWithBannerConfirmFinishesCancelKeepsEntryPops() {
        MainActivity a = launch();
        a.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The shadow returns the message set on the dialog's builder.
        assertEquals(a.getString(R.string.msg_exit_app), shadowOf(exit).getMessage().toString());
        // The exit banner view is the first child of the dialog's custom view, the same object
        // ConstantAds holds.
        assertSame(ConstantAds.BANNER_GOOGLE_AD_EXIT, ((ViewGroup) shadowOf(exit).getView()).getChildAt(0));
        // The negative button closes the dialog and leaves the activity running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());

        // The Google map's list button opens History over the container, on the back stack.
        click(a, R.id.btn_map_main);
        // iv_list_maker is on the Google map sub-view shown by default; it adds History as a
        // back-stack transaction.
        click(a, R.id.iv_list_maker);
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        // With one back-stack entry, back pops it instead of opening the exit dialog, which the
        // unchanged latest dialog confirms.
        a.onBackPressed();
        idle();
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(shown(a) instanceof MapFragment);
        assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());

        a.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the exit, so the activity finishes.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    // Launches twice, rates on the second launch's dialog, and returns the intent it started.
    private Intent rate(int stars) {
        // The first launch only counts; no prompt may appear on it.
        MainActivity first = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity second = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(second.getString(R.string.smg_rate_apps), shadowOf(dialog).getMessage().toString());
        assertEquals(second.getString(R.string.lbl_title_rates), shadowOf(dialog).getTitle().toString());
        // Each call removes one recorded start, so the loop drains everything before the rating
        // and the value returned below is the one the rating click started.
        while (shadowOf(second).getNextStartedActivity() != null) { }
        ((RatingBar) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setRating(stars);
        // The stars are set on the RatingBar, the first child of the dialog's custom view, before
        // the positive button is pressed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(second).getNextStartedActivity();
    }

    @Test
    public void rateMoreThanFourStarsOpensStorePage() {
        // Five stars is above the store threshold, so the store page opens.
        Intent store = rate(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.renladex.smartcompass.freecompass", store.getDataString());
    }

    @Test
    public void rateFourStarsSendsMailAndRatedPromptStaysAway() {
        // Four stars stays below the store threshold, so feedback is sent by mail instead.
        Intent mail = rate(4);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@compass.example", mail.getDataString());
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // A third launch, which would otherwise qualify for the prompt, adds no dialog, so having
        // rated is remembered.
        launch();
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }
}
