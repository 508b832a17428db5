/*
 * Connects a compass sensor manager to the lock screen view and keeps an overlay-permission count
 * through DataHelper. Orientation results are handed to the attached view's setupRenlaDex, while
 * the magnetic, device-test and hands callbacks do nothing here. The service registers and
 * unregisters the sensor through this presenter.
 */
package com.renladex.smartcompass.freecompass.ui.lockscreen;

import android.content.Context;

import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;
import com.renladex.smartcompass.freecompass.ui.controllers.CompassSensorManager;
import com.renladex.smartcompass.freecompass.ui.controllers.SensorCallback;

public class LockScreenPresenter extends BasePresenter<LockScreenMvp> implements SensorCallback {
    private Context mContext;
    private CompassSensorManager mCompassSensor;
    private DataHelper mDataHelper;

    public LockScreenPresenter(Context context) {
        this.mContext = context;
        // The presenter passes itself as the SensorCallback, so sensor results arrive in the
        // overrides below.
        mCompassSensor = new CompassSensorManager(mContext, this);
        mDataHelper = new DataHelper(mContext);
    }

    @Override
    public void onResultMagnetic(int magnetic, float x, float y) {

    }

    public void registerSensorCompass() {
        //  Sensor compass
        mCompassSensor.registerSensor();
    }

    public void unregisterSensorCompass() {
        //  Unregister Sensor compass
        mCompassSensor.unregisterSensor();
    }

    @Override
    public void onTestSensorDevices(boolean isOrientation, boolean isMagnetic, boolean isAccelerometer) {

    }

    @Override
    public void handleHandsCompass(boolean isActivated) {

    }

    public void setOverlayPermission(int value) {
        mDataHelper.setIntOverlayPermission(value);
    }

    public boolean getOverlayPermission() {
        // Any stored count of 1 or more counts as having already asked for the permission.
        return mDataHelper.getCountOverlayPermission() >= 1;
    }

    @Override
    public void onEventChangeOrientation(int azimuth, int lastDegree, String direction) {
        // Updates are dropped while getMvpView returns null.
        if (getMvpView() != null){
            getMvpView().setupRenlaDex(azimuth, lastDegree, direction);
        }
    }
}
