/*
 * Wires MarketActivityListFragment's annotated fields to views looked up by id in the inflated
 * layout. It also routes clicks on the search view to clickSearch. unbind reverses both steps.
 * Each required lookup fails at bind time if the layout lacks that id or holds a view of the wrong
 * type.
 */
package com.fenvanix.mobile.view.market;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MarketActivityListFragment_ViewBinding implements Unbinder {
  private MarketActivityListFragment target;

  /**
   * Kept only so that unbind can detach the search click listener.
   */
  private View view7f080076;

  public MarketActivityListFragment_ViewBinding(final MarketActivityListFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'mListView'", ListView.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mSearchContent'", EditText.class);
    target.ll_searchparent = Utils.findRequiredViewAsType(source, R.id.ll_searchparent, "field 'll_searchparent'", LinearLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'clickSearch'");
    view7f080076 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    MarketActivityListFragment target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mListView = null;
    target.mSearchContent = null;
    target.ll_searchparent = null;
    target.headerbar = null;

    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}
