package com.renladex.smartcompass.freecompass.data.network;

/**
 * Tags a request so a shared RequestCallback can tell the responses apart.
 */
public enum RequestApi {
    ADDRESS_REQUEST, DIRECTION_REQUEST
}
