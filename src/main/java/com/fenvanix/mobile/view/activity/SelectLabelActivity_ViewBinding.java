/*
 * Assigns SelectLabelActivity's four view fields from the widgets under a root view, and sets them
 * back to null on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class SelectLabelActivity_ViewBinding implements Unbinder {
  private SelectLabelActivity target;

  public SelectLabelActivity_ViewBinding(SelectLabelActivity target) {
    // The decor view of the activity's window is the default root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLabelActivity_ViewBinding(SelectLabelActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'mSearch'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.labelListView = Utils.findRequiredViewAsType(source, R.id.labelListView, "field 'labelListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectLabelActivity target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.mSearch = null;
    target.imgSearch = null;
    target.labelListView = null;
  }
}
