package com.fenvanix.mobile.bean;

/**
 * Approval counters and settings: how many approvals are pending and whether a comment is
 * required.
 */
public class daiShenPin {
    public String aprvpendingsize;
    /**
     * "true" when approving or rejecting needs a comment.
     */
    public String isRequired;
}
