package com.fenvanix.cloudframe.bus;

/**
 * Opens, closes or toggles the left menu. from names the page that asked.
 */
public class MenuToggleEvent {

    public boolean isToggle;
    public boolean open;
    public String from;

    public MenuToggleEvent(boolean isToggle, boolean open) {
        this.isToggle = isToggle;
        this.open = open;
    }

    public MenuToggleEvent(boolean isToggle, boolean open, String from) {
        this(isToggle, open);
        this.from = from;
    }
}
