package com.renladex.smartcompass.freecompass.data.local.model.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson shape of Google's geocoding reply: only the formatted addresses are read.
 */
public class ResultAddress {
    @SerializedName("results")
    public List<AddressLocation> listAddressLocation;

    public static class AddressLocation {
        @SerializedName("formatted_address")
        public String addressLocation;
    }
}
