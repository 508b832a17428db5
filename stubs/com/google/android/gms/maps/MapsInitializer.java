// Stand-in for Google Maps' MapsInitializer: there is no renderer to set up.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {
    public static void initialize(Context context) {
    }
}
