/*
 * Hosts the map screen and builds a MapPresenter when its view is created; the presenter then
 * drives the screen back through MapMvp calls. On startup, presenter.initData picks the stored map
 * type, which places a Google or Windy sub-view in the container and asks for fine-location
 * permission. A grant builds the GPS client, whose callbacks either start location updates or
 * launch a resolution dialog under request code 1000. Location fixes move the active sub-view and
 * reveal the marker button, while compass sensor events rotate the dial. The spinner and the
 * marker and settings buttons pass the user's choices back to the presenter.
 */
package com.renladex.smartcompass.freecompass.ui.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.ui.base.BaseFragment;
import com.renladex.smartcompass.freecompass.ui.controllers.LocationApiListener;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;
import com.renladex.smartcompass.freecompass.ui.map.dialog.SpinnerAdapter;
import com.renladex.smartcompass.freecompass.ui.map.googlemap.GoogleMapSubView;
import com.renladex.smartcompass.freecompass.ui.map.windymap.WindyMapSubView;
import com.renladex.smartcompass.freecompass.ui.settings.SettingActivity;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.renladex.smartcompass.freecompass.utils.DialogUtils;
import com.renladex.smartcompass.freecompass.utils.ads.Advertisement;
import com.google.android.gms.common.api.Status;
import com.utility.DebugLog;
import com.utility.UtilsLib;

