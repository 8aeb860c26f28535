package com.fenvanix.mobile.model;

import java.util.List;

public class NewcontactLixnxi {
    public List<NewcontactLixnxi.Custom> data;

    public static class Custom {
        public String id;
        public String name;
    }
}
