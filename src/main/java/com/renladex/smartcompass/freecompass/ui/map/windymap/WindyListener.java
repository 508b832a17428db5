/*
 * Callback through which the overlay picker reports the user's chosen Windy entry.
 */
package com.renladex.smartcompass.freecompass.ui.map.windymap;

import com.renladex.smartcompass.freecompass.data.local.model.Windy;

public interface WindyListener {
    void onOverlayMap(Windy windy);
}
