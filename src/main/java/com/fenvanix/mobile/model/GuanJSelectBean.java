package com.fenvanix.mobile.model;

import java.io.Serializable;

public class GuanJSelectBean {

    public static class GuanJianItem implements Serializable {
        public String id;
        public String name;
    }
}
