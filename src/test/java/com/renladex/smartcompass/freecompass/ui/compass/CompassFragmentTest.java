/*
 * Drives CompassFragment inside a real MainActivity under Robolectric, feeding it fake sensors,
 * location fixes, Geocoder answers, Volley responses, camera and permission results, and asserting
 * on the views it updates. FixedGeocoder is a shadow installed per test through @Config, and the
 * Volley queue and TorchManager singletons are replaced through reflection. tearDown restores both
 * and resets the static Geocoder answer, because that state outlives a single test. Sensors and
 * shadow settings must be set up before start(), since the fragment reads them as the activity
 * comes up.
 */
package com.renladex.smartcompass.freecompass.ui.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.network.BaseRequestQueue;
import com.renladex.smartcompass.freecompass.services.LocationService;
import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.TorchManager;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4-7 (issue 6): CompassFragment as MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class CompassFragmentTest {

    /** Every Geocoder the app creates answers with this list. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * The list is static, so every Geocoder shares it, and tearDown replaces it after each
         * test. Left empty, it is the case where the Geocoder finds nothing.
         */
        static List<Address> answer = new ArrayList<>();

        /**
         * Ignores the coordinates and the limit, and hands back the same list object each time.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private ServiceController<LocationService> service;
    private RequestQueue fakeQueue;
    /**
     * Holds the singleton's own queue while fakeQueue is installed, so tearDown can put it back.
     */
    private Object realQueue;

    @After
    public void tearDown() throws Exception {
        idle(); // lets ButterKnife's click debouncer enable clicks again for the next test
        // Runs the lifecycle down in order, so the fragment unregisters its listeners before the
        // next test.
        if (controller != null) controller.pause().stop().destroy();
        if (service != null) service.destroy();
        // The fake queue's dispatcher threads are stopped and the singleton gets its own queue
        // back, so later tests send real requests again.
        if (fakeQueue != null) {
            fakeQueue.stop();
            queueField().set(BaseRequestQueue.getInstance(), realQueue);
        }
        FixedGeocoder.answer = new ArrayList<>();
        // Clears the torch singleton so the next test builds one against its own camera setup.
        setTorchManager(null);
    }

    private MainActivity start() {
        // setup() creates, starts and resumes the activity, which adds the compass fragment.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * First asserts that the last permission request asked for exactly this permission. The
     * permission is granted in the shadow application before the result is delivered, so a
     * permission check made inside the callback already sees it granted.
     */
    private void grantRequested(Activity activity, String permission) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(permission);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
    }

    /**
     * Adds sensors of the given types to the application's SensorManager. It has to run before
     * start(), so the fragment finds them when it registers.
     */
    private SensorManager sensors(int... types) {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (int type : types) shadowOf(manager).addSensor(ShadowSensor.newInstance(type));
        return manager;
    }

    /**
     * Builds an event for the default sensor of that type and hands it to every registered
     * listener. It then advances the main looper clock by 150 ms, so work the listener posts with
     * a delay up to that long also runs.
     */
    private static void send(SensorManager manager, int type, float... values) {
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(type)).setValues(values).build());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
    }

    /**
     * The private mRequestQueue field of BaseRequestQueue is read and written through reflection
     * to swap in a fake Volley queue.
     */
    private static Field queueField() throws Exception {
        Field field = BaseRequestQueue.class.getDeclaredField("mRequestQueue");
        field.setAccessible(true);
        return field;
    }

    /**
     * Writes the static mInstance field of TorchManager directly, with null clearing the
     * singleton.
     */
    private static void setTorchManager(TorchManager value) throws Exception {
        Field field = TorchManager.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Returns the resource id the drawable was inflated from, as the shadow recorded it. This only
     * works for drawables created from a resource.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The start and end angles are read by private field name, such as mFromDegrees or mToDegrees.
     */
    private static float degrees(RotateAnimation animation, String name) throws Exception {
        Field field = RotateAnimation.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(animation);
    }

    @Test
    public void headingTurnsDialToMinusAzimuthAndShowsHeadingText() throws Exception {
        SensorManager manager = sensors(Sensor.TYPE_ORIENTATION);
        MainActivity activity = start();
        ImageView dial = view(activity, R.id.iv_image_dial);

        // Orientation values are azimuth, pitch and roll. An azimuth of 90 turns the dial from 0
        // to -90, against the heading, and the text reads "90° E".
        send(manager, Sensor.TYPE_ORIENTATION, 90f, 0f, 0f);
        RotateAnimation animation = (RotateAnimation) dial.getAnimation();
        assertEquals(0f, degrees(animation, "mFromDegrees"), 0f);
        assertEquals(-90f, degrees(animation, "mToDegrees"), 0f);
        assertEquals("90\u00B0 E", ((TextView) view(activity, R.id.tv_temperature_compass)).getText().toString());

        // The next turn starts where the last one ended; 350 is nearer north than north-west.
        send(manager, Sensor.TYPE_ORIENTATION, 349.6f, 0f, 0f);
        animation = (RotateAnimation) dial.getAnimation();
        assertEquals(-90f, degrees(animation, "mFromDegrees"), 0f);
        // 349.6 is rounded to 350 for both the dial target (-350) and the text.
        assertEquals(-350f, degrees(animation, "mToDegrees"), 0f);
        assertEquals("350\u00B0 N", ((TextView) view(activity, R.id.tv_temperature_compass)).getText().toString());
    }

    @Test
    public void missingSensorsOpenDialogWhosePositiveButtonFinishes() {
        // Every registerListener call fails, which the fragment treats as missing sensors and
        // answers with the dialog.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).setForceListenersToFail(true);
        MainActivity activity = start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.msg_sensor_not_supported), shadowOf(dialog).getMessage().toString());
        // Showing the dialog alone must not finish the activity. Only the positive button does.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void magneticFieldShowsStrengthAndXY() {
        SensorManager manager = sensors(Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER);
        MainActivity activity = start();

        // The accelerometer reads the device as lying flat, with gravity on z only.
        send(manager, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        send(manager, Sensor.TYPE_MAGNETIC_FIELD, 12.34f, -45.67f, 10f);
        // |(12.34, -45.67, 10)| = 48.35: the strength keeps the whole microtesla.
        assertEquals("48 uT", ((TextView) view(activity, R.id.tv_magnetic_field)).getText().toString());
        // X and Y show the raw x and y components to one decimal: 12.34 becomes 12.3 and -45.67
        // becomes -45.7.
        assertEquals("X 12.3 \u00B0", ((TextView) view(activity, R.id.tv_x_params)).getText().toString());
        assertEquals("Y -45.7 \u00B0", ((TextView) view(activity, R.id.tv_y_params)).getText().toString());
    }

    @Test
    public void magneticSwitchInSettingsHidesAndShowsAtOnce() {
        MainActivity activity = start();
        View title = view(activity, R.id.tv_title_magnetic_field);
        View value = view(activity, R.id.tv_magnetic_field);
        assertEquals(View.VISIBLE, title.getVisibility());

        // With the first Settings flag false, the title and the value hide without the looper
        // being idled, so the update reaches the open views as soon as the settings are saved.
        new DataHelper(app).saveAppSettings(new com.renladex.smartcompass.freecompass.data.local.model.Settings(false, false));
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, value.getVisibility());

        new DataHelper(app).saveAppSettings(new com.renladex.smartcompass.freecompass.data.local.model.Settings(true, false));
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.VISIBLE, value.getVisibility());
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void locationGrantLeadsToGeocoderAddress() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled here, unlike in the settings test, so no location-settings screen is
        // asked for.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Trang Tien, Hanoi");
        FixedGeocoder.answer.add(address);
        MainActivity activity = start();

        grantRequested(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());

        // The service is built from the intent the fragment started, and only created.
        service = Robolectric.buildService(LocationService.class, started).create();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.0245);
        fix.setLongitude(105.8572);
        // The fix goes to the shadow LocationManager's listeners. Idling then carries it to the
        // fragment, which asks the Geocoder and receives FixedGeocoder's single address.
        shadowOf(locationManager).simulateLocation(fix);
        idle();
        assertEquals("1 Trang Tien, Hanoi",
                ((TextView) view(activity, R.id.tv_address_location_compass)).getText().toString());
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void withoutGeocoderAnswerTheAddressComesFromTheWebApi() throws Exception {
        final List<String> urls = new ArrayList<>();
        final String[] answer = new String[1];
        // The fake network records each request URL. With no answer set it throws
        // NoConnectionError, otherwise it returns the string's bytes as a status-200 response.
        fakeQueue = new RequestQueue(new NoCache(), request -> {
            urls.add(request.getUrl());
            if (answer[0] == null) throw new NoConnectionError();
            return new NetworkResponse(answer[0].getBytes());
        });
        // The fake queue is installed in the singleton before the activity starts, so every
        // request the fragment makes goes through it.
        realQueue = queueField().get(BaseRequestQueue.getInstance());
        queueField().set(BaseRequestQueue.getInstance(), fakeQueue);
        fakeQueue.start();
        MainActivity activity = start();
        TextView address = view(activity, R.id.tv_address_location_compass);

        // With two results, only the first formatted_address is shown.
        answer[0] = "{\"results\":[{\"formatted_address\":\"2 Hang Bai, Hanoi\"},"
                + "{\"formatted_address\":\"Hanoi\"}],\"status\":\"OK\"}";
        detect(21.0285, 105.8542, address, "2 Hang Bai, Hanoi");
        assertEquals(1, urls.size());
        // The URL carries the fix as latlng=latitude,longitude, exactly as the values were given.
        assertTrue(urls.get(0), urls.get(0).startsWith("https://maps.googleapis.com/maps/api/geocode/json?latlng=21.0285,105.8542"));

        // The request still goes out (the count rises to 2), but when it fails the text falls back
        // to the lbl_current_location label.
        answer[0] = null;
        detect(21.0, 105.0, address, app.getString(R.string.lbl_current_location));
        assertEquals(2, urls.size());

        // Offline: a toast, and no request goes out.
        address.setText("");
        // A null active network counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        detect(21.0, 105.0, address, "");
        assertEquals(app.getString(R.string.msg_network_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(2, urls.size());
    }

    /** Sends a fix as the location service does and waits for Volley's answer, if any. */
    private void detect(double latitude, double longitude, TextView address, String expected) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Uses the broadcast action and extra key that the location service sends.
        app.sendBroadcast(new Intent("DETECT_LOCATION").putExtra("LOCATION_DATA_EXTRA", fix));
        idle();
        // Volley answers on its own threads and posts the result back to the main looper, so this
        // polls up to 300 × 10 ms, about 3 s, idling between tries. With expected "" the loop ends
        // at once, because the text was cleared beforehand.
        for (int i = 0; i < 300 && !expected.equals(address.getText().toString()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(expected, address.getText().toString());
    }

    @Test
    public void resolutionRequiredOpensLocationSettingsAndResultOkStartsService() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off and the permission already granted, start() asks for the
        // location-settings screen instead of starting the service.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, request.intent.getAction());
        assertEquals(1000, request.requestCode);
        assertNull(shadowOf(app).getNextStartedService());

        // receiveResult calls onActivityResult. A cancelled result starts nothing, and only
        // RESULT_OK starts LocationService.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(LocationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void cameraGrantTogglesTorchAndLeavingCompassTurnsItOff() throws Exception {
        // Declares a camera flash and adds camera "0" with a flash available, so the torch path is
        // taken instead of the screen light.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera("0", characteristics);
        setTorchManager(null);
        // Answered at an earlier start: Android asks for one set of permissions at a time.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start();
        ImageView flash = view(activity, R.id.btn_flash_location);
        assertEquals(R.drawable.ic_flash_main, iconOf(flash));

        flash.performClick();
        // The first click asks for CAMERA, and the grant itself turns the torch on and switches
        // the icon.
        grantRequested(activity, Manifest.permission.CAMERA);
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(R.drawable.ic_flash_active_main, iconOf(flash));

        flash.performClick();
        idle();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(R.drawable.ic_flash_main, iconOf(flash));

        // With a 2 s timeout, off and on again after 1 s gives the new on-period 2 s of its own.
        TorchManager.getInstance(null, true).setTimeout(2);
        // Trace: on at 0 s, off and on again at 1 s. At 2.5 s it is still on, so the timer from 0
        // s never fired. By 3.5 s it is off, after the new timer started at 1 s ran out at 3 s.
        flash.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        flash.performClick();
        // Idling between the off and on clicks lets the click debouncer accept the next click.
        idle();
        flash.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        // Puts the timeout back to -1 before the last check, so the torch stays on until the
        // compass is left.
        TorchManager.getInstance(null, true).setTimeout(-1);

        flash.performClick();
        idle();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        // Leaving the compass for the map turns the torch off.
        view(activity, R.id.btn_map_main).performClick();
        idle();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void withoutFlashTheScreenLightsUp() throws Exception {
        // With no flash feature and the camera permission already granted, the click lights the
        // screen instead of asking for anything.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        setTorchManager(null);
        MainActivity activity = start();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();

        view(activity, R.id.btn_flash_location).performClick();
        // The click adds one child to the decor view and sets the window brightness to full.
        assertEquals(children + 1, decor.getChildCount());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL,
                activity.getWindow().getAttributes().screenBrightness, 0f);

        // Idling first lets the click debouncer accept the second click, which removes the added
        // child again.
        idle();
        view(activity, R.id.btn_flash_location).performClick();
        assertEquals(children, decor.getChildCount());
    }
}
