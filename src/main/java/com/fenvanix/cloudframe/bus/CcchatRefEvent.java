package com.fenvanix.cloudframe.bus;

/**
 * Asks the timeline to load its data again.
 */
public class CcchatRefEvent extends BaseEvent {
}
