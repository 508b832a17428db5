package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot timer: start() tells the listener onCountEnd(type) after the timeout, in seconds, on
 * the main thread.
 */
public class CountTimer {
    private final String mType;
    private final int mTimeout;
    private final CountTimerListener mListener;

    public CountTimer(String type, int timeout, CountTimerListener listener) {
        mType = type;
        mTimeout = timeout;
        mListener = listener;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onCountEnd(mType);
            }
        }, mTimeout * 1000L);
    }
}
