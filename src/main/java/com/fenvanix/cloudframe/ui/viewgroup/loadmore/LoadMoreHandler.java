package com.fenvanix.cloudframe.ui.viewgroup.loadmore;

public interface LoadMoreHandler {
}
