package com.fenvanix.mobile.im_huanxin.domain;

/**
 * One chat group type of getEasemobImGroupType.
 */
public class FilterQunCeTable {
    public String id;
    public String name;
}
