package com.fenvanix.mobile.entity.beau;

public class FilterCountEntity {
    private String havecheck;
    private String name;

    public String getHavecheck() {
        return havecheck;
    }

    public String getName() {
        return name;
    }
}
