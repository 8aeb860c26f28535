/*
 * Binds nine views of a SearchQunceCheckActivity by resource id and nulls them again on unbind, in
 * the form ButterKnife generates. ButterKnife.bind in the activity's onCreate finds this class by
 * its name. Lookups run in field order, and the first missing or mistyped view throws, so the
 * fields after it stay unset. unbind clears the same nine fields.
 */
package com.fenvanix.mobile.im_huanxin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class SearchQunceCheckActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null state is what rejects a second unbind.
   */
  private SearchQunceCheckActivity target;

  public SearchQunceCheckActivity_ViewBinding(SearchQunceCheckActivity target) {
    // Resolves views under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchQunceCheckActivity_ViewBinding(SearchQunceCheckActivity target, View source) {
    this.target = target;

    target.qunceSearchQuery = Utils.findRequiredViewAsType(source, R.id.qunce_search_query, "field 'qunceSearchQuery'", EditText.class);
    target.qunceSearchLayout = Utils.findRequiredViewAsType(source, R.id.qunce_search_layout, "field 'qunceSearchLayout'", RelativeLayout.class);
    target.qunceSearchCancle = Utils.findRequiredViewAsType(source, R.id.qunce_search_cancle, "field 'qunceSearchCancle'", TextView.class);
    target.qunceSearchHuihua = Utils.findRequiredViewAsType(source, R.id.qunce_search_huihua, "field 'qunceSearchHuihua'", TextView.class);
    target.qunceSearchQunce = Utils.findRequiredViewAsType(source, R.id.qunce_search_qunce, "field 'qunceSearchQunce'", TextView.class);
    // The field jihuiSearchQunce takes the view with id qunce_search_jihui, so the field name and
    // the id name differ here.
    target.jihuiSearchQunce = Utils.findRequiredViewAsType(source, R.id.qunce_search_jihui, "field 'jihuiSearchQunce'", TextView.class);
    target.noSearchLayout = Utils.findRequiredViewAsType(source, R.id.no_search_layout, "field 'noSearchLayout'", LinearLayout.class);
    target.chatSearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.chat_search_recyclerview, "field 'chatSearchRecyclerview'", ListView.class);
    target.chatSearchDelete = Utils.findRequiredViewAsType(source, R.id.chat_search_delete, "field 'chatSearchDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchQunceCheckActivity target = this.target;
    // A repeated unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qunceSearchQuery = null;
    target.qunceSearchLayout = null;
    target.qunceSearchCancle = null;
    target.qunceSearchHuihua = null;
    target.qunceSearchQunce = null;
    target.jihuiSearchQunce = null;
    target.noSearchLayout = null;
    target.chatSearchRecyclerview = null;
    target.chatSearchDelete = null;
  }
}
