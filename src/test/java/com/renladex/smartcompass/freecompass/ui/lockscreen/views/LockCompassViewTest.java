/*
 * Tests the lock-screen service, which puts a three-page pager into a window-manager overlay.
 * start sets whether overlays may be drawn, creates the service, delivers one start command and
 * idles the main looper. windows lists the views the shadow window manager holds, and pageView
 * searches them by id. The tests cover the middle page (clock, date, heading, dial and shimmer
 * text), the path without overlay permission, sliding to a side page, and the open-app and rate
 * buttons. controller is a field so tearDown destroys whatever service a test left running.
 */
package com.renladex.smartcompass.freecompass.ui.lockscreen.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.utility.UtilsLib;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LockCompassViewTest {
    /**
     * The shared application context; its shadow records started activities and registered
     * receivers, and it hands out the system services whose shadows the tests drive.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the service from the latest start; a test that destroys it itself sets this to null,
     * so tearDown does not destroy it a second time.
     */
    private ServiceController<LockCompassView> controller;

    private List<View> windows() {
        // Shadow.extract returns Robolectric's shadow of the window manager, whose getViews lists
        // each view added with addView and not yet removed.
        return ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private LockCompassView start(boolean canDraw) {
        // Set before create, so the service reads the chosen overlay permission from the start.
        ShadowSettings.setCanDrawOverlays(canDraw);
        // startCommand(0, 1) delivers flags 0 and start id 1; the idle afterwards runs whatever
        // the start posted to the main looper.
        controller = Robolectric.buildService(LockCompassView.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private View pageView(int id) {
        // Searches every added window, since the page views live in the overlay window and not in
        // an activity.
        for (View w : windows()) {
            View v = w.findViewById(id);
            if (v != null) return v;
        }
        // Throws with the missing id instead of returning null, so callers can cast the result
        // directly.
        throw new AssertionError("no view " + id);
    }

    @After
    public void tearDown() {
        // Destroying here lets the service release its window, sensor listener and receivers
        // before the next test.
        if (controller != null) controller.destroy();
    }

    @Test
    public void withPermissionShowsMiddlePageClockDialAndShimmer() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor is added before start so the service finds one to listen to.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sm).addSensor(orientation);
        LockCompassView service = start(true);
        // The foreground notification's channel exists.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getLastForegroundNotification returns the notification given to startForeground; its
        // channel id must resolve to a channel that exists.
        assertNotNull(nm.getNotificationChannel(shadowOf(service).getLastForegroundNotification().getChannelId()));

        ViewPager pager = (ViewPager) pageView(R.id.view_pager_lock);
        assertEquals(3, pager.getAdapter().getCount());
        // Item 1 is the middle of three pages, so the user can slide either way from it.
        assertEquals(1, pager.getCurrentItem());
        TextView clock = (TextView) pageView(R.id.tv_hourly_time);
        // The expected text is built by the same UtilsLib formatter with the same pattern, so both
        // sides agree on format and locale.
        assertEquals(UtilsLib.getDateTime(System.currentTimeMillis(), "HH:mm"), clock.getText().toString());
        assertEquals(UtilsLib.getDateTime(System.currentTimeMillis(), "EEE, MMM dd yyyy"),
                ((TextView) pageView(R.id.tv_date_time)).getText().toString());

        // For TYPE_ORIENTATION the first value is the azimuth, so this reports a heading of 90
        // degrees.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{90f, 0f, 0f}).build());
        // Idling 100 ms lets the delayed UI update run; a 90 degree heading is shown as whole
        // degrees with its compass point, E.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("90\u00B0 E", ((TextView) pageView(R.id.tv_temperature_compass)).getText().toString());
        // A non-null animation on the dial shows it was turned with a view animation.
        assertNotNull(pageView(R.id.iv_image_dial).getAnimation());

        // The shimmer sweeps the slide text (Robolectric plays an endless animator once).
        TextView shimmer = (TextView) pageView(R.id.tv_slide_un_lock);
        assertEquals("Slide to unlock", shimmer.getText().toString());
        // mProgress is private to the shimmer view and is read by reflection; a value above zero
        // means the sweep moved.
        assertTrue(ReflectionHelpers.<Float>getField(shimmer, "mProgress") > 0f);

        // Minute tick refreshes the clock.
        clock.setText("");
        // The clock text was cleared just before, so the value checked next can only come from
        // handling this tick broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UtilsLib.getDateTime(System.currentTimeMillis(), "HH:mm"), clock.getText().toString());
    }

    @Test
    public void withoutPermissionOpensOverlaySettingsStoresAndStops() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // Resets the stored counter to 0, so one refused start should leave it at 1.
        new DataHelper(app).setIntOverlayPermission(0);
        LockCompassView service = start(false);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        // The settings intent carries the app's package URI, so the overlay settings open for this
        // app.
        assertEquals(Uri.parse("package:" + app.getPackageName()), next.getData());
        assertEquals(1, new DataHelper(app).getCountOverlayPermission());
        // isStoppedBySelf is true once the service called stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // With drawing not allowed, no overlay window was ever added.
        assertTrue(windows().isEmpty());
        // Ending with no window added still lets go of the sensor and the minute tick.
        controller.destroy();
        controller = null;
        assertTrue(shadowOf(sm).getListeners().isEmpty());
        // Scans every receiver the shadow app still holds for any filter that matches the minute
        // tick.
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(Intent.ACTION_TIME_TICK)));
    }

    @Test
    public void slidingToSidePageRemovesWindowAndStops() {
        LockCompassView service = start(true);
        assertFalse(windows().isEmpty());
        ((ViewPager) pageView(R.id.view_pager_lock)).setCurrentItem(2);
        // Page 2 is a side page; once the move to it settles, the overlay window is gone and the
        // service has stopped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windows().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void openAppAndRateAppLaunchAndStop() {
        LockCompassView service = start(true);
        pageView(R.id.btn_open_app).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // A service has no task of its own, so the activity it starts needs the new-task flag.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Destroyed before the next start because pageView returns the first match, so an old
        // overlay's button would otherwise be found first.
        controller.destroy();

        service = start(true);
        pageView(R.id.btn_rate_app).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.renladex.smartcompass.freecompass", rate.getDataString());
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();

        // No store app: the store's web page opens instead.
        String web = "https://play.google.com/store/apps/details?id=com.renladex.smartcompass.freecompass";
        // A ResolveInfo naming a made-up browser activity, registered below for the store's web
        // URL only.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, the shadow refuses to start an intent that nothing resolves, so
        // the market link cannot open but the web URL can.
        shadowOf(app).checkActivities(true);
        service = start(true);
        pageView(R.id.btn_rate_app).performClick();
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
