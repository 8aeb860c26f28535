/*
 * Declares bus events for one feature. Four are DataEvent subclasses that carry payloads. The
 * other three are BaseEvent subclasses with no fields, and they act as bare signals identified
 * only by class.
 */
package com.fenvanix.mobile.event;

import com.fenvanix.cloudframe.bus.BaseEvent;
import com.fenvanix.cloudframe.bus.DataEvent;
import com.fenvanix.mobile.entity.market.MarketActivityEntity;
import com.fenvanix.mobile.entity.market.MarketPhoneCheckEntity;
import com.fenvanix.mobile.entity.market.MarketPhoneNumberCheckResult;

import java.util.List;

/**
 * marketEvent
 */

public class MarketActivityEventList {

    public static class MarketEventListEvent extends DataEvent<List<MarketActivityEntity>> {
    }

    /**
     * Shares its payload type with MarketEventListEvent, so only the event class distinguishes a
     * list result from an info result.
     */
    public static class MarketEventInfoEvent extends DataEvent<List<MarketActivityEntity>> {
    }

    public static class MarketCheckPhoneEvent extends DataEvent<MarketPhoneCheckEntity> {

    }

    public static class MarketCheckPhoneNumberEvent extends DataEvent<MarketPhoneNumberCheckResult> {

    }

    /**
     * Has no fields, so posting it conveys nothing beyond its type.
     */
    public static class MarketRefreshInfo extends BaseEvent {

    }

    public static class MarketCheckResultEvent extends BaseEvent {

    }

    public static class MarketCheckByPhoneEvent extends BaseEvent {

    }
}
