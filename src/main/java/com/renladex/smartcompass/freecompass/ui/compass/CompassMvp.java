package com.renladex.smartcompass.freecompass.ui.compass;

import com.renladex.smartcompass.freecompass.data.local.model.Settings;
import com.renladex.smartcompass.freecompass.ui.base.BaseMvpView;

/**
 * View contract the CompassPresenter calls; every call is made only while a view is attached.
 */
public interface CompassMvp extends BaseMvpView {

    void setupRenlaDex(int degreeCompass, int degreeHelpAnimation, String headingText);

    void handleHandsForViews(boolean isCreate);

    /**
     * paramX and paramY are the X and Y values, shown with one decimal and a degree sign.
     */
    void setMagneticForViews(int value, float paramX, float paramY);

    void checkSensorOnDevices(boolean isCompass, boolean isMagnetometer, boolean isAccelerometer);

    void setAdressFromApi(String address);

    void setDataForViews(Settings data);

}
