package com.fenvanix.cloudframe.bus;

/**
 * Posted when the server answers that the login is no longer valid.
 */
public class AgainLoginEvent extends BaseEvent {
}
