// Stand-in for Google Maps' BitmapDescriptor: a marker icon (nothing is drawn here).
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