public class MapFragment extends BaseFragment
        implements MapMvp, LocationApiListener {

    @BindView(R.id.btn_current_location)
    ImageView btnCurrentLocation;
    @BindView(R.id.btn_marker_location)
    ImageView btnMarkerLocation;
    @BindView(R.id.tv_type_map)
    TextView tvTypeMap;
    @BindView(R.id.btn_switch_map)
    ImageView btnSwitchMap;
    @BindView(R.id.fr_menu_compass)
    RelativeLayout frMenuCompass;
    @BindView(R.id.fr_container_map)
    FrameLayout frContainerMap;
    @BindView(R.id.progress_bar_map)
    ProgressBar progressBarMap;
    @BindView(R.id.fr_compass_dial)
    FrameLayout frCompassDial;
    @BindView(R.id.tv_temperature_map)
    TextView tvTemperatureMap;
    @BindView(R.id.iv_image_dial)
    ImageView ivImageDial;
    @BindView(R.id.iv_image_hands)
    ImageView ivImageHands;
    @BindView(R.id.spinner_type_map)
    AppCompatSpinner spinnerTypeMap;
    /**
     * Created in onCreateView, which also passes this fragment as the LocationApiListener, so GPS
     * connection callbacks arrive at doConnectGPS and doNotConnectGPS below.
     */
    private MapPresenter mPresenter;

    private Context mContext;
    private WindyMapSubView mWindyMapSubView;
    private GoogleMapSubView mGoogleMapSubView;

    /**
     * Records which sub-view setMapForViews built last, so setCurrentLocationForViews sends a fix
     * to the matching one; the other reference may still hold an older instance.
     */
    private boolean isGoogleMap = false;
    /**
     * Null when the fragment is created fresh; kept so getSavedInstanceState can hand it out
     * later.
     */
    private Bundle mSavedInstanceState;

    /**
     * The arguments are an empty Bundle, and nothing is read back from them in this class.
     */
    public static MapFragment newInstance() {
        Bundle bundle = new Bundle();
        MapFragment instance = new MapFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void onCreateView() {
        mContext = getContext();
        // The fragment is passed here as the LocationApiListener and on the next line as the
        // MapMvp view; attachView must come before initData, because initData returns early when
        // no view is attached.
        mPresenter = new MapPresenter(mContext, this);
        mPresenter.attachView(this);
        mPresenter.initData();
    }

    //region LocationApiListener

    @Override
    public void doConnectGPS() {
        mPresenter.startLocationServices();
    }

    @Override
    public void doNotConnectGPS(Status status) {
        // Opens the platform dialog that lets the user change location settings; the answer comes
        // back in onActivityResult under the same code 1000.
        try {
            status.startResolutionForResult(mActivity, 1000);
        } catch (IntentSender.SendIntentException e) {
            DebugLog.loge(e);
        }
    }

    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
    }

    //region On UI

    @SuppressWarnings("MissingPermission")
    @OnClick(R.id.btn_current_location)
    void onDetectCurrentLocation() {
        // Does not start location directly: the grant arrives in permissionGranted, which builds
        // the GPS client.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @OnClick(R.id.btn_marker_location)
    void onSaveMarkerCurrentLocation() {
        if (mPresenter != null) {
            // Saves whatever coordinates the location provider holds at the moment of the tap; the
            // button becomes visible only after a fix reaches setCurrentLocationForViews.
            mPresenter.saveCurrentMakerLocation();
            UtilsLib.showToast(mContext, getString(R.string.lbl_saved_location));
        }
    }


    //endregion
    @Override
    public void onResume() {
        super.onResume();
        // Sensor listening starts in onResume but stops in onStop, so it keeps running while the
        // fragment is paused but still visible.
        mPresenter.registerSensorCompass();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.unregisterSensorCompass();
    }

    @Override
    public void onDestroyView() {
        // Detaching first unregisters the location receiver and the event bus and stops the
        // location service, before the base class releases the views.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        progressBarMap.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        progressBarMap.setVisibility(View.VISIBLE);
    }

    @Override
    public void permissionGranted(String permission) {
        super.permissionGranted(permission);
        // Only the fine-location grant continues the chain; equalsIgnoreCase compares it with the
        // platform permission string.
        if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission)){
            mPresenter.buildGPSLocation();
        }
    }

    @Override
    public void setupRenlaDex(int azimuth, int lastDegree, String headingText) {
        tvTemperatureMap.setText(CompassUtils.getHeadingText(azimuth, mContext));

        // The dial rotates about its own centre (0.5, 0.5 relative to itself) for 1000 ms;
        // fillAfter holds the final angle on screen until the next animation replaces it.
        RotateAnimation rotateAnimation = new RotateAnimation(lastDegree, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setFillAfter(true);

        frCompassDial.startAnimation(rotateAnimation);
    }

    @Override
    public void setMapForViews(boolean isGoogleMapType) {
        // The flag is stored before the null check, so later fixes are routed by the chosen type
        // even when the container is not bound.
        this.isGoogleMap = isGoogleMapType;

        if (frContainerMap == null) return;
        if (isGoogleMapType) {
            // Each call discards the previous sub-view and creates a new one, so switching maps
            // does not reuse any earlier map state.
            frContainerMap.removeAllViews();
            mGoogleMapSubView = new GoogleMapSubView(mContext);
            frContainerMap.addView(mGoogleMapSubView);
            tvTypeMap.setText("Google Map");
        } else {
            frContainerMap.removeAllViews();
            mWindyMapSubView = new WindyMapSubView(mContext);
            frContainerMap.addView(mWindyMapSubView);
            tvTypeMap.setText("Windy Map");
        }

        // Every map change asks for location permission again, which restarts the permission, GPS
        // client and location chain for the new sub-view.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void setCurrentLocationForViews(double currentLatitude, double currentLongitude) {
        // The marker button appears on the first fix after setActionForViews hid it.
        btnMarkerLocation.setVisibility(View.VISIBLE);
        if (isGoogleMap) {
            if (mGoogleMapSubView != null) {
                mGoogleMapSubView.onMoveToGPSGoogleMap(currentLatitude, currentLongitude);
            }
        } else {
            if (mWindyMapSubView != null) {
                mWindyMapSubView.onMoveToGPSWindyMap(currentLatitude, currentLongitude);
            }
        }
        // Hides the progress bar as soon as a fix arrives; if none arrives, the presenter's
        // 10-second timeout hides it.
        hideLoading();
    }

    @Override
    public void setOnSelectedItem(boolean isGoogleMapType) {
        spinnerTypeMap.setSelection(isGoogleMapType ? 0 : 1);
    }

    @Override
    public void setActionForViews() {
        // Both start hidden: the progress bar until startLocationServices shows it, and the marker
        // button until a location arrives.
        progressBarMap.setVisibility(View.GONE);
        btnMarkerLocation.setVisibility(View.GONE);

        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(mContext);
        spinnerTypeMap.setAdapter(spinnerAdapter);
        setOnSelectedItem(isGoogleMap);
        spinnerTypeMap.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                DebugLog.logd("onItemSelected :: " + position);
                // Each selection stores the type, rebuilds the map through saveGoogleMapType and
                // setMapForViews, and may show an interstitial ad; Android also reports the
                // spinner's initial selection here, so this can run once at startup.
                if (mPresenter != null) {
                    // position = 0 neu la Google Map (Google Map luon o vi tri index = 0)
                    mPresenter.saveGoogleMapType(position == 0);
                    Advertisement.showInterstitialAdInApp(mContext);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void showDialogSettingsNetWork() {
        DialogUtils.showSettingNetWorkDialog(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Request code 1003 opens Wi-Fi settings, but onActivityResult acts only on 1000,
                // so coming back from that screen triggers nothing in this class.
                startActivityForResult(intent, 1003);
            }
        });
    }

    @Override
    public void showHistory() {
        // Requires MainActivity as the host, since the cast throws ClassCastException otherwise;
        // the presenter calls this after an EVENT_INSERT message.
        MainActivity mainActivity = (MainActivity) mContext;
        mainActivity.showHistory();
    }

    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 matches the resolution started in doNotConnectGPS: on RESULT_OK location
        // updates start, and on RESULT_CANCELED only a log line is written.
        if (requestCode == 1000) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    mPresenter.startLocationServices();
                    break;
                case Activity.RESULT_CANCELED:
                    DebugLog.logd("cancel");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_settings_location)
    void onSettings() {
        mContext.startActivity(SettingActivity.getIntent(mContext));
    }

    @OnClick(R.id.btn_premium)
    void onShowDialogPremium() {
        ((MainActivity) mContext).initPurchaseFlow();
    }
}
