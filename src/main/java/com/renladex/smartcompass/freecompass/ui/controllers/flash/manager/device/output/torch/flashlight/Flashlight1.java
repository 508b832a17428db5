/*
 * The first start(true) opens the default camera and keeps it open while lit. Turning off sets
 * flash mode off, stops the preview, releases the camera and clears the field, so the next start
 * reopens it. A start(true) while disabled takes the same off path. Any exception goes to onError,
 * which marks the torch off.
 */
package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.flashlight;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.Torch;

/**
 * Camera flash in torch mode through android.hardware.Camera (before API 23); the camera is held
 * while lit.
 */
@SuppressWarnings("deprecation")
public class Flashlight1 extends Torch {
    private Camera mCamera;

    public Flashlight1(Context context) {
        super(context);
    }

    @Override
    public void start(boolean on) {
        try {
            // When disabled, start(true) falls to the off branch. A held camera is released, and
            // with no camera nothing happens and no status is sent.
            if (on && mEnabled) {
                if (mCamera == null) {
                    mCamera = Camera.open();
                    // Some devices light the flash only while a preview runs.
                    mCamera.setPreviewTexture(new SurfaceTexture(0));
                }
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
                // The torch setting takes effect with the preview running; a repeat start(true) on
                // an open camera sets torch mode again.
                mCamera.startPreview();
                setStatus(true);
            } else if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
                mCamera.stopPreview();
                mCamera.release();
                // Cleared after release so a later start opens a new camera instead of using the
                // released one.
                mCamera = null;
                setStatus(false);
            }
        } catch (Exception e) {
            onError(e);
        }
    }
}
