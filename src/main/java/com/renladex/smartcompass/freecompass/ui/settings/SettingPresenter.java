/*
 * Loads and saves app Settings through DataHelper for the settings view, and asks
 * CompassSensorManager for the sensor list.
 */
package com.renladex.smartcompass.freecompass.ui.settings;

import android.content.Context;

import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;
import com.renladex.smartcompass.freecompass.ui.controllers.CompassSensorManager;

public class SettingPresenter extends BasePresenter<SettingMvp> {

    private Context mContext;
    private DataHelper mDataHelper;

    private CompassSensorManager mSensorManager;

    public SettingPresenter(Context context) {
        mContext = context;
        mDataHelper = new DataHelper(mContext);
        mSensorManager = new CompassSensorManager(context);
    }

    /**
     * Sends the sensors to the view only while one is attached; otherwise nothing happens.
     */
    public void getListSensorManager() {
        if (getMvpView() != null) {
            getMvpView().showListSensor(mSensorManager.getListSensor());
        }
    }

    /**
     * Settings are read even when no view is attached, but they are delivered only to an attached
     * view.
     */
    public void initData() {
        Settings settings = mDataHelper.getAppSettings();
        if (getMvpView() != null) {
            getMvpView().setDataForViews(settings);
        }
    }

    /**
     * Reads the current settings, changes one flag and saves them again, so other stored fields
     * keep their values.
     */
    public void setEnableLockScreen(boolean isEnable) {
        Settings settings = mDataHelper.getAppSettings();
        settings.isLockScreen = isEnable;
        mDataHelper.saveAppSettings(settings);
    }

    public void setEnableMagnetic(boolean isEnable) {
        Settings settings = mDataHelper.getAppSettings();
        settings.isMagneticField = isEnable;
        mDataHelper.saveAppSettings(settings);
    }
}
