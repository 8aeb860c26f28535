/*
 * Sets BeauFollowHistoryFragment.mListView from the ListView with id listview under a root view
 * and clears it on unbind; a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class BeauFollowHistoryFragment_ViewBinding implements Unbinder {
  private BeauFollowHistoryFragment target;

  public BeauFollowHistoryFragment_ViewBinding(BeauFollowHistoryFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    BeauFollowHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
