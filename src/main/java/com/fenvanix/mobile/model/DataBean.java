package com.fenvanix.mobile.model;

public class DataBean {
    private String schedstarttime;
    private String schedendtime;
    private String status;
    private String name;
    private String address;
    private String injeopardy;
    private String id;

    public String getSchedstarttime() {
        return schedstarttime;
    }

    public String getSchedendtime() {
        return schedendtime;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getInjeopardy() {
        return injeopardy;
    }

    public String getId() {
        return id;
    }
}
