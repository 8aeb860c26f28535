package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The roles and access levels a group member may get.
 */
public class RoleAuthority {
    public RoleData data;

    public static class RoleData {
        public List<Levels> levels;
        public List<Roles> roles;
    }

    public static class Levels {
        public String value;
        public String codetext;
    }

    public static class Roles {
        public String value;
        public String codetext;
    }
}
