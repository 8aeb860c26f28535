package com.fenvanix.cloudframe.model;

import java.io.Serializable;

/**
 * The logged-in user as the login services return it (userInfo) and as UserManager stores it.
 */
public class UserModel implements Serializable {

    public String userId;
    public String userName;
    public String loginName;
    public String email;
    public String phone;
    public String mobilePhone;
    public String orgId;
    public String orgName;
    public String roleName;
    public String profileId;
    public String profileName;
    public String department;
    public String lang;
    public String timeZone;
    public String countryCode;
    public String version;
    public String userLicenceType;
    public String appMainPage;
    public String showColleague;
    public String isBindMobile;
    public String isdisablum;
    public boolean isUsingGotpFlag;
    public boolean isBoundMfa;
    public boolean passwordExpire;
}
