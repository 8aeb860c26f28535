package com.fenvanix.cloudframe.ui.viewgroup.loadmore;

/**
 * A list that asks its LoadMoreHandler for the next page when the user reaches its end (or taps
 * its footer), and shows the state of that load.
 */
public interface LoadMoreContainer {

    /** When true the next page is asked for as soon as the end comes near. */
    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * Ends a load. emptyResult: the list has no items at all; hasMore: there are further pages.
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
