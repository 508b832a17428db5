/*
 * Builds URLs for the Google Maps Geocoding and Directions web services and queues each as a GET
 * VolleyRequest on the shared BaseRequestQueue singleton. The response goes to the caller's
 * RequestCallback, and the request carries a RequestApi tag for its kind. Each call first checks
 * connectivity. When offline it shows a toast and returns without queuing anything or invoking the
 * callback, so callers must not wait for a reply in that case.
 */
package com.renladex.smartcompass.freecompass.data.api;

import android.content.Context;

import com.android.volley.Request;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.data.local.model.LocationNote;
import com.renladex.smartcompass.freecompass.data.network.BaseRequestQueue;
import com.renladex.smartcompass.freecompass.data.network.RequestApi;
import com.renladex.smartcompass.freecompass.data.network.RequestCallback;
import com.renladex.smartcompass.freecompass.data.network.VolleyRequest;
import com.utility.DebugLog;
import com.utility.UtilsLib;

public class ApiHelper {
    private Context mContext;

    public ApiHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Reverse-geocodes a coordinate. For example, lat 21.0 and lng 105.8 give
     * ".../geocode/json?latlng=21.0,105.8&sensor=true".
     */
    public void getDetectAddressApiCall(double lat, double lng, RequestCallback requestCallback) {
        if (!UtilsLib.isNetworkConnect(this.mContext)) {
            UtilsLib.showToast(mContext, mContext.getString(R.string.msg_network_not_found));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("https://maps.googleapis.com/maps/api/geocode/json?");
        builder.append("latlng=");
        builder.append(lat);
        builder.append(",");
        builder.append(lng);
        builder.append("&sensor=true");
        String url = builder.toString();
        DebugLog.logd(url);
        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.GET, url, requestCallback, RequestApi.ADDRESS_REQUEST);
        BaseRequestQueue.getInstance().addToRequestQueue(volleyRequest);
    }

    /**
     * Asks for a route from myLocation to location. Both must be non-null because their latitude
     * and longitude fields are read directly.
     */
    public void getDirectionGoogleApiCall(LocationNote myLocation, LocationNote location, RequestCallback requestCallback) {
        if (!UtilsLib.isNetworkConnect(this.mContext)) {
            UtilsLib.showToast(mContext, mContext.getString(R.string.msg_network_not_found));
            return;
        }
        StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/directions/json?");
        sb.append("origin=" + myLocation.latitude + "," + myLocation.longitude);
        sb.append("&destination=" + location.latitude + "," + location.longitude);
        // The log line below cuts the URL at this "&key=" marker. If the parameter were removed,
        // indexOf would return -1 and substring would throw.
        sb.append("&key=YOUR_GOOGLE_MAPS_API_KEY");
        String url = sb.toString();
        // Log the request without the API key
        DebugLog.logd(url.substring(0, url.indexOf("&key=")));
        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.GET, url, requestCallback, RequestApi.DIRECTION_REQUEST);
        // Only the directions call clears the shared queue's cache. Address lookups leave it as
        // is.
        BaseRequestQueue.getInstance().clearCache();
        BaseRequestQueue.getInstance().addToRequestQueue(volleyRequest);
    }
}
