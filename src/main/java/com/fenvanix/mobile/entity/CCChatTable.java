/*
 * Maps one cached chat page to the xUtils table ccchattable. It is keyed by shituId and holds the
 * chat content as one string, its page and an int id, with plain accessors.
 */
package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ccchattable")
public class CCChatTable {
    /**
     * The column is named shituids, with a trailing s, so selector conditions written by column
     * name must use that spelling.
     */
    @Column(column = "shituids")
    private String shituId;

    public String getShituId() {
        return shituId;
    }

    public void setShituId(String shituId) {
        this.shituId = shituId;
    }

    @Column(column = "ccchatdata")
    private String ccchatData;

    /**
     * Text column, so SQL ordering on it is by string, not by number.
     */
    @Column(column = "page")
    private String page;

    @Column(column = "id")
    private int id;

    public String getCcchatData() {
        return ccchatData;
    }

    public void setCcchatData(String ccchatData) {
        this.ccchatData = ccchatData;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CCChatTable{" +
                "shituId='" + shituId + '\'' +
                ", ccchatData='" + ccchatData + '\'' +
                ", page='" + page + '\'' +
                ", id=" + id +
                '}';
    }
}
