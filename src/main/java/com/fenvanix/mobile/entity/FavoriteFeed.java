package com.fenvanix.mobile.entity;

public class FavoriteFeed {
    private String feedId;
    private String favoriteOrUnfavorite;

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setFavoriteOrUnfavorite(String favoriteOrUnfavorite) {
        this.favoriteOrUnfavorite = favoriteOrUnfavorite;
    }
}
