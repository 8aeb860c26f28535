/*
 * Binds SearchGroupActivity's five view fields to their layout ids, from the window's decor view
 * or from a given root view, and clears them again on unbind. Each lookup is required and checked
 * against its type, so a missing id or a wrong view type fails while binding rather than leaving a
 * field null.
 */
package com.fenvanix.mobile.view.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.R;

public class SearchGroupActivity_ViewBinding implements Unbinder {
  private SearchGroupActivity target;

  public SearchGroupActivity_ViewBinding(SearchGroupActivity target) {
    // The one-argument form searches the whole window, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchGroupActivity_ViewBinding(SearchGroupActivity target, View source) {
    this.target = target;

    target.gzlist = Utils.findRequiredViewAsType(source, R.id.gzlist, "field 'gzlist'", ListView.class);
    target.et_search_content1 = Utils.findRequiredViewAsType(source, R.id.et_search_content1, "field 'et_search_content1'", EditText.class);
    target.cancelTextView2 = Utils.findRequiredViewAsType(source, R.id.cancelTextView2, "field 'cancelTextView2'", TextView.class);
    target.zanwushujufl = Utils.findRequiredViewAsType(source, R.id.zanwushujufl, "field 'zanwushujufl'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchGroupActivity target = this.target;
    // unbind may be called only once. A second call fails because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gzlist = null;
    target.et_search_content1 = null;
    target.cancelTextView2 = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
  }
}
