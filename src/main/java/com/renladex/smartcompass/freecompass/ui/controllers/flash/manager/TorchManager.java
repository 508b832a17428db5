/*
 * Keeps one process-wide instance that switches a light source on and off. It can also switch the
 * light off after a timeout. toggle creates a Torch on demand: a Screenlight for type "14", or for
 * type "11" a Flashlight1 or Flashlight2 chosen by API level. turnOff stops and discards that
 * torch. A positive timeout starts a CountTimer tagged "10", whose end turns the torch off. The
 * enabled flag and listener are kept here and applied to each new torch.
 */
package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager;

import android.content.Context;
import android.os.Build;

import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.OutputDeviceListener;
import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.Torch;
import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.flashlight.Flashlight1;
import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.flashlight.Flashlight2;
import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.screenlight.Screenlight;
import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.timer.CountTimer;
import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.timer.CountTimerListener;

public class TorchManager implements CountTimerListener {
    private static TorchManager mInstance;

    /**
     * "13" from API level 23 (M) upward and "12" below; this picks Flashlight2 or Flashlight1.
     */
    private final String flashType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? "13" : "12";

    private CountTimer torchTimer;
    /**
     * A value of 0 or below, including the initial -1, means no auto-off timer is started.
     */
    private int torchTimeout;

    private boolean isEnabled;
    private OutputDeviceListener mListener;
    private String torchType;
    private Torch mTorch;

    private TorchManager(String type, boolean withEnabled) {
        setTorchType(type);
        isEnabled = withEnabled;
        torchTimer = null;
        torchTimeout = -1;
    }

    /**
     * Stops the torch and drops it, so the next turnOn builds a new instance of the current type;
     * a running timer ends with it, so the next on-period gets a timer of its own.
     */
    private void turnOff() {
        if (mTorch != null) {
            mTorch.start(false);
            mTorch = null;
        }
        if (torchTimer != null) {
            torchTimer.cancel();
            torchTimer = null;
        }
    }

    /**
     * An existing torch is reused, so a changed torch type takes effect only after turnOff has
     * dropped it.
     */
    private void turnOn(Context context) {
        if (mTorch == null) {
            if (torchType.equals("14")) {
                mTorch = new Screenlight(context);
            } else if (torchType.equals("11")) {
                if (flashType.equals("12")) {
                    mTorch = new Flashlight1(context);
                } else if (flashType.equals("13")) {
                    mTorch = new Flashlight2(context);
                }
            }
            if (mListener != null) {
                mTorch.setListener(mListener);
            }
        }
        mTorch.setEnabled(isEnabled);
        mTorch.start(true);

        // At most one timer runs per on-period; turning on again while one runs does not restart
        // it.
        if (torchTimer == null && torchTimeout > 0) {
            torchTimer = new CountTimer("10", torchTimeout, this);
            torchTimer.start();
        }
    }

    public boolean getStatus() {
        // Reports off when no torch exists.
        return mTorch != null && mTorch.getStatus();
    }

    public String getTorchType() {
        return torchType;
    }

    @Override
    public void onCountEnd(String timerType) {
        if (timerType.equals("10")) {
            // getInstance returns this same instance and ignores its arguments here, so this
            // switches off this manager's torch.
            getInstance("11", true).turnOff();
            torchTimer = null;
        }
    }

    /**
     * Ignored when no torch exists, so the flag from construction still applies to the next
     * turnOn.
     */
    public void setEnabled(boolean enabled) {
        if (mTorch != null) {
            isEnabled = enabled;
            mTorch.setEnabled(isEnabled);
        }
    }

    /**
     * Stored so that torches created later also receive the listener.
     */
    public void setListener(OutputDeviceListener listener) {
        mListener = listener;
        if (mTorch != null) {
            mTorch.setListener(listener);
        }
    }

    public void setTimeout(int timeout) {
        torchTimeout = timeout;
    }

    public void setTorchType(String type) {
        torchType = type;
    }

    /**
     * Turns on when there is no torch or the torch reports off, and turns off only when it reports
     * on.
     */
    public void toggle(Context context) {
        if (mTorch == null) {
            turnOn(context);
        } else if (mTorch.getStatus()) {
            turnOff();
        } else {
            turnOn(context);
        }
    }

    /**
     * The arguments take effect only on the first call; later calls return the existing instance
     * unchanged, so the type must be changed through setTorchType.
     */
    public static TorchManager getInstance(String type, boolean withEnabled) {
        if (mInstance == null) {
            mInstance = new TorchManager(type, withEnabled);
        }
        return mInstance;
    }
}
