package com.fenvanix.cloudframe.bus;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus. Subscribers receive posted events in their public onEvent(X) (posting
 * thread) and onEventMainThread(X) (main thread) methods; the default EventBus does the delivery.
 */
public class EventEngine {

    private EventEngine() {
    }

    /**
     * Subscribes the object; a second call for an object already subscribed does nothing.
     */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void uregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
