package com.fenvanix.mobile.entity.group;

public class GetGroupInfo {
    private int limit;
    private int pageNUM;
    private String queryType;
    private int sortValue;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPageNUM(int pageNUM) {
        this.pageNUM = pageNUM;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }
}
