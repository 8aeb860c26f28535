package com.fenvanix.cloudframe.bus;

/**
 * Asks the listening pages to refresh; from names the part that changed.
 */
public class RefreshEvent {

    public String from;

    public RefreshEvent(String from) {
        this.from = from;
    }
}
