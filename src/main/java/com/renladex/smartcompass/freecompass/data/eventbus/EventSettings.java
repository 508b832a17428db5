/*
 * Two settings-related event kinds, carried inside MessageEventSettings.
 */
package com.renladex.smartcompass.freecompass.data.eventbus;

public enum EventSettings {
    EVENT_VIBRATE,
    EVENT_BEEP
}
