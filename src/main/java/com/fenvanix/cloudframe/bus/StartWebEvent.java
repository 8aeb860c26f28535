package com.fenvanix.cloudframe.bus;

/**
 * Tells the web pages whether the login they wait for succeeded.
 */
public class StartWebEvent extends BaseEvent {
}
