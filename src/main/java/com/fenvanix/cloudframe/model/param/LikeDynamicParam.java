package com.fenvanix.cloudframe.model.param;

/**
 * Request values sent as JSON.
 */
public class LikeDynamicParam {

    public String feedId;
    public String likeOrDislike;
}
