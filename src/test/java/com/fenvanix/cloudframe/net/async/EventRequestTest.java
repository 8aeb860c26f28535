package com.fenvanix.cloudframe.net.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvanix.cloudframe.bus.DataEvent;
import com.fenvanix.cloudframe.bus.EventEngine;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A server answer read by an EventRequest reaches the subscribers as its event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventRequestTest {

    public static class Item {
        String name;
    }

    public static class ItemEvent extends DataEvent<Item> {
    }

    private ItemEvent received;

    public void onEvent(ItemEvent event) {
        received = event;
    }

    @Test
    public void answerIsPostedToSubscribers() {
        EventEngine.register(this);
        try {
            EventRequest<Item> request = new EventRequest<Item>() {
            };
            ItemEvent event = new ItemEvent();
            request.setEvent(event);

            request.onSuccess(200, new Header[0],
                    "{\"result\":true,\"returnCode\":\"1\",\"returnInfo\":\"ok\",\"data\":{\"name\":\"A\"}}");
            assertSame(event, received);
            assertTrue(received.isOk());
            assertEquals("A", received.getData().name);

            request.onSuccess(200, new Header[0], "{\"result\":false,\"returnCode\":\"5\",\"returnInfo\":\"denied\"}");
            assertFalse(received.isOk());
            assertEquals("denied", received.getMessage());
        } finally {
            EventEngine.uregister(this);
        }
    }
}
