// Stand-in for Google Maps' BitmapDescriptorFactory: marker icons from drawables.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
