/*
 * An unbound, started service. onCreate asks the location manager for GPS and network updates, and
 * onDestroy removes them, so the listener lives exactly as long as the service. Both providers
 * feed the same onLocationChanged, so receivers may get fixes of different accuracy interleaved.
 */
package com.renladex.smartcompass.freecompass.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.utility.DebugLog;

/**
 * Sends every GPS and network fix as the "DETECT_LOCATION" broadcast that LocationProvider
 * registers for, with the Location under "LOCATION_DATA_EXTRA".
 */
public class LocationService extends Service implements LocationListener {
    private LocationManager mLocationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        requestUpdates(LocationManager.GPS_PROVIDER);
        requestUpdates(LocationManager.NETWORK_PROVIDER);
    }

    // Started only after the location grant; a device may lack one of the providers.
    @SuppressLint("MissingPermission")
    private void requestUpdates(String provider) {
        try {
            // Updates come at least 5000 ms apart with no minimum distance, so a device that is
            // not moving keeps reporting.
            mLocationManager.requestLocationUpdates(provider, 5000, 0, this);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this listener from both providers it was registered with.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started and stopped, never bound.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        sendBroadcast(new Intent("DETECT_LOCATION").putExtra("LOCATION_DATA_EXTRA", location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
