package com.fenvanix.mobile.bean;

/**
 * The subjects a task may be given.
 */
public class ZhuTiBean {

    public static class ZhuTiItemdata {
        public String codevalue;
        public String sortorder;
    }
}
