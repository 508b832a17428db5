/*
 * Holds one EventSettings value, set by the constructor, in a private field.
 */
package com.renladex.smartcompass.freecompass.data.eventbus;

public class MessageEventSettings {
    private EventSettings eventSettings;

    public MessageEventSettings(EventSettings eventSettings) {
        this.eventSettings = eventSettings;
    }
}
