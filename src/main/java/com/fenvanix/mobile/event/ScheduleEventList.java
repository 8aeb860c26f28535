/*
 * Declares two bus events for calendar entries: one carries a list of ScheduleEntity, the other a
 * single entry.
 */
package com.fenvanix.mobile.event;

import com.fenvanix.cloudframe.bus.DataEvent;
import com.fenvanix.mobile.entity.schedule.ScheduleEntity;

import java.util.List;

/**
 * calendar
 */

public class ScheduleEventList {

    public static class ScheduleListEvent extends DataEvent<List<ScheduleEntity>> {
    }

    public static class ScheduleInfoEvent extends DataEvent<ScheduleEntity> {
    }
}
