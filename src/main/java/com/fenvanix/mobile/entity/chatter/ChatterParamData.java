package com.fenvanix.mobile.entity.chatter;

public class ChatterParamData {
    private String userId;
    private String feedSort;
    private int limit;
    private String feedId;
    private String recordId;
    private String queryType;
    private String offtime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFeedSort(String feedSort) {
        this.feedSort = feedSort;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setOfftime(String offtime) {
        this.offtime = offtime;
    }
}
