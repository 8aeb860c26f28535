/*
 * Keeps a one-based page counter for paged list screens: a refresh resets it to 1, load-more
 * increments it, and both then call the subclass's requestData.
 */
package com.fenvanix.mobile.view.main.fragment;

import com.fenvanix.mobile.view.base.BaseFragment;

public abstract class BaseListFragment extends BaseFragment {
      protected int currentPage = 1;
      public void onRefreshData(){
            currentPage = 1;
            requestData();
      }
      public void onLoadMoreData(){
            currentPage ++;
            requestData();
      }

      public abstract void requestData();

      protected boolean isFromRefresh(){
            return currentPage <= 1;
      }
}
