/*
 * Declares the calls SettingPresenter makes on its view: show the sensor list, fill the controls
 * from Settings, and enable lock screen.
 */
package com.renladex.smartcompass.freecompass.ui.settings;

import android.hardware.Sensor;

import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.ui.base.BaseMvpView;

import java.util.List;

public interface SettingMvp extends BaseMvpView {

    void showListSensor(List<Sensor> list);

    void setDataForViews(Settings settings);

    void enableLockScreen();
}
