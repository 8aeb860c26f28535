package com.fenvanix.cloudframe.ui.viewgroup.loadmore;

/**
 * Loads the next page when the container asks for it.
 */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
