package com.fenvanix.mobile.model;

public class ContactData {
    public String juese;
    public String dianhua;
    public String name;
    public String id;
    public String zhuwu;
    public String kehu_name;
    public String kehu_id;
    public String creatName;
    public String creatId;
    public String creatTime;
    public String isdefault;
    public String lianxiId;
    public String jueseId;
    public String accountpermiss;
}
