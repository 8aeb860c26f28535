package com.fenvanix.mobile.bean;

/**
 * The check-in address of a record (queryDetailedAddress) and whether the user may set it.
 */
public class SigninAddressBean {
    public String detailedAddress;
    public boolean isEdit;
    public String schemeTableName;
    public String jingweidula;//纬度
    public String jingweiduco;//经度
}
