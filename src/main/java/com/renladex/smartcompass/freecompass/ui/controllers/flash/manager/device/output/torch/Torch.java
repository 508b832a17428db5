/*
 * Base for light sources: subclasses do the switching in start and report through setStatus or
 * onError, which update the stored status and notify the optional listener. mEnabled is a gate
 * that subclasses check before turning on.
 */
package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch;

import android.content.Context;

import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.OutputDeviceListener;
import com.utility.DebugLog;

/**
 * A light source; start(true) lights it only while it is enabled.
 */
public abstract class Torch {
    protected Context mContext;
    protected boolean mEnabled = true;
    private boolean mStatus;
    private OutputDeviceListener mListener;

    public Torch(Context context) {
        mContext = context;
    }

    public abstract void start(boolean on);

    public boolean getStatus() {
        return mStatus;
    }

    /** Disabling a lit torch turns it off. */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        // Only disabling acts here; re-enabling leaves the light off until start(true) is called
        // again.
        if (!enabled && mStatus) start(false);
    }

    public void setListener(OutputDeviceListener listener) {
        mListener = listener;
    }

    protected void setStatus(boolean on) {
        mStatus = on;
        if (mListener != null) mListener.onStatusChanged(on);
    }

    protected void onError(Exception e) {
        DebugLog.loge(e);
        // A failure marks the torch off and passes on the message, which is "null" when the
        // exception has none.
        mStatus = false;
        if (mListener != null) mListener.onError(String.valueOf(e.getMessage()));
    }
}
