package com.fenvanix.mobile.model;

public class AmapListBean {
    public String weidu;
    public String jingdu;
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
