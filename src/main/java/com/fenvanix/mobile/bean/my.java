package com.fenvanix.mobile.bean;

import java.io.Serializable;

/**
 * One approval work item: the record it is about, who submitted it, who acts on it and when.
 * It is handed to ApprovalPendingActivity as the Serializable "extra".
 */
public class my implements Serializable {
    public String workItemid;
    public String objid;
    public String objname;
    public String objtype;
    public String prefix;
    public String actorid;
    public String actor;
    public String currentactor;
    public String actname;
    public String actdate;
    public String ownerid;
    public String ownername;
    public String wpr;//委派人
    public String isdl;
    public String statusKey;
    /**
     * Filled on the phone with the summary fetched for the record.
     */
    public String zhaiyao;
}
