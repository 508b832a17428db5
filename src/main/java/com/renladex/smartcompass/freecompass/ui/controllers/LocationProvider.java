/*
 * Connects a Google Play services client and checks that the device location settings fit a
 * balanced-power request. It then reports the result to a LocationApiListener. buildGPSGoogleApi
 * starts the flow, onConnected issues the settings check, and onResult routes the status.
 * Coordinates come in separately through a BroadcastReceiver for the "DETECT_LOCATION" action. The
 * receiver caches them and forwards them to the same listener. The caller registers and
 * unregisters that receiver in pairs.
 */
package com.renladex.smartcompass.freecompass.ui.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationProvider implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult> {

    protected LocationRequest mLocationRequest;
    protected GoogleApiClient mGoogleApiClient;

    /**
     * Last coordinates taken from a broadcast; both read 0.0 until the first one arrives.
     */
    private double latitude = 0.0, longitude = 0.0;

    private Context mContext;
    private LocationApiListener mListener;

    public LocationProvider(Context context, LocationApiListener listener) {
        this.mContext = context;
        this.mListener = listener;

    }


    public void buildGPSGoogleApi() {
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        //Call connect when the builder has finished aggregating the capabilities and options
        mGoogleApiClient.connect();

        // connect() returns before the connection completes, so onConnected, which reads this
        // request, runs after it is set here.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Asks for updates about every 30 seconds and accepts them no faster than every 5 seconds.
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        // Requests that the settings dialog always be offered to the user when a change is needed.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        // The settings check answers asynchronously through onResult on this object.
        result.setResultCallback(this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    //Register receiver
    public void registerReceiverLocation() {
        mContext.registerReceiver(receiver, new IntentFilter("DETECT_LOCATION"));
    }

    //Unregister receiver
    public void unregisterReceiverLocation() {
        // Call only after registerReceiverLocation; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        mContext.unregisterReceiver(receiver);
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without extras or without this extra are ignored, so the cached coordinates
            // stay unchanged.
            if (intent.getExtras() != null && intent.getExtras().get("LOCATION_DATA_EXTRA") != null) {
                // The extra is cast to Location, so a value of another type throws
                // ClassCastException.
                Location data = (Location) intent.getExtras().get("LOCATION_DATA_EXTRA");
                latitude = data.getLatitude();
                longitude = data.getLongitude();
                mListener.setCurrentLocationForViews(latitude, longitude);
            }
        }
    };


    // onResult of ResultCallback<LocationSettingsResult>
    @Override
    public void onResult(@NonNull LocationSettingsResult result) {
        final Status status = result.getStatus();
        // Only SUCCESS and RESOLUTION_REQUIRED reach the listener; SETTINGS_CHANGE_UNAVAILABLE and
        // any other code end without a callback.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                mListener.doConnectGPS();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // The Status is passed on because it carries the resolution the listener can
                // start.
                mListener.doNotConnectGPS(status);
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                break;
        }
    }

}
