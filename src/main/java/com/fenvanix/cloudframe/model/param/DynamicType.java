package com.fenvanix.cloudframe.model.param;

/**
 * One timeline tab: its page index, the tag sent to the server and the title shown.
 */
public class DynamicType {

    public int page;
    public String tag;
    public String title;

    public DynamicType(int page, String tag, String title) {
        this.page = page;
        this.tag = tag;
        this.title = title;
    }
}
