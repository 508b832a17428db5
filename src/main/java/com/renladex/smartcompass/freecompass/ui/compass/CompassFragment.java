/*
 * Runs the compass screen: a dial image rotated to the device heading, magnetic field readings,
 * the current address, a flashlight button and ads, while CompassPresenter does the sensor,
 * location, flash and network work and calls back into the view methods here. onCreateView builds
 * and attaches the presenter before loading settings. onResume and onPause register and release
 * the compass sensor, and onDestroyView stops location services and detaches the presenter.
 * Location and camera actions go through requestPermission, and permissionGranted sends each
 * granted permission to the presenter. GPS setup either starts location services or asks the user
 * to resolve settings, whose result comes back to onActivityResult under request code 1000.
 */
package com.renladex.smartcompass.freecompass.ui.compass;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.ui.base.BaseFragment;
import com.renladex.smartcompass.freecompass.ui.controllers.LocationApiListener;
import com.renladex.smartcompass.freecompass.ui.settings.SettingActivity;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.renladex.smartcompass.freecompass.utils.DialogUtils;
import com.renladex.smartcompass.freecompass.utils.ads.Advertisement;
import com.google.android.gms.common.api.Status;
import com.utility.DebugLog;

import java.text.DecimalFormat;

public class CompassFragment extends BaseFragment implements CompassMvp , LocationApiListener, DialogInterface.OnClickListener {
    @BindView(R.id.iv_image_dial)
    ImageView ivImageDial;
    @BindView(R.id.tv_magnetic_field)
    TextView tvMagneticField;
    @BindView(R.id.tv_temperature_compass)
    TextView tvTemperatureCompass;
    @BindView(R.id.tv_title_magnetic_field)
    TextView tvTitleMagneticField;
    @BindView(R.id.tv_x_params)
    TextView tvXParams;
    @BindView(R.id.tv_y_params)
    TextView tvYParams;
    @BindView(R.id.btn_current_location)
    ImageView btnCurrentLocation;
    @BindView(R.id.tv_address_location_compass)
    TextView tvAddressLocationCompass;
    @BindView(R.id.btn_flash_location)
    ImageView btnFlashLocation;
    @BindView(R.id.fr_compass_dial)
    FrameLayout frCompassDial;
    @BindView(R.id.fr_native_ads)
    FrameLayout frNativeAds;

