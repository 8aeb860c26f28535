package com.fenvanix.mobile.bean;

/**
 * Paging of one approval group: its total count, its page count and the page shown.
 */
public class mypage {
    public String alldata;
    public String allpage;
    public String sv_page;
}
