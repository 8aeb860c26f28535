package com.fenvanix.cloudframe.bus;

/**
 * Opens (open) or closes the main screen's right-hand menu, the message centre. from names the page that asked.
 */
public class MenuToggleEvent {

    public boolean isToggle;
    public boolean open;
    public String from;

    public MenuToggleEvent(boolean isToggle, boolean open) {
        this.isToggle = isToggle || open; // MainUIActivity opens the menu on isToggle
        this.open = open;
    }

    public MenuToggleEvent(boolean isToggle, boolean open, String from) {
        this(isToggle, open);
        this.from = from;
    }
}
