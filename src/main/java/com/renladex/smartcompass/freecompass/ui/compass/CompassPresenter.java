/*
 * Drives the compass screen: it owns the location provider, the compass sensor manager, the flash
 * controller, the local settings store and the address API helper, and forwards their results to
 * the attached CompassMvp view. Sensor readings, API responses and settings events arrive on the
 * callbacks here, and each is passed on only while a view is attached, so callbacks that come
 * after detachView are dropped. attachView registers the location receiver and an EventBus
 * subscription that detachView removes again, so the two must be called in pairs.
 */
package com.renladex.smartcompass.freecompass.ui.compass;

import android.content.Context;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.api.ApiHelper;
import com.renladex.smartcompass.freecompass.data.eventbus.Event;
import com.renladex.smartcompass.freecompass.data.eventbus.MessageEvent;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.data.local.model.address.ResultAddress;
import com.renladex.smartcompass.freecompass.data.network.RequestApi;
import com.renladex.smartcompass.freecompass.data.network.RequestCallback;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;
import com.renladex.smartcompass.freecompass.ui.controllers.CompassSensorManager;
import com.renladex.smartcompass.freecompass.ui.controllers.FlashController;
import com.renladex.smartcompass.freecompass.ui.controllers.LocationApiListener;
import com.renladex.smartcompass.freecompass.ui.controllers.LocationProvider;
import com.renladex.smartcompass.freecompass.ui.controllers.SensorCallback;
import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.TorchManager;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.renladex.smartcompass.freecompass.utils.SettingsUtils;
import com.renladex.smartcompass.freecompass.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompassPresenter extends BasePresenter<CompassMvp> implements SensorCallback, RequestCallback {

    private Context mContext;
    private LocationProvider mLocationProvider;
    private CompassSensorManager mCompassSensorManager;
    private FlashController flash;
    private DataHelper mDataHelper;
    private ApiHelper mApiHelper;

    /**
     * The callback gets location events straight from the provider, apart from the MVP view, while
     * sensor results come back to this presenter through SensorCallback.
     */
    public CompassPresenter(Context context, LocationApiListener callback) {
        this.mContext = context;
        this.mLocationProvider = new LocationProvider(context, callback);
        this.mCompassSensorManager = new CompassSensorManager(context,this);
        this.flash = new FlashController();
        this.mDataHelper = new DataHelper(context);
        this.mApiHelper = new ApiHelper(context);
    }

    @Override
    public void attachView(CompassMvp mvpView) {
        super.attachView(mvpView);
        this.mLocationProvider.registerReceiverLocation();
        // Registering with EventBus makes onMessageEvent receive settings changes until detachView
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    public void buildGPSLocation() {
        mLocationProvider.buildGPSGoogleApi();
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
        // Closing the flash controller on detach releases it together with the screen.
        flash.close();
        try {
            // Any exception from unregistering the location receiver is printed and ignored, so
            // detach still completes.
            this.mLocationProvider.unregisterReceiverLocation();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void flashOff() {
        // Both flashOff and flashOn call toggle on the same torch instance, so which state results
        // depends on the torch's current state; the fragment's isFlash picks the method and its
        // icon.
        TorchManager.getInstance(SettingsUtils.getTorchSource(mContext), true).toggle(mContext);
    }

    public void flashOn() {
        TorchManager.getInstance(SettingsUtils.getTorchSource(mContext), true).toggle(mContext);
    }

    public void getAddressLocationApi(double lat, double lng){
        // The result arrives asynchronously in onSuccess or onFailure of this presenter, tagged as
        // an address request.
        mApiHelper.getDetectAddressApiCall(lat,lng,this);
    }

    @Override
    public void handleHandsCompass(boolean isCreate) {
        if (getMvpView() != null) {
            getMvpView().handleHandsForViews(isCreate);
        }
    }

    public void initData() {
        Settings data = mDataHelper.getAppSettings();
        // Missing settings or no attached view leave the screen as it is.
        if (getMvpView() != null && data != null) {
            getMvpView().setDataForViews(data);
        }
    }

    @Override
    public void onEventChangeOrientation(int azimuth, int lastDegree, String headingText) {
        if (getMvpView() != null) {
            getMvpView().setupRenlaDex(azimuth, lastDegree, headingText);
        }
    }

    @Override
    public void onFailure(RequestApi requestApi, String error) {
        // A failed address request shows the "current location" label instead of an address.
        if (requestApi.equals(RequestApi.ADDRESS_REQUEST)){
            if (null != getMvpView()){
                String address =  mContext.getString(R.string.lbl_current_location);
                getMvpView().setAdressFromApi(address);
            }
        }
    }

    /**
     * Runs on the main thread, so the view can be updated directly after reloading settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.event == Event.EVENT_SETTINGS) {
            Settings data = mDataHelper.getAppSettings();
            if (getMvpView() != null && data != null) {
                getMvpView().setDataForViews(data);
            }
        }
    }

    @Override
    public void onResultMagnetic(int value, float paramX, float paramY) {
        if (getMvpView() != null) {
            getMvpView().setMagneticForViews(value, paramX, paramY);
        }
    }

    @Override
    public void onSuccess(RequestApi requestApi, String response) {
        if (requestApi.equals(RequestApi.ADDRESS_REQUEST)) {
            // The response is parsed into ResultAddress, and only the first address in the list is
            // shown; an empty list leaves the address text unchanged.
            ResultAddress result = Utils.parserObject(response, ResultAddress.class);
            if (!result.listAddressLocation.isEmpty()) {
                if (null != getMvpView()) {
                    String address = result.listAddressLocation.get(0).addressLocation;
                    getMvpView().setAdressFromApi(address);
                }
            }
        }
    }

    @Override
    public void onTestSensorDevices(boolean isCompass, boolean isMagnetometer, boolean isAccelerometer) {
        if (getMvpView() != null) {
            getMvpView().checkSensorOnDevices(isCompass, isMagnetometer, isAccelerometer);
        }
    }

    public void registerSensorCompass(){
        mCompassSensorManager.registerSensor();
    }

    public void startLocationServices() {
        CompassUtils.startLocationService(mContext);
    }

    public void stopLocationServices() {
        CompassUtils.stopLocationService(mContext);
    }

    public void unregisterSensorCompass(){
        mCompassSensorManager.unregisterSensor();
    }
}
