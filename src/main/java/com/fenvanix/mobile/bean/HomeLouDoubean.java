/*
 * Holds a list of entries, each with a url, a name and a y value kept as a string.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class HomeLouDoubean implements Serializable {

    public List<LouDou> loudou;

    public class LouDou {
        public String url;
        public String name;
        public String y;

    }
}
