package com.fenvanix.mobile.db;

public class CCChatDB {
}
