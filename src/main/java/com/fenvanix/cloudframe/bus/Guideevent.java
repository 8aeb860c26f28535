package com.fenvanix.cloudframe.bus;

/**
 * Asks the main screen to show the first-use guide of one page, named by whofragment.
 */
public class Guideevent {

    public boolean isShow;
    public String whofragment;

    public Guideevent(boolean isShow, String whofragment) {
        this.isShow = isShow;
        this.whofragment = whofragment;
    }
}
