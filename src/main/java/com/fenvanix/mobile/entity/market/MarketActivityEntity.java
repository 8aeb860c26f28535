package com.fenvanix.mobile.entity.market;

public class MarketActivityEntity {
    public String name;
    private String id;
    private String yqhyrs;
    private String yqdrs;
    private String owneridccname;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getYqhyrs() {
        return yqhyrs;
    }

    public String getYqdrs() {
        return yqdrs;
    }

    public String getOwneridccname() {
        return owneridccname;
    }
}
