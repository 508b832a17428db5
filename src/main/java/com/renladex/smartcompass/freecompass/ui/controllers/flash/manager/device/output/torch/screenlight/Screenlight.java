package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.screenlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.device.output.torch.Torch;

/**
 * Light from the screen: a white view over the whole activity at full window brightness. The
 * view takes no touches, so the controls under it (the flash button) still work.
 */
public class Screenlight extends Torch {
    private View mLightView;
    private float mLastBrightness;

    /** context must be the activity to light. */
    public Screenlight(Context context) {
        super(context);
    }

    @Override
    public void start(boolean on) {
        Window window = ((Activity) mContext).getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        WindowManager.LayoutParams params = window.getAttributes();
        boolean lit = on && mEnabled;
        if (lit) {
            if (mLightView == null) {
                mLightView = new View(mContext);
                mLightView.setBackgroundColor(Color.WHITE);
                decorView.addView(mLightView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mLastBrightness = params.screenBrightness;
            }
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        } else if (mLightView != null) {
            decorView.removeView(mLightView);
            mLightView = null;
            params.screenBrightness = mLastBrightness;
        }
        window.setAttributes(params);
        setStatus(lit);
    }
}
