package com.fenvanix.cloudframe.bus;

/**
 * Opens, closes or toggles the right menu.
 */
public class MenuToggleEventR {

    public boolean isToggle;
    public boolean open;

    public MenuToggleEventR(boolean isToggle, boolean open) {
        this.isToggle = isToggle;
        this.open = open;
    }
}
