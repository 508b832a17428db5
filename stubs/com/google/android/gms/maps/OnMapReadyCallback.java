// Stand-in for Google Maps' OnMapReadyCallback: receives the MapView's GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
