package com.fenvanix.cloudframe.bus;

/**
 * Carries the new count shown beside the tab with the given title.
 */
public class RefreshNumEvent {

    public String title;
    public String num;

    public RefreshNumEvent(String title, String num) {
        this.title = title;
        this.num = num;
    }
}
