/*
 * Callbacks for setting a Windy overlay type and saving a marker location.
 */
package com.renladex.smartcompass.freecompass.ui.map;

import com.renladex.smartcompass.freecompass.data.local.model.Windy;

public interface MapListener {

    void setTypeWindyForMap(Windy windy);

    void onSaveMarkerLocation();
}
