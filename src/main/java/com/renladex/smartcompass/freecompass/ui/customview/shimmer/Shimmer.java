/*
 * Drives a ShimmerTextView's progress from 0 to 1 over 1.5 seconds, repeating forever, by passing
 * each animated value to setProgress. An attach-state listener cancels the animator when the view
 * is detached, so the animation does not keep redrawing a view that has left its window.
 */
package com.renladex.smartcompass.freecompass.ui.customview.shimmer;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Sweeps the light band across a ShimmerTextView again and again until the view is detached.
 */
public class Shimmer {
    private static final long DURATION = 1500;

    public void start(final ShimmerTextView view) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setProgress((float) animation.getAnimatedValue());
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Nothing restarts the animator on reattach, so start must be called again once
                // the view is back in a window.
                animator.cancel();
            }
        });
        animator.start();
    }
}
