package com.renladex.smartcompass.freecompass.ui.controllers;

import android.content.Context;

import com.renladex.smartcompass.freecompass.BaseApplication;
import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.TorchManager;
import com.renladex.smartcompass.freecompass.utils.SettingsUtils;

/**
 * Lets a screen switch off the shared torch when it goes away.
 */
public class FlashController {

    /** Turns the torch off when it is on. */
    public void close() {
        Context context = BaseApplication.getAppContext();
        TorchManager torchManager = TorchManager.getInstance(SettingsUtils.getTorchSource(context), true);
        if (torchManager.getStatus()) {
            torchManager.toggle(context);
        }
    }
}
