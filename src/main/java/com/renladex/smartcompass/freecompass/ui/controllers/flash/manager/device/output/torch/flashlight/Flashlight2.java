/*
 * Switches the camera flash's torch mode through CameraManager and reports the result through the
 * inherited status and error hooks. The light comes on only when both the request and the
 * inherited enabled flag are true. Any exception from the camera lookup or from setTorchMode goes
 * to onError instead of setStatus.
 */
package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.flashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.Torch;

/**
 * Torch mode of the first camera with a flash, through CameraManager (API 23+).
 */
@TargetApi(Build.VERSION_CODES.M)
public class Flashlight2 extends Torch {
    private final CameraManager mCameraManager;
    private String mCameraId;

    public Flashlight2(Context context) {
        super(context);
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public void start(boolean on) {
        try {
            // The search runs only while no id is cached, so after a flash camera is found, later
            // calls go straight to setTorchMode.
            if (mCameraId == null) {
                for (String id : mCameraManager.getCameraIdList()) {
                    if (Boolean.TRUE.equals(mCameraManager.getCameraCharacteristics(id)
                            .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                        mCameraId = id;
                        break;
                    }
                }
            }
            // Turning off ignores mEnabled: a false value for either one writes false.
            boolean lit = on && mEnabled;
            mCameraManager.setTorchMode(mCameraId, lit);
            setStatus(lit);
        } catch (Exception e) {
            onError(e);
        }
    }
}
