package com.fenvanix.mobile.model;

public class SearchEntity {
    public String id;
    public String name;
    public String regStatus;
    public String regNumber;
    public String orgNumber;
    public String creditCode;
    public String regCapital;
    public String estiblishTime;
    public String legalPersonName;
}
