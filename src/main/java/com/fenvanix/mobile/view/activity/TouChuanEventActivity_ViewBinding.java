package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class TouChuanEventActivity_ViewBinding implements Unbinder {
  private TouChuanEventActivity target;

  public TouChuanEventActivity_ViewBinding(TouChuanEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TouChuanEventActivity_ViewBinding(TouChuanEventActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.touchuan_recycle = Utils.findRequiredViewAsType(source, R.id.touchuan_recycle, "field 'touchuan_recycle'", ListView.class);
    target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'", LoadMoreListViewContainer.class);
    target.touchuan_check_layout = Utils.findRequiredViewAsType(source, R.id.touchuan_check_layout, "field 'touchuan_check_layout'", LinearLayout.class);
    target.touchuan_check = Utils.findRequiredViewAsType(source, R.id.touchuan_check, "field 'touchuan_check'", TextView.class);
    target.touchuan_check_benzhou = Utils.findRequiredViewAsType(source, R.id.touchuan_check_benzhou, "field 'touchuan_check_benzhou'", TextView.class);
    target.touchuan_check_benzhou_iv = Utils.findRequiredViewAsType(source, R.id.touchuan_check_benzhou_iv, "field 'touchuan_check_benzhou_iv'", ImageView.class);
    target.touchuan_check_shangzhou = Utils.findRequiredViewAsType(source, R.id.touchuan_check_shangzhou, "field 'touchuan_check_shangzhou'", TextView.class);
    target.touchuan_check_shangzhou_iv = Utils.findRequiredViewAsType(source, R.id.touchuan_check_shangzhou_iv, "field 'touchuan_check_shangzhou_iv'", ImageView.class);
    target.touchuan_check_benyue = Utils.findRequiredViewAsType(source, R.id.touchuan_check_benyue, "field 'touchuan_check_benyue'", TextView.class);
    target.touchuan_check_benyue_iv = Utils.findRequiredViewAsType(source, R.id.touchuan_check_benyue_iv, "field 'touchuan_check_benyue_iv'", ImageView.class);
    target.touchuan_check_shangyue = Utils.findRequiredViewAsType(source, R.id.touchuan_check_shangyue, "field 'touchuan_check_shangyue'", TextView.class);
    target.touchuan_check_shangyue_iv = Utils.findRequiredViewAsType(source, R.id.touchuan_check_shangyue_iv, "field 'touchuan_check_shangyue_iv'", ImageView.class);
    target.touchuan_tanchuang = Utils.findRequiredViewAsType(source, R.id.touchuan_tanchuang, "field 'touchuan_tanchuang'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TouChuanEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.touchuan_recycle = null;
    target.mLoadMoreLayout = null;
    target.touchuan_check_layout = null;
    target.touchuan_check = null;
    target.touchuan_check_benzhou = null;
    target.touchuan_check_benzhou_iv = null;
    target.touchuan_check_shangzhou = null;
    target.touchuan_check_shangzhou_iv = null;
    target.touchuan_check_benyue = null;
    target.touchuan_check_benyue_iv = null;
    target.touchuan_check_shangyue = null;
    target.touchuan_check_shangyue_iv = null;
    target.touchuan_tanchuang = null;
  }
}
