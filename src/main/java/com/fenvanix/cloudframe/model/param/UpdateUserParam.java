package com.fenvanix.cloudframe.model.param;

/**
 * Request values sent as JSON.
 */
public class UpdateUserParam {

    public String email;
    public String phone;
    public String mobile;
    public String aboutme;
    public String address;
    public String title;
    public String imgStr;
}
