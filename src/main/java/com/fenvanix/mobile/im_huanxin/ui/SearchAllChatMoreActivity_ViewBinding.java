/*
 * Fills the view fields of a SearchAllChatMoreActivity from its layout and clears them again, in
 * the form ButterKnife generates. The constructor looks up eight views by resource id and casts
 * each one to its field's type. unbind drops the target and nulls the same eight fields, so the
 * activity holds no view references afterwards.
 */
package com.fenvanix.mobile.im_huanxin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchAllChatMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SearchAllChatMoreActivity target;

  public SearchAllChatMoreActivity_ViewBinding(SearchAllChatMoreActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must be set
    // before this runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllChatMoreActivity_ViewBinding(SearchAllChatMoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.searchChatBack = Utils.findRequiredViewAsType(source, R.id.search_chat_back, "field 'searchChatBack'", ImageView.class);
    target.searchChatIcon = Utils.findRequiredViewAsType(source, R.id.search_chat_icon, "field 'searchChatIcon'", ImageView.class);
    target.chatSearchEdittext = Utils.findRequiredViewAsType(source, R.id.chat_search_edittext, "field 'chatSearchEdittext'", EditText.class);
    target.chatSearchDelete = Utils.findRequiredViewAsType(source, R.id.chat_search_delete, "field 'chatSearchDelete'", ImageView.class);
    target.chatSearchCancle = Utils.findRequiredViewAsType(source, R.id.chat_search_cancle, "field 'chatSearchCancle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.chatSearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.chat_search_recyclerview, "field 'chatSearchRecyclerview'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchAllChatMoreActivity target = this.target;
    // A second unbind fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.searchChatBack = null;
    target.searchChatIcon = null;
    target.chatSearchEdittext = null;
    target.chatSearchDelete = null;
    target.chatSearchCancle = null;
    target.refreshLayout = null;
    target.chatSearchRecyclerview = null;
  }
}
