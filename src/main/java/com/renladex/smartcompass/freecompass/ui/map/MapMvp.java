/*
 * View contract the map presenter drives: compass dial rotation, which map to show, the spinner
 * selection, the network prompt and the history screen.
 */
package com.renladex.smartcompass.freecompass.ui.map;

import com.renladex.smartcompass.freecompass.ui.base.BaseMvpView;

public interface MapMvp extends BaseMvpView {

    void setupRenlaDex(int azimuth, int lastDegree, String headingText);

    void setMapForViews(boolean isGoogleMapType);

    void setOnSelectedItem(boolean isGoogleMapType);

    void showDialogSettingsNetWork();

    void showHistory();
}
