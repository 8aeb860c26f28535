package com.fenvanix.cloudframe.model.param;

/**
 * Query of the timeline, sent as JSON.
 */
public class DynamicParam {

    public String feedId;
    public String feedSort;
    public String feedType;
    public String newFeedType;
    public String queryType;
    public String targetId;
    public String recordId;
    public String userId;
    public String offtime;
    public String lastdate;
    public int limit;
}
