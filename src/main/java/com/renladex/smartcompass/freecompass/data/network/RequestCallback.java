/*
 * Answers a VolleyRequest; the RequestApi tells which request finished.
 */
package com.renladex.smartcompass.freecompass.data.network;

public interface RequestCallback {
    void onSuccess(RequestApi requestApi, String response);

    void onFailure(RequestApi requestApi, String error);
}
