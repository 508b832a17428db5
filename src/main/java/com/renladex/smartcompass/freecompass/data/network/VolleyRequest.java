/*
 * Volley delivers both listeners on the main thread, so callbacks may update views directly.
 */
package com.renladex.smartcompass.freecompass.data.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

/**
 * A StringRequest that reports its response or error to the callback, tagged with its RequestApi.
 */
public class VolleyRequest extends StringRequest {

    public VolleyRequest(int method, String url, final RequestCallback callback, final RequestApi requestApi) {
        super(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(requestApi, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // String.valueOf turns the error into text, so the status code is not passed on as
                // a number and a null error arrives as "null".
                callback.onFailure(requestApi, String.valueOf(error));
            }
        });
    }
}
