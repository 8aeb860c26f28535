/*
 * Connects the title bar and both page arrows of TouChuanBaoBiaoActivity to views found under a
 * root view, and detaches them again on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class TouChuanBaoBiaoActivity_ViewBinding implements Unbinder {
  private TouChuanBaoBiaoActivity target;

  public TouChuanBaoBiaoActivity_ViewBinding(TouChuanBaoBiaoActivity target) {
    // Without an explicit root, the lookups run from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TouChuanBaoBiaoActivity_ViewBinding(TouChuanBaoBiaoActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.previous_page = Utils.findRequiredViewAsType(source, R.id.previous_page, "field 'previous_page'", ImageView.class);
    target.next_page = Utils.findRequiredViewAsType(source, R.id.next_page, "field 'next_page'", ImageView.class);
  }

  @Override
  public void unbind() {
    TouChuanBaoBiaoActivity target = this.target;
    // A second unbind throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.previous_page = null;
    target.next_page = null;
  }
}
