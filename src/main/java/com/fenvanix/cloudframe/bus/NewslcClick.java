package com.fenvanix.cloudframe.bus;

/**
 * Names the main-screen entry ("search", "home", ...) to open as if it was clicked.
 */
public class NewslcClick {

    public String isClick;

    public NewslcClick(String isClick) {
        this.isClick = isClick;
    }
}
