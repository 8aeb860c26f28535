package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The next page of one approval group.
 */
public class moredata {
    public List<my> jsonList;
    public mypage jsonObject;
}
