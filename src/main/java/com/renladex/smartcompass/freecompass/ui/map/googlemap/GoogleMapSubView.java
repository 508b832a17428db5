/*
 * Hosts a Google MapView inside a base sub view and serves as the view for GoogleMapPresenter.
 * Construction inflates the layout, binds the views, attaches a new presenter and starts the
 * MapView. The GoogleMap arrives later in onMapReady, and until then the marker, route and move
 * methods do nothing. onMoveToGPSGoogleMap centres the map on a position and hands it to the
 * presenter as the route origin; the presenter then calls back with the marker, the route and the
 * loading state.
 */
package com.renladex.smartcompass.freecompass.ui.map.googlemap;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.base.BaseSubView;
import com.renladex.smartcompass.freecompass.ui.historylocation.HistoryMarkerFragment;
import com.renladex.smartcompass.freecompass.ui.map.MapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMapSubView extends BaseSubView implements OnMapReadyCallback, GoogleMapMvp {

    @BindView(R.id.map_view_compass)
    MapView mapViewCompass;
    @BindView(R.id.iv_list_maker)
    ImageView ivListMaker;
    @BindView(R.id.progress_bar_direction)
    ProgressBar progressBarDirection;

    private Context mContext;
    private GoogleMap mGoogleMap;
    private Bundle mSavedInstanceState;
    private Unbinder unbinder;
    private View rootView;
    private GoogleMapPresenter mPresenter;

    public GoogleMapSubView(Context context) {
        super(context);
        mContext = context;
        mSavedInstanceState = MapFragment.newInstance().getSavedInstanceState();
        onCreate();
    }


    @Override
    public void onCreate() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.subview_google_map, null);
        addView(rootView);
        // Binding has to come before init, which uses mapViewCompass. The presenter is attached
        // before the map exists, so its callbacks rely on the null checks on mGoogleMap.
        unbinder = ButterKnife.bind(this, rootView);
        mPresenter = new GoogleMapPresenter(mContext);
        mPresenter.attachView(this);
        init();
    }

    @Override
    public void init() {
        initMapView();
    }

    @Override
    public void onDestroy() {
        // The MapView's lifecycle ends before unbind clears the field. Unbind comes before the
        // detach; a later presenter callback that touches progressBarDirection would then throw.
        mapViewCompass.onPause();
        mapViewCompass.onDestroy();
        unbinder.unbind();
        mPresenter.detachView();
        super.onDestroy();
    }


    private void initMapView() {
        // A MapView needs its owner to forward lifecycle calls. Here onCreate and onResume are
        // forwarded at once, and onPause and onDestroy are forwarded in onDestroy.
        mapViewCompass.onCreate(mSavedInstanceState);
        mapViewCompass.onResume();
        // A failure to initialize is only logged; getMapAsync is still called, and the map is
        // delivered to onMapReady.
        try {
            MapsInitializer.initialize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapViewCompass.getMapAsync(this);
    }

    public void onMoveToGPSGoogleMap(double mLat, double mLng) {
        if (mGoogleMap != null) {
            // Clearing removes the previous marker and route before the new origin is set. If the
            // map is not ready yet, the position is dropped and the presenter never receives the
            // origin.
            mGoogleMap.clear();
            LatLng latLng = new LatLng(mLat, mLng);
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            mPresenter.setCurrentLocationLatLng(mLat, mLng);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Without either location permission, the method returns before the button adjustment.
        // mGoogleMap is already stored, so drawing still works.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        mGoogleMap.setMyLocationEnabled(false);
        // Finds the child with id 1 and, through its parent, the view with id 2, then changes that
        // view's RelativeLayout rules and margins. The block is skipped when no view with id 1
        // exists.
        if (mapViewCompass != null && mapViewCompass.findViewById(Integer.parseInt("1")) != null) {
            View locationButton = ((View) mapViewCompass.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // move the button to the bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rlp.setMargins(0, 0, 20, 20);
        }
    }

    @OnClick(R.id.iv_list_maker)
    public void onViewClicked() {
        // Opens HistoryMarkerFragment in the main container.
        addFragment(true, R.id.fr_container_main, new HistoryMarkerFragment());
    }

    @Override
    public void showMarkerToMap(MarkerOptions mMarkerOpts) {
        if (mGoogleMap == null) return;
        // Clearing first keeps a single target marker and removes any earlier route. The presenter
        // shows the marker before the direction response arrives, so the new route is drawn after
        // this clear and stays visible.
        mGoogleMap.clear();
        mGoogleMap.addMarker(mMarkerOpts);
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMarkerOpts.getPosition(), 16));
    }

    @Override
    public void showDirectionToPark(PolylineOptions polyLine) {
        if (mGoogleMap == null) return;
        mGoogleMap.addPolyline(polyLine);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Shown while the direction request runs; the presenter hides it in both onSuccess and
        // onFailure.
        progressBarDirection.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        progressBarDirection.setVisibility(GONE);
    }

}
