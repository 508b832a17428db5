// Stand-in for the maker's com.utility helper library: debug log lines to android.util.Log.
package com.utility;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void logd(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void loge(Object msg) {
        if (msg instanceof Throwable) Log.e(TAG, String.valueOf(msg), (Throwable) msg);
        else Log.e(TAG, String.valueOf(msg));
    }
}
