/*
 * Receives LocationProvider's outcomes: settings satisfied, settings needing a resolution with its
 * Status, and each new coordinate pair.
 */
package com.renladex.smartcompass.freecompass.ui.controllers;

import com.google.android.gms.common.api.Status;

public interface LocationApiListener {

    void doConnectGPS();

    void doNotConnectGPS(Status status);

    void setCurrentLocationForViews(double latitude, double longitude);
}
