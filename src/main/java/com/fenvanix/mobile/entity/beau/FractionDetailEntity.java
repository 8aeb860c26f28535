package com.fenvanix.mobile.entity.beau;

public class FractionDetailEntity {
    public boolean data;

    public static class FractionDetailItem {
        public String name;
    }
}
