/*
 * Holds an id, a name, an invitationurl and a uCkedit value, all as strings.
 */
package com.fenvanix.mobile.bean;

public class EmailYuyueAndMobanBean {
    public String id;
    public String name;
    public String invitationurl;
    public String uCkedit;
}
