package com.fenvanix.mobile.bean;

import java.io.Serializable;

/**
 * One sales funnel of the home page: its name and id. The list goes to HomeDialogActivity
 * through an Intent, so it is Serializable.
 */
public class HomeLoudou implements Serializable {
    public String name;
    public String id;

    public HomeLoudou(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
