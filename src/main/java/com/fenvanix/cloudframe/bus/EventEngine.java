package com.fenvanix.cloudframe.bus;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * The app's event bus. Subscribers receive posted events in their public onEvent(X) (posting
 * thread) and onEventMainThread(X) (main thread) methods; the default EventBus does the delivery.
 */
public class EventEngine {

    private EventEngine() {
    }

    /**
     * Subscribes the object; a second call for an object already subscribed does nothing, and an
     * object without onEvent methods is left unsubscribed.
     */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (EventBusException e) {
                // EventBus refuses a subscriber with no onEvent method; there is nothing to deliver.
            }
        }
    }

    public static void uregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
