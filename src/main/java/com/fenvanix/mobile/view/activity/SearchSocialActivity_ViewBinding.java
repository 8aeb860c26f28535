/*
 * Fills the four view fields of SearchSocialActivity by id from a source view, failing if any view
 * is absent, and clears them again in unbind. No click listeners are wired here.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class SearchSocialActivity_ViewBinding implements Unbinder {
  private SearchSocialActivity target;

  /**
   * Searches the activity's decor view, so all four ids must exist in the content the activity has
   * set.
   */
  public SearchSocialActivity_ViewBinding(SearchSocialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchSocialActivity_ViewBinding(SearchSocialActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.sociallist, "field 'listView'", ListView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.clearedittext = Utils.findRequiredViewAsType(source, R.id.new_filter_edit, "field 'clearedittext'", ClearEditText.class);
    target.sousuo_hint = Utils.findRequiredViewAsType(source, R.id.sousuo_hint, "field 'sousuo_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSocialActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.headerbar = null;
    target.clearedittext = null;
    target.sousuo_hint = null;
  }
}