    private Context mContext;
    /**
     * Flipped on each camera permission grant; it picks both the button icon and whether flashOn
     * or flashOff is called.
     */
    private boolean isFlash = false;
    private CompassPresenter mPresenter;
    /**
     * Starts at zero and counts setDataForViews calls, to pace interstitial ads.
     */
    private int countShowAds;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compass;
    }

    @Override
    public void onCreateView() {
        mContext = getContext();
        // The fragment is passed as the location callback here and as the view in attachView;
        // attachView must run before initData, because initData only pushes settings while a view
        // is attached.
        mPresenter = new CompassPresenter(mContext, this);
        mPresenter.attachView(this);
        mPresenter.initData();
    }

    @Override
    public void setActionForViews() {
        Advertisement.showNativeCenterHome(mContext, frNativeAds, null);
        // Once this permission is granted, permissionGranted starts GPS setup through the
        // presenter.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        // TextView marquee scrolling only runs while the view is selected, so long addresses can
        // scroll if the layout uses marquee.
        tvAddressLocationCompass.setSelected(true);
        btnFlashLocation.setImageResource(R.drawable.ic_flash_main);
    }

    @Override
    public void onDestroyView() {
        // Stops location services, then detachView unregisters the presenter from the event bus
        // and the location receiver and closes the flash controller, all before the fragment's own
        // teardown.
        mPresenter.stopLocationServices();
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sensor listening follows the resumed state, so the dial only updates while the screen is
        // in the foreground.
        mPresenter.unregisterSensorCompass();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.registerSensorCompass();
    }

    @Override
    public void checkSensorOnDevices(boolean isCompass, boolean isMagnetometer, boolean isAccelerometer) {
        // Only a missing compass sensor is acted on; the dialog's positive button finishes the
        // activity through onClick below.
        if (!isCompass) {
            DialogUtils.showDialogConfirmFinshApps(mContext, this);
        }
    }

    @Override
    public void setMagneticForViews(int value, float paramX, float paramY) {
        tvMagneticField.setText(value + " " + getString(R.string.lbl_ut));
        // With "#.0" the integer digit is optional and one decimal is kept, so 12.34 shows as
        // "12.3" and 0.5 as ".5".
        DecimalFormat df = new DecimalFormat("#.0");
        tvXParams.setText("X " + df.format(paramX) + " " + "\u00B0");
        tvYParams.setText("Y " + df.format(paramY) + " " + "\u00B0");
    }

    @Override
    public void setupRenlaDex(int degreeCompass, int degreeHelpAnimation, String headingText) {
        // The heading label is rebuilt from degreeCompass, not taken from the headingText
        // argument.
        tvTemperatureCompass.setText(CompassUtils.getHeadingText(degreeCompass, mContext));
        // Rotates the dial about its centre from degreeHelpAnimation to the negative heading, so
        // the dial turns against the device; a heading of 90 ends with the dial at -90 degrees.
        RotateAnimation ra = new RotateAnimation(degreeHelpAnimation,
                -degreeCompass, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        ra.setDuration(1000);
        // Fill-after keeps the dial at the end angle once the one-second animation stops, instead
        // of snapping back.
        ra.setFillAfter(true);
        ivImageDial.startAnimation(ra);
    }

    @Override
    public void handleHandsForViews(boolean isCreate) {

    }

    @OnClick(R.id.btn_settings_location)
    void onSettings() {
        mContext.startActivity(SettingActivity.getIntent(mContext));
    }

    @Override
    public void setAdressFromApi(String address) {
        DebugLog.logd(address);
        tvAddressLocationCompass.setText(address);
    }

    @Override
    public void setCurrentLocationForViews(double latitude, double longitude) {
        String addressLocation = CompassUtils.getAddressString(latitude,longitude,mContext);
        DebugLog.logd(addressLocation);
        // When the locally built address equals the "current location" label, it is treated as
        // having no real address and the lookup goes to the address API, whose answer arrives in
        // setAdressFromApi.
        if (addressLocation.equalsIgnoreCase(mContext.getString(R.string.lbl_current_location))){
            mPresenter.getAddressLocationApi(latitude,longitude);
        }else tvAddressLocationCompass.setText(addressLocation);
    }

    @Override
    public void doConnectGPS() {
        mPresenter.startLocationServices();
    }

    @Override
    public void doNotConnectGPS(Status status) {
        try {
            // Request code 1000 must match the case in onActivityResult, which starts location
            // services once the user accepts the resolution.
            status.startResolutionForResult(mActivity,1000);
        } catch (IntentSender.SendIntentException e){
            DebugLog.loge(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1000:
                if (resultCode == Activity.RESULT_OK){
                    mPresenter.startLocationServices();
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_flash_location)
    void onOffFlashlight() {
        // The torch is not switched here; it toggles in permissionGranted after the camera
        // permission is granted.
        requestPermission(Manifest.permission.CAMERA);
    }

    @OnClick(R.id.btn_current_location)
    void onDetectCurrentLocation(){
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void permissionGranted(String permission) {
        if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission)){
            // Builds the Google API GPS connection; the location provider then calls back
            // doConnectGPS or doNotConnectGPS on this fragment.
            mPresenter.buildGPSLocation();
        }
        if (Manifest.permission.CAMERA.equalsIgnoreCase(permission))
        {
            isFlash = !isFlash;
            // The null checks skip the toggle when the views or presenter are not set; isFlash has
            // already flipped by then.
            if (btnFlashLocation != null && mPresenter != null) {
                if (isFlash) {
                    btnFlashLocation.setImageResource(R.drawable.ic_flash_active_main);
                    mPresenter.flashOn();
                } else {
                    btnFlashLocation.setImageResource(R.drawable.ic_flash_main);
                    mPresenter.flashOff();
                }
            }
        }
        super.permissionGranted(permission);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Ends the app screen when the user confirms the dialog shown for a device without
                // a compass sensor.
                mActivity.finish();
                break;
        }
    }

    @Override
    public void setDataForViews(Settings data) {
        // The magnetic field reading and its title are shown or hidden together, following the
        // saved setting.
        if (data.isMagneticField){
            tvTitleMagneticField.setVisibility(View.VISIBLE);
            tvMagneticField.setVisibility(View.VISIBLE);
        }else {
            tvTitleMagneticField.setVisibility(View.GONE);
            tvMagneticField.setVisibility(View.GONE);
        }
        // This runs on first load and again on each settings event, so the count follows those
        // calls.
        countShowAds++;
        // The test is true for every even count from 2 up: calls 2, 4 and 6 show an interstitial,
        // while calls 1, 3 and 5 do not.
        if (countShowAds == 2 || ( countShowAds > 2 && (countShowAds%2 == 0))){
            Advertisement.showInterstitialAdInApp(mContext);
        }
    }
}
