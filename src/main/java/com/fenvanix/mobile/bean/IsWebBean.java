package com.fenvanix.mobile.bean;

/**
 * Answer of checkIsApp for tasks and events: whether they are created in the app's own form.
 */
public class IsWebBean {
    public Datasa data;

    public static class Datasa {
        public boolean istask;
    }
}
