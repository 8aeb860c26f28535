package com.fenvanix.mobile.entity;

public class ItemMemberEntity {
    public String userList;

    public static class UserList {
        public String name;
        public boolean ischeck;
        public String id;
    }
}
