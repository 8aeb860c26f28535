package com.fenvanix.cloudframe.model.param;

/**
 * Request values sent as JSON.
 */
public class RemoveDynamicParam {

    public String feedId;
}
