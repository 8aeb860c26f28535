package com.fenvanix.mobile.model;

public class RecordForGroupEaseModel {
    public String existStrategyGroup;
    public String joinStrategyGroup;
    public String strategyGroupId;
}
