package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output;

/**
 * Told when an output device turns on or off, or fails.
 */
public interface OutputDeviceListener {
    void onStatusChanged(boolean on);

    void onError(String error);
}
