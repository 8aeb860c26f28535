/*
 * Holds a user's bound email settings. relatedActiveMailSetting stays false until it is set.
 */
package com.fenvanix.mobile.bean;

public class BindEmailBean {
    public String name;
    public String email;
    public String emailTrackFlag;
    public String signContent;
    public boolean relatedActiveMailSetting=false;//是否关联已激活的邮箱配置
}
