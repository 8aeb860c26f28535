package com.fenvanix.mobile.model;

import java.io.Serializable;

public class AmapListBean implements Serializable {
    public double weidu;
    public double jingdu;
    public String address;
    public String name;
    public String sheng;
    public String shi;
    public String qu;
    public String jiedao;
    public boolean isShowCity;
    public String city;
    public String youbian;
    public String country;
}
