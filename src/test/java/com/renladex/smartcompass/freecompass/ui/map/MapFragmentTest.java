/*
 * Drives the map screen inside a full MainActivity: map-type choice and its persistence, the
 * no-network dialog, the location permission and settings flow, fixes moving the map and compass
 * dial, saving places, routing to a history note, drawing directions, the Windy page and its
 * overlay picker, and the toolbar buttons. openMap builds the activity and switches to the map.
 * fix creates LocationService once and simulates a GPS location. captureRequests records and
 * cancels requests on the app's Volley queue. setUp and tearDown both clear sticky EventBus
 * events, and tearDown ends the activity and service and removes the queue listener.
 */
package com.renladex.smartcompass.freecompass.ui.map;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.data.network.BaseRequestQueue;
import com.renladex.smartcompass.freecompass.data.network.RequestApi;
import com.renladex.smartcompass.freecompass.services.LocationService;
import com.renladex.smartcompass.freecompass.ui.historylocation.HistoryMarkerFragment;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.renladex.smartcompass.freecompass.ui.map.googlemap.GoogleMapPresenter;
import com.renladex.smartcompass.freecompass.ui.map.googlemap.GoogleMapSubView;
import com.renladex.smartcompass.freecompass.ui.map.windymap.WindyHelper;
import com.renladex.smartcompass.freecompass.ui.map.windymap.WindyMapSubView;
import com.renladex.smartcompass.freecompass.ui.settings.SettingActivity;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.renladex.smartcompass.freecompass.utils.Utils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

