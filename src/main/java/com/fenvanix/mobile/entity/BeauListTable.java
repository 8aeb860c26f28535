/*
 * Maps one cached list page to the xUtils table beaulist. It holds a lookup key in shituId, the
 * list content as one string, the page it belongs to, and an int id. Each annotated field becomes
 * a column with the given name.
 */
package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 存储美女服数据
 */

@Table(name = "beaulist")
public class BeauListTable {
    @Column(column = "shituid")
    private String shituId;//当前控件的识图id + 移动的url

    public String getShituId() {
        return shituId;
    }

    public void setShituId(String shituId) {
        this.shituId = shituId;
    }

    @Column(column = "beaulistdata")
    private String beauListData;

    /**
     * Stored as text, so ordering by this column in SQL compares strings and places 10 before 9.
     */
    @Column(column = "page")
    private String page;

    @Column(column = "id")
    private int id;


    public String getBeauListData() {
        return beauListData;
    }

    public void setBeauListData(String beauListData) {
        this.beauListData = beauListData;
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
        // Prints every column, including the whole stored list data string.
        return "BeauListTable{" +
                "shituId='" + shituId + '\'' +
                ", beauListData='" + beauListData + '\'' +
                ", page='" + page + '\'' +
                ", id=" + id +
                '}';
    }
}
