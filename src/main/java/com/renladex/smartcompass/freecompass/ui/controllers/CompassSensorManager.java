/*
 * Listens to the orientation, magnetic field and accelerometer sensors and passes derived readings
 * to a SensorCallback. Each sample is handled 100 ms after it arrives. Orientation samples give a
 * rounded azimuth and heading text. Accelerometer samples feed a smoothed gravity vector, and
 * magnetic samples combine with that vector to give a field strength. The two-argument constructor
 * supplies the listener that registerSensor and onSensorChanged report to, and unregisterSensor
 * stops every sample.
 */
package com.renladex.smartcompass.freecompass.ui.controllers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.renladex.smartcompass.freecompass.utils.CompassUtils;

import java.util.List;

public class CompassSensorManager implements SensorEventListener {

    private Context mContext;
    private SensorCallback mListener;
    private SensorManager mSensorManager;

    private List<Sensor> listSensor;
    /**
     * Holds the negated azimuth of the previous orientation event and is passed as lastDegree on
     * the next one; it starts at 0.
     */
    int lastAzimuth = 0;

    /**
     * Low-pass filtered accelerometer reading shared across events; it starts at zeros, so early
     * samples only ramp it up.
     */
    float[] accelValues = new float[3];
    float[] magneticValues = new float[3];

    public CompassSensorManager(Context context) {
        this.mContext = context;
        mSensorManager = (SensorManager) this.mContext.getSystemService(Context.SENSOR_SERVICE);
    }

    public CompassSensorManager(Context context, SensorCallback listener) {
        this.mContext = context;
        mSensorManager = (SensorManager) this.mContext.getSystemService(Context.SENSOR_SERVICE);
        this.mListener = listener;
    }

    public List<Sensor> getListSensor() {
        // Queries every sensor on the device on each call and keeps the result in listSensor.
        listSensor = mSensorManager.getSensorList(Sensor.TYPE_ALL);
        return listSensor;
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        // Each event is handled 100 ms later on the calling thread's looper; the values are copied
        // now, as the platform reuses event objects for later samples.
        final float[] values = event.values.clone();
        // registerListener was given no handler, so events arrive on the main thread, and this
        // Handler posts the delayed work to that thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                    // Rounds the azimuth in degrees to the nearest integer; for example, 359.6
                    // becomes 360.
                    int azimuth = Math.round(values[0]);

                    String headingText = CompassUtils.getHeadingText(azimuth, mContext);
                    mListener.onEventChangeOrientation(azimuth, lastAzimuth, headingText);

                    // Stored negated, so an azimuth of 45 reaches the next callback as lastDegree
                    // -45.
                    lastAzimuth = -azimuth;
                }

                // Weight of the old value in the filter: new = 0.8 * old + 0.2 * sample, so from 0
                // a sample of 9.8 gives 1.96.
                float alpha = 0.8f;

                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                    accelValues[0] = alpha * accelValues[0] + (1 - alpha) * values[0];
                    accelValues[1] = alpha * accelValues[1] + (1 - alpha) * values[1];
                    accelValues[2] = alpha * accelValues[2] + (1 - alpha) * values[2];
                }

                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    float x = values[0];
                    float y = values[1];

                    magneticValues[0] = values[0];
                    magneticValues[1] = values[1];
                    magneticValues[2] = values[2];

                    float[] rotationMatrix = new float[9];
                    float[] inclinationMatrix = new float[9];
                    // If accelValues is still all zero, the call fails and leaves rotationMatrix
                    // zero, so the reported magnitude is 0.
                    SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelValues, magneticValues);

                    float[] earthB = new float[3];
                    // Multiplies the row-major 3x3 matrix by the raw field vector, giving the
                    // field in world axes.
                    earthB[0] = rotationMatrix[0] * values[0] + rotationMatrix[1] * values[1] + rotationMatrix[2] * values[2];
                    earthB[1] = rotationMatrix[3] * values[0] + rotationMatrix[4] * values[1] + rotationMatrix[5] * values[2];
                    earthB[2] = rotationMatrix[6] * values[0] + rotationMatrix[7] * values[1] + rotationMatrix[8] * values[2];
                    // A valid rotation keeps length, so this equals the raw vector's length; for
                    // example, (30, 40, 0) gives 50.
                    double magnitude = Math.sqrt((earthB[0] * earthB[0]) + (earthB[1] * earthB[1]) + (earthB[2] * earthB[2]));

                    // Truncates rather than rounds, so 49.9 becomes 49.
                    int magneticValue = (int) magnitude;
                    // x and y are the raw device-axis components, not the rotated ones.
                    mListener.onResultMagnetic(magneticValue, x, y);
                }
            }
        }, 100);
    }

    public void registerSensor() {
        // Each call returns false when the device lacks that sensor, and the three results go to
        // the listener.
        boolean isOrientation = mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        boolean isMagnetic = mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        boolean isAccelerometer = mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        mListener.onTestSensorDevices(isOrientation, isMagnetic, isAccelerometer);

    }

    public void unregisterSensor() {
        // Removes this listener from all three sensors at once.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
