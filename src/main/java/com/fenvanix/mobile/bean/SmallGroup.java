package com.fenvanix.mobile.bean;

public class SmallGroup {
    public static class GroupData {
        public static class Sgroup {
        }
    }
}
