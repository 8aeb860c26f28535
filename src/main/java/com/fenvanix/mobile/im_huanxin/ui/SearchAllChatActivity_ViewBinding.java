/*
 * Binds and clears the six views of SearchAllChatActivity for ButterKnife. The constructor looks
 * each view up by id under the source view and assigns it to the activity's package-private field.
 * findRequiredViewAsType throws if a view is missing or of another type. unbind nulls every field
 * and the target.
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

/**全部搜索
 */

public class SearchAllChatActivity_ViewBinding implements Unbinder {
  private SearchAllChatActivity target;


  public SearchAllChatActivity_ViewBinding(SearchAllChatActivity target) {
    // With no source given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllChatActivity_ViewBinding(SearchAllChatActivity target, View source) {
    this.target = target;

    target.searchChatBack = Utils.findRequiredViewAsType(source, R.id.search_chat_back, "field 'searchChatBack'", ImageView.class);
    target.searchChatIcon = Utils.findRequiredViewAsType(source, R.id.search_chat_icon, "field 'searchChatIcon'", ImageView.class);
    target.chatSearchEdittext = Utils.findRequiredViewAsType(source, R.id.chat_search_edittext, "field 'chatSearchEdittext'", EditText.class);
    target.chatSearchDelete = Utils.findRequiredViewAsType(source, R.id.chat_search_delete, "field 'chatSearchDelete'", ImageView.class);
    target.chatSearchCancle = Utils.findRequiredViewAsType(source, R.id.chat_search_cancle, "field 'chatSearchCancle'", TextView.class);
    target.chatSearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.chat_search_recyclerview, "field 'chatSearchRecyclerview'", ListView.class);
  }

  @Override public void unbind() {
    SearchAllChatActivity target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchChatBack = null;
    target.searchChatIcon = null;
    target.chatSearchEdittext = null;
    target.chatSearchDelete = null;
    target.chatSearchCancle = null;
    target.chatSearchRecyclerview = null;
  }
}
