/*
 * The view contract the map presenter drives: it places a prepared target marker and draws a route
 * polyline.
 */
package com.renladex.smartcompass.freecompass.ui.map.googlemap;

import com.renladex.smartcompass.freecompass.ui.base.BaseMvpView;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public interface GoogleMapMvp extends BaseMvpView {

    void showMarkerToMap(MarkerOptions mMarkerOpts);

    void showDirectionToPark(PolylineOptions polyLine);
}
