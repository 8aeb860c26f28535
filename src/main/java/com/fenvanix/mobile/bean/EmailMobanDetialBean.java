/*
 * Holds an email template's subject and content strings.
 */
package com.fenvanix.mobile.bean;

public class EmailMobanDetialBean {
    public String subject;
    public String content;
}
