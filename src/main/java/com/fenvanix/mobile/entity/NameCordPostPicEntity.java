package com.fenvanix.mobile.entity;

public class NameCordPostPicEntity {
    public String zentario_scan_account;
    public String zentario_scan_contact;
    public String zentario_scan_lead;
}
