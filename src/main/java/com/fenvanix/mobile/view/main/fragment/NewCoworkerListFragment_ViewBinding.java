/*
 * Populates NewCoworkerListFragment's view fields from its inflated root and later releases them.
 * The constructor resolves each id under source and assigns the typed view to the field of the
 * same name, such as qunliao, guanzhu or sousuo_hint. unbind is single-use: it forgets the
 * fragment first, then nulls each field so the views can be freed.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.weight.SideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * Binds nine views of NewCoworkerListFragment, including the custom ClearEditText, SideBar and
 * ZentaRioTitleBar widgets.
 */
public class NewCoworkerListFragment_ViewBinding implements Unbinder {
  private NewCoworkerListFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the field if the id is missing or the view
   * has a different class. The layout must therefore define every id used here, with matching
   * types.
   */
  public NewCoworkerListFragment_ViewBinding(NewCoworkerListFragment target, View source) {
    this.target = target;

    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.new_filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.qunliao = Utils.findRequiredViewAsType(source, R.id.cower_qunliao, "field 'qunliao'", RelativeLayout.class);
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.cower_guanzhutongshi, "field 'guanzhu'", RelativeLayout.class);
    target.expandablelist = Utils.findRequiredViewAsType(source, R.id.newcoworexpandablelist, "field 'expandablelist'", ExpandableListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.cower_sidrbar, "field 'sideBar'", SideBar.class);
    target.sousuo_hint = Utils.findRequiredViewAsType(source, R.id.sousuo_hint, "field 'sousuo_hint'", TextView.class);
    target.sousuo_bg = Utils.findRequiredViewAsType(source, R.id.sousuo_bg, "field 'sousuo_bg'", RelativeLayout.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    NewCoworkerListFragment target = this.target;
    // Because target is cleared just below, calling unbind a second time always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there needs a matching line
    // here.
    target.mClearEditText = null;
    target.qunliao = null;
    target.guanzhu = null;
    target.expandablelist = null;
    target.sideBar = null;
    target.sousuo_hint = null;
    target.sousuo_bg = null;
    target.message_num_tz = null;
    target.headerbar = null;
  }
}
