/*
 * Kinds of change that DataHelper posts, wrapped in MessageEvent, on the default EventBus.
 */
package com.renladex.smartcompass.freecompass.data.eventbus;

public enum Event {
    EVENT_DATA_CHANGE,
    EVENT_DELETE,
    EVENT_INSERT,
    EVENT_SETTINGS
}
