package com.renladex.smartcompass.freecompass.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SettingsUtils {

    // TorchManager's types: "11" the camera flash, "14" the screen light.
    public static String getTorchSource(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ? "11" : "14";
    }
}
