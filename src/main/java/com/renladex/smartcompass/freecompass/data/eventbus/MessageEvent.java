/*
 * Wraps one Event kind so DataHelper can post it on EventBus.
 */
package com.renladex.smartcompass.freecompass.data.eventbus;

public class MessageEvent {
    public Event event;

    public MessageEvent(Event event) {
        this.event = event;
    }
}
