/*
 * Receives CompassSensorManager results: which sensors registered, each azimuth with the previous
 * value and heading text, and field strength with raw x and y.
 */
package com.renladex.smartcompass.freecompass.ui.controllers;

public interface SensorCallback {

    void onTestSensorDevices(boolean isOrientation, boolean isMagnetic, boolean isAccelerometer);

    void onEventChangeOrientation(int azimuth, int lastDegree, String cardinalDirection);

    void handleHandsCompass(boolean isSensor);

    void onResultMagnetic(int magnetic, float x, float y);
}
