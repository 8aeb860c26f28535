package com.fenvanix.mobile.entity;

public class LabelItem {
    public String name;
    public String color;
}
