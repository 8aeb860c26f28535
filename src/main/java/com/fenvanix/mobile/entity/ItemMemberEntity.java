package com.fenvanix.mobile.entity;

import java.util.List;

public class ItemMemberEntity {
    public List<ItemMemberEntity.UserList> userList;

    public static class UserList {
        public String name;
        public boolean ischeck;
        public String id;
    }
}
