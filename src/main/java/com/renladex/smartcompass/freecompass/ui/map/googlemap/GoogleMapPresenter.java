/*
 * Turns a chosen LocationNote into a target marker and a route drawn on the attached view. The
 * view supplies the current position through setCurrentLocationLatLng, and that position becomes
 * the route start. While a view is attached, LocationNote events arrive through EventBus; each one
 * starts a direction request through ApiHelper, with this presenter as the callback, and places
 * the marker at once. On success, the first route's first leg is flattened into points with
 * decodePoly and sent back as a blue polyline. Loading is shown before the request and hidden on
 * success or failure.
 */
package com.renladex.smartcompass.freecompass.ui.map.googlemap;

import android.content.Context;
import android.graphics.Color;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.api.ApiHelper;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.data.local.model.direction.DirectionEntity;
import com.renladex.smartcompass.freecompass.data.local.model.direction.Legs;
import com.renladex.smartcompass.freecompass.data.local.model.direction.Steps;
import com.renladex.smartcompass.freecompass.data.network.RequestApi;
import com.renladex.smartcompass.freecompass.data.network.RequestCallback;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.renladex.smartcompass.freecompass.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoogleMapPresenter extends BasePresenter<GoogleMapMvp> implements RequestCallback {

    /**
     * Route origin. It is null until setCurrentLocationLatLng runs and is replaced on each call.
     */
    private LocationNote locationNoteStart;
    private Context mContext;
    private ApiHelper mApiHelper;

    public GoogleMapPresenter(Context mContext) {
        this.mContext = mContext;
        mApiHelper = new ApiHelper(mContext);
    }

    @Override
    public void attachView(GoogleMapMvp mvpView) {
        super.attachView(mvpView);
        // Registering here means LocationNote events are received only between attachView and
        // detachView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must be called before any LocationNote event, or the route request starts from null; a note
     * posted sticky while the location was unknown is handled here.
     */
    public void setCurrentLocationLatLng(double latitude, double longitude) {
        locationNoteStart = new LocationNote();
        locationNoteStart.latitude = latitude;
        locationNoteStart.longitude = longitude;
        locationNoteStart.address = CompassUtils.getAddressString(latitude, longitude, mContext);
        LocationNote note = EventBus.getDefault().removeStickyEvent(LocationNote.class);
        if (note != null) onMessageEventGoogleMap(note);
    }

    public void showMarkerTargetToMapView(LocationNote note) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_location);
        MarkerOptions mMarkerOpts = new MarkerOptions();
        mMarkerOpts.icon(bitmapDescriptor);
        mMarkerOpts.title(note.address);
        mMarkerOpts.position(new LatLng(note.latitude, note.longitude));
        if (getMvpView() != null) getMvpView().showMarkerToMap(mMarkerOpts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventGoogleMap(LocationNote note) {
        // Delivered on the main thread. The marker appears immediately, while the route arrives
        // later through onSuccess or onFailure.
        if (getMvpView() != null) getMvpView().showLoading();
        mApiHelper.getDirectionGoogleApiCall(locationNoteStart, note, this);
        showMarkerTargetToMapView(note);
    }

    @Override
    public void onSuccess(RequestApi fromApi, String response) {
        // Responses to other request kinds are ignored; only DIRECTION_REQUEST hides the loading
        // indicator and draws the route.
        if (fromApi.equals(RequestApi.DIRECTION_REQUEST)) {
            if (getMvpView() != null) getMvpView().hideLoading();
            DebugLog.logd(response);
            directionLocationToPark(response);
        }
    }

    @Override
    public void onFailure(RequestApi fromApi, String msg) {
        if (fromApi.equals(RequestApi.DIRECTION_REQUEST)) {
            if (getMvpView() != null) getMvpView().hideLoading();
        }
    }

    /**
     * Builds the route from the leg's start location, followed by every step's decoded points in
     * order. For example, a leg whose two steps decode to 3 and 4 points gives 1 + 3 + 4 = 8
     * points. Only the first route and its first leg are used. When routes is null or empty,
     * nothing is sent to the view.
     */
    public void directionLocationToPark(String response) {
        List<LatLng> polyLineList = new ArrayList<>();
        PolylineOptions rectOptions = new PolylineOptions();
        rectOptions.getPoints().clear();
        polyLineList.clear();
        DirectionEntity entity = Utils.parserObject(response, DirectionEntity.class);
        if (entity.routes != null && !entity.routes.isEmpty()) {
            Legs legs = entity.routes.get(0).legs.get(0);
            polyLineList.add(new LatLng(legs.start_location.lat, legs.start_location.lng));
            ArrayList<Steps> mStepsList = legs.steps;
            for (int j = 0; j < mStepsList.size(); j++) polyLineList.addAll(decodePoly(mStepsList.get(j).polyline.points));
            rectOptions.addAll(polyLineList);
            rectOptions.width(12);
            rectOptions.color(Color.BLUE);
            if (getMvpView() != null) getMvpView().showDirectionToPark(rectOptions);
        }
    }

    /**
     * Decodes an encoded polyline string into its points.
     *
     * @param encoded
     * @return List<LatLng>
     */
    private List<LatLng> decodePoly(String encoded) {
        // Decodes the standard encoded polyline format. Each value is a run of characters; each
        // character minus 63 yields 5 data bits plus a continuation bit (0x20). Values are signed
        // by zig-zag and stored as deltas from the previous point, in units of 1e-5 degrees.
        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Example: 'A' is 65; minus 63 gives 2, which is below 0x20, so the value ends
                // there with result 2.
                b = encoded.charAt(index++) - 0x3F;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // An odd result means a negative value. Result 1 gives ~0 = -1, result 2 gives 1, and
            // result 3 gives ~1 = -2.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 0x3F;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;
            // lat and lng accumulate across points, so each point is the running sum of deltas
            // divided by 100000. A lat sum of 3812345 gives 38.12345.
            LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
            poly.add(p);
        }
        return poly;
    }

}
