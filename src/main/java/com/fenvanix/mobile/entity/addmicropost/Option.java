package com.fenvanix.mobile.entity.addmicropost;

public class Option {
    private String option;

    public void setOption(String option) {
        this.option = option;
    }
}
