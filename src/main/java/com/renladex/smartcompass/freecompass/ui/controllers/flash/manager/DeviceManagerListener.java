/*
 * Declares callbacks for proximity state, a key action, torch status and error text.
 */
package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager;

public interface DeviceManagerListener {

    void onProximityChanged(boolean isNear);

    void onKeyActionPerformed();

    void onTorchStatusChanged(boolean on);

    void onError(String error);
}
