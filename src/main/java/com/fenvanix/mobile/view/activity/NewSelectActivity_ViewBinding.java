/*
 * Looks up the close button and the list view of a NewSelectActivity under a root view, stores
 * them in its fields, and sets both back to null on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class NewSelectActivity_ViewBinding implements Unbinder {
  private NewSelectActivity target;

  public NewSelectActivity_ViewBinding(NewSelectActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewSelectActivity_ViewBinding(NewSelectActivity target, View source) {
    this.target = target;

    target.guanbibtn = Utils.findRequiredViewAsType(source, R.id.new_selece_btn, "field 'guanbibtn'", Button.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.new_selece_listview, "field 'mListview'", ListView.class);
  }

  @Override
  public void unbind() {
    NewSelectActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanbibtn = null;
    target.mListview = null;
  }
}
