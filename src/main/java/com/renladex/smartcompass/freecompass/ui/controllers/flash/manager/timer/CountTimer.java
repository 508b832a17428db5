package com.renladex.smartcompass.freecompass.ui.controllers.flash.manager.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot timer: start() tells the listener onCountEnd(type) after the timeout, in seconds, on
 * the main thread, unless cancel() comes first.
 */
public class CountTimer {
    private final String mType;
    private final int mTimeout;
    private final CountTimerListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mEnd = new Runnable() {
        @Override
        public void run() {
            mListener.onCountEnd(mType);
        }
    };

    public CountTimer(String type, int timeout, CountTimerListener listener) {
        mType = type;
        mTimeout = timeout;
        mListener = listener;
    }

    public void start() {
        mHandler.postDelayed(mEnd, mTimeout * 1000L);
    }

    public void cancel() {
        mHandler.removeCallbacks(mEnd);
    }
}
