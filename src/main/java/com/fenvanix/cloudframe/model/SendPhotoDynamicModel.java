package com.fenvanix.cloudframe.model;

/**
 * Answer of an image upload: the ids of the stored images.
 */
public class SendPhotoDynamicModel {

    public String[] imgId;
}