/** Jobs 8-10: the map screen as MainActivity.showMap opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapFragmentTest.NamingGeocoder.class)
public class MapFragmentTest {
    /**
     * The application whose shadow grants permissions and records started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow toggles providers and delivers simulated fixes.
     */
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Its shadow holds the fake sensors and sends heading events.
     */
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Set by openMap or by a test directly; tearDown ends it only when non-null.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Created lazily by the first fix call in a test.
     */
    private ServiceController<LocationService> service;
    private MainActivity activity;
    /**
     * Set only by captureRequests, so tearDown removes the listener only when a test installed
     * one.
     */
    private RequestQueue queue;
    /**
     * The listener that records and cancels queued requests.
     */
    private RequestQueue.RequestEventListener requests;

    @Before
    public void setUp() {
        // Sticky events stay on the process-wide default bus, so this clears any an earlier test
        // left behind.
        EventBus.getDefault().removeAllStickyEvents();
        for (int type : new int[]{Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER}) {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type));
        }
        // GPS is on by default so location counts as enabled unless a test turns it off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        idle(); // lets ButterKnife's click debouncer enable clicks again for the next test
        // Pause, stop, destroy is the order Android uses to end an activity.
        if (controller != null) controller.pause().stop().destroy();
        if (service != null) service.destroy();
        if (requests != null) queue.removeRequestEventListener(requests);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void mapTypeChoiceIsStoredAndShownAgainOnReopen() {
        openMap();
        assertTrue(subView() instanceof GoogleMapSubView);
        ((Spinner) view(R.id.spinner_type_map)).setSelection(1);
        // Position 1 of the type spinner is the Windy map; idling lets the selection callback swap
        // the sub-view.
        idle();
        assertTrue(subView() instanceof WindyMapSubView);
        assertEquals("Windy Map", mapLabel());
        // The choice is persisted, so the stored Google-map flag turns false.
        assertFalse(new DataHelper(app).isGoogleMapType());

        // Leaving for the compass and coming back rebuilds the map screen, which must read the
        // stored type again.
        activity.showCompass();
        idle();
        activity.showMap();
        idle();
        assertEquals(1, ((Spinner) view(R.id.spinner_type_map)).getSelectedItemPosition());
        assertTrue(subView() instanceof WindyMapSubView);
        assertEquals("Windy Map", mapLabel());
    }

    @Test
    public void withoutNetworkTheDialogOpensWifiSettings() {
        // A null active network makes the app see no connection when the map opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openMap();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.msg_network_not_found), shadowOf(dialog).getMessage().toString());
        // The positive button leads to the Wi-Fi settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void locationGrantStartsUpdatesAndFixesMoveTheMap_dialFollowsHeading() {
        // Both providers off, so location counts as disabled and the map must ask for the settings
        // screen.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The compass screen asks first at launch; refusing it leaves the map's own request as the
        // next one.
        answerLocationRequest(false); // the compass screen's own request, refused
        activity.showMap();
        idle();
        // Granting the map's request leads on to the location-settings check, which fails because
        // both providers are off.
        answerLocationRequest(true);
        // Location is off: the resolution opens the location settings; coming back OK starts updates.
        ShadowActivity.IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, resolution.intent.getAction());
        // 1000 is the request code for this settings round trip; receiveResult routes the result
        // back by it.
        assertEquals(1000, resolution.requestCode);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        while (shadowOf(app).getNextStartedService() != null) ;
        // The loop above drains services started earlier, so the service read after this RESULT_OK
        // is the one it started.
        shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, view(R.id.progress_bar_map).getVisibility());
        // After 10 seconds without a fix the progress bar hides, and the marker button stays
        // hidden because it needs a fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, view(R.id.progress_bar_map).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_marker_location).getVisibility());

        // The first fix shows the marker button and centres the camera on it at zoom 16.
        fix(21.0285, 105.8542);
        assertEquals(View.VISIBLE, view(R.id.btn_marker_location).getVisibility());
        assertAt(googleMap().getCameraTarget(), 21.0285, 105.8542);
        assertEquals(16f, googleMap().getCameraZoom(), 0f);

        Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // An azimuth of 90 must give the same heading text CompassUtils builds for 90, plus a
        // RotateAnimation on the dial.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{90f, 0f, 0f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(CompassUtils.getHeadingText(90, app), text(R.id.tv_temperature_map));
        assertTrue(view(R.id.fr_compass_dial).getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void markerButtonSavesTheCurrentPlaceAndSwitchesToHistory() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // An older note with createdTimeMillis 1000, so the new save can be checked to sort above
        // it.
        new DataHelper(app).insertLocationNote(new LocationNote(null, 1.0, 2.0, "older", 1000L));
        openMap();
        fix(21.0285, 105.8542);
        // Taken before the click, so the saved timestamp must be no earlier.
        long before = System.currentTimeMillis();
        view(R.id.btn_marker_location).performClick();
        idle();
        assertEquals(app.getString(R.string.lbl_saved_location), ShadowToast.getTextOfLatestToast());
        LocationNote saved = new DataHelper(app).getListLocationNoteFromDataBase().get(0);
        assertEquals(21.0285, saved.latitude, 0);
        assertEquals(105.8542, saved.longitude, 0);
        // NamingGeocoder builds the address from the doubles as Java prints them, giving "Near
        // 21.0285,105.8542".
        assertEquals("Near 21.0285,105.8542", saved.address);
        assertTrue(saved.createdTimeMillis >= before);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fr_container_main) instanceof HistoryMarkerFragment);
        // Row 0 is the newest note and row 1 the older one.
        assertEquals("Near 21.0285,105.8542", textOf(row(0), R.id.tv_address_location));
        assertEquals("older", textOf(row(1), R.id.tv_address_location));
    }

    @Test
    public void noteTappedInHistoryIsMarkedAndRoutedOnlyFromTheActiveMapsFix() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // The note that will be tapped; it becomes the route's destination.
        new DataHelper(app).insertLocationNote(new LocationNote(null, 40.6892, -74.0445, "Liberty Island, New York", 1000L));
        // Hooked before openMap, so requests sent while the map loads are caught as well.
        List<String> urls = captureRequests();
        openMap();
        // A first fix while the map is open, before leaving for History.
        fix(40.7128, -74.006);
        activity.showHistory();
        idle();
        // Tapping a row's details returns to the map, which places no marker until a fresh fix
        // arrives.
        row(0).findViewById(R.id.ll_details_item).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fr_container_main) instanceof MapFragment);
        assertTrue(googleMap().getMarkers().isEmpty());
        // Idling 5 seconds reaches the next update cycle before the second fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the next GPS update
        // This second fix becomes the route's origin.
        fix(40.758, -73.9855);
        MarkerOptions marker = googleMap().getMarkers().get(0);
        assertEquals("Liberty Island, New York", marker.getTitle());
        assertAt(marker.getPosition(), 40.6892, -74.0445);
        assertAt(googleMap().getCameraTarget(), 40.6892, -74.0445);
        // Map sub-views that earlier screens dropped ask nothing: one request, from the active fix.
        assertEquals(1, urls.size());
        // Exactly one URL, with the second fix as origin and the note as destination, shows only
        // the active map's presenter asked.
        assertTrue(urls.get(0).startsWith("https://maps.googleapis.com/maps/api/directions/json?origin=40.758,-73.9855&destination=40.6892,-74.0445&"));
        // The request fails: the loading bar and dialog go.
        assertEquals(View.VISIBLE, view(R.id.progress_bar_direction).getVisibility());
        // onFailure is called directly with the request type, as the network layer would call it.
        presenter().onFailure(RequestApi.DIRECTION_REQUEST, "NoConnectionError");
        assertEquals(View.GONE, view(R.id.progress_bar_direction).getVisibility());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        // A success after the failure still draws: the note's marker and one polyline, even with a
        // leg that has no steps.
        presenter().onSuccess(RequestApi.DIRECTION_REQUEST, "{\"routes\":[{\"legs\":[{"
                + "\"start_location\":{\"lat\":40.758,\"lng\":-73.9855},\"steps\":[]}]}]}");
        assertEquals(1, googleMap().getMarkers().size());
        assertEquals(1, googleMap().getPolylines().size());
    }

    @Test
    public void directionsResponseIsDrawnAsOneBluePolyline() throws Exception {
        openMap();
        // The expected points are the leg's start location followed by the steps' points in order.
        presenter().onSuccess(RequestApi.DIRECTION_REQUEST, "{\"routes\":[{\"legs\":[{"
                + "\"start_location\":{\"lat\":21.0,\"lng\":105.0},\"steps\":["
                + "{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC\"}},{\"polyline\":{\"points\":\"_p~iF~ps|U\"}}]}]}]}");
        // A response with no routes adds nothing, so one polyline remains.
        presenter().onSuccess(RequestApi.DIRECTION_REQUEST, "{\"routes\":[],\"status\":\"ZERO_RESULTS\"}");
        assertEquals(1, googleMap().getPolylines().size());
        PolylineOptions line = googleMap().getPolylines().get(0);
        // The route is drawn in blue.
        assertEquals(Color.BLUE, line.getColor());
        double[][] expected = {{21.0, 105.0}, {38.5, -120.2}, {40.7, -120.95}, {38.5, -120.2}};
        assertEquals(expected.length, line.getPoints().size());
        for (int i = 0; i < expected.length; i++) assertAt(line.getPoints().get(i), expected[i][0], expected[i][1]);
    }

    @Test
    public void windyPageFollowsTheFixAndTheOverlayPick() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // The stored flag set to false makes the map open on the Windy page.
        new DataHelper(app).setBooleanGoogleMapType(false);
        openMap();
        fix(21.0285, 105.8542);
        // The fix hides the progress bar.
        assertEquals(View.GONE, view(R.id.progress_bar_map).getVisibility());
        WebView page = view(R.id.ww_windy);
        // The page is loaded with the HTML WindyHelper builds for overlay "wind", the fix and
        // km/h.
        assertEquals(WindyHelper.buildHtmlContent("wind", 21.0285, 105.8542, "km/h", app),
                shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals("wind", text(R.id.tv_type_windy_map));

        view(R.id.btn_popup_type_map).performClick();
        idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("TAG_SORT");
        // laidOut forces a layout so getChildAt returns bound rows.
        RecyclerView grid = laidOut(dialog.getView().findViewById(R.id.rv_dialog_windy));
        // The picker offers 8 overlay types.
        assertEquals(8, grid.getAdapter().getItemCount());
        // The current overlay is shown in white and the others in black.
        assertEquals(Color.WHITE, ((TextView) grid.getChildAt(0).findViewById(R.id.tv_type_windy)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) grid.getChildAt(1).findViewById(R.id.tv_type_windy)).getCurrentTextColor());
        grid.getChildAt(1).findViewById(R.id.ll_bg_type_windy).performClick();
        idle();
        // Picking row 1 stores its key, updates the label, switches the overlay with a JavaScript
        // call instead of reloading the page, and dismisses the dialog.
        assertEquals("RAIN_SNOW", new DataHelper(app).getTypeWindy());
        assertEquals("rain", text(R.id.tv_type_windy_map));
        assertEquals("javascript:W.store.set('overlay', 'rain')", shadowOf(page).getLastLoadedUrl());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_SORT"));
    }

    @Test
    public void settingsPremiumAndListButtons() throws Exception {
        openMap();
        // The settings button opens SettingActivity.
        view(R.id.btn_settings_location).performClick();
        idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        view(R.id.btn_premium).performClick();
        idle();
        // The premium click sets hasPurchase on the activity's presenter, read by reflection,
        // while Utils.isAppPurchase stays false.
        assertTrue((Boolean) field(field(activity, "mPresenter"), "hasPurchase"));
        assertFalse(Utils.isAppPurchase(app));

        view(R.id.iv_list_maker).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fr_container_main) instanceof HistoryMarkerFragment);
        // The map fragment stays added under its tag beneath History, with one back-stack entry
        // for back to pop.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_MAP").isAdded());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    private void openMap() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.showMap();
        idle();
    }

    /** Answers the pending fine-location request through the permission screen's result. */
    private void answerLocationRequest(boolean grant) {
        // The permission request appears as an activity started for result; its intent is used to
        // send the answer back.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        if (grant) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // The extras use the platform's permission-result keys, which the activity turns into
        // onRequestPermissionsResult with the granted or denied code.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{ACCESS_FINE_LOCATION})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        idle();
    }

    /** The location service the map started reports a GPS fix. */
    private void fix(double lat, double lng) {
        // Created on the first fix only, so later fixes in the same test go to the same service
        // instance.
        if (service == null) service = Robolectric.buildService(LocationService.class).create();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Time and elapsed-realtime stamps are set to the current clock values.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow delivers the fix to the listeners registered with the location manager;
        // idling runs the resulting UI work.
        shadowOf(locationManager).simulateLocation(location);
        idle();
    }

    /** A geocoder that names the place it is asked about. */
    @Implements(Geocoder.class)
    public static class NamingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.US);
            // For example lat 21.0285 and lng 105.8542 give "Near 21.0285,105.8542".
            address.setAddressLine(0, "Near " + lat + "," + lng);
            return Collections.singletonList(address);
        }
    }

    /** Records the URL of each request queued on the app's Volley queue, and cancels it. */
    private List<String> captureRequests() throws Exception {
        List<String> urls = new ArrayList<>();
        // mRequestQueue is a private field of BaseRequestQueue's shared instance, read by
        // reflection.
        queue = (RequestQueue) field(BaseRequestQueue.getInstance(), "mRequestQueue");
        requests = (Request<?> request, int event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                urls.add(request.getUrl());
                // Cancelling right after queueing keeps the request from being sent, so only its
                // URL is checked.
                request.cancel();
            }
        };
        queue.addRequestEventListener(requests);
        return urls;
    }

    private View subView() {
        // The current map sub-view is the first child of the map container.
        return ((FrameLayout) view(R.id.fr_container_map)).getChildAt(0);
    }

    private GoogleMap googleMap() {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) view(R.id.map_view_compass)).getMapAsync(m -> map[0] = m);
        // map[0] is read right after getMapAsync, so it is set only if the callback ran during
        // that call; the one-element array lets the lambda write it.
        return map[0];
    }

    private GoogleMapPresenter presenter() throws Exception {
        // The presenter is a private field of the current sub-view.
        return (GoogleMapPresenter) field(subView(), "mPresenter");
    }

    private View row(int position) {
        // Laying out first makes the holder for the position exist;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        return laidOut(view(R.id.rv_history_marker)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 by 4000 measure and layout make the list bind its rows without being
        // attached to a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void assertAt(LatLng point, double lat, double lng) {
        assertNotNull(point);
        // Coordinates are compared within 1e-6 degrees.
        assertEquals(lat, point.latitude, 1e-6);
        assertEquals(lng, point.longitude, 1e-6);
    }

    private <T extends View> T view(int id) {
        // The generic return lets callers assign to their own view type without a cast.
        return activity.findViewById(id);
    }

    private String mapLabel() {
        // The label is a sibling of the switch button, found through their shared parent.
        return textOf((View) view(R.id.btn_switch_map).getParent(), R.id.tv_type_map);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String textOf(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every main-looper task that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
