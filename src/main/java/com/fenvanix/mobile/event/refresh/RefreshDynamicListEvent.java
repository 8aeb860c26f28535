/*
 * A BaseEvent carrying four public string fields with no initial values, so any left unset reach
 * subscribers as null.
 */
package com.fenvanix.mobile.event.refresh;

import com.fenvanix.cloudframe.bus.BaseEvent;

public class RefreshDynamicListEvent extends BaseEvent {

    public String types;
    public String targitId;
    public String feedType;
    public String feedSort;
}
