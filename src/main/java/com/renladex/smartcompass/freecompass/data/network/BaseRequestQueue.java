/*
 * Lazily creates one Volley RequestQueue on the application context and passes requests to it;
 * clearCache empties its response cache. The first getInstance call must come after
 * BaseApplication.onCreate, because the queue is built from getAppContext.
 */
package com.renladex.smartcompass.freecompass.data.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renladex.smartcompass.freecompass.BaseApplication;

/**
 * The app's single Volley queue, built on the application context.
 */
public class BaseRequestQueue {
    private static BaseRequestQueue mInstance;
    private RequestQueue mRequestQueue;

    private BaseRequestQueue() {
        // Uses the application context rather than an activity, so the queue outlives every
        // screen.
        mRequestQueue = Volley.newRequestQueue(BaseApplication.getAppContext());
    }

    public static synchronized BaseRequestQueue getInstance() {
        if (mInstance == null) mInstance = new BaseRequestQueue();
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }

    public void clearCache() {
        mRequestQueue.getCache().clear();
    }
}
