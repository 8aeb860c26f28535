package com.fenvanix.mobile.bean;

/**
 * Event asking the feed to delete a post: the post, its author and its place in the list.
 */
public class SendDelete {
    public String deleteId;
    public String authorid;
    public int deleteIndex;
}
