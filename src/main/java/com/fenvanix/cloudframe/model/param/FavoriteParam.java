package com.fenvanix.cloudframe.model.param;

/**
 * Request values sent as JSON.
 */
public class FavoriteParam {

    public String feedId;
    public String favoriteOrUnfavorite;
}
