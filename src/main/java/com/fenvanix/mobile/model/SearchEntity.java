package com.fenvanix.mobile.model;

import java.io.Serializable;

public class SearchEntity implements Serializable {
    public long id;
    public String name;
    public String regStatus;
    public String regNumber;
    public String orgNumber;
    public String creditCode;
    public String regCapital;
    public String estiblishTime;
    public String legalPersonName;
}
