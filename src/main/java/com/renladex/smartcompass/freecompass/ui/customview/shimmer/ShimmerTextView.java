/*
 * Draws the text with a horizontal gradient set on its paint. The gradient is rebuilt at each size
 * change and moved at draw time by a local matrix according to the progress that setProgress
 * stores.
 */
package com.renladex.smartcompass.freecompass.ui.customview.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.renladex.smartcompass.freecompass.ui.customview.TextViewLight;

/**
 * Text drawn through a gradient whose white band sits at the shimmer progress: 0 puts the band
 * just left of the text, 1 just right of it.
 */
public class ShimmerTextView extends TextViewLight {
    private final Matrix mMatrix = new Matrix();
    private LinearGradient mGradient;
    private float mBandWidth;
    private float mProgress;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is a third of the width and runs from -bandWidth to 0, text colour at both
        // edges and white in the middle; CLAMP keeps the text colour beyond it. The colour is read
        // only here, so a later text colour change reaches the gradient only at the next size
        // change.
        mBandWidth = w / 3f;
        int base = getCurrentTextColor();
        mGradient = new LinearGradient(-mBandWidth, 0, 0, 0, new int[]{base, Color.WHITE, base},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        getPaint().setShader(mGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change there is no gradient, and the text draws without the band.
        if (mGradient != null) {
            // Shifts the band by progress times (width + band), e.g. width 300 gives band 100, and
            // progress 0.5 moves the band from -100..0 to 100..200.
            mMatrix.setTranslate(mProgress * (getWidth() + mBandWidth), 0);
            mGradient.setLocalMatrix(mMatrix);
        }
        super.onDraw(canvas);
    }
}
