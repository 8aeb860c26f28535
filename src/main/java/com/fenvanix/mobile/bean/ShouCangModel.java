package com.fenvanix.mobile.bean;

import com.fenvanix.cloudframe.model.DynamicModel;

/**
 * Event asking the feed to add a post to, or take it from, the favourites.
 */
public class ShouCangModel {
    public DynamicModel model;
}
