/*
 * Bus event whose payload is a whole string array rather than a single string.
 */
package com.fenvanix.mobile.event.refresh;

import com.fenvanix.cloudframe.bus.DataEvent;

public class RefreshEntiityListEvent extends DataEvent<String[]> {
}
