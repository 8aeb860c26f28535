package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewOptionsActivity_ViewBinding implements Unbinder {
  private NewOptionsActivity target;

  public NewOptionsActivity_ViewBinding(NewOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewOptionsActivity_ViewBinding(NewOptionsActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", Button.class);
    target.chatmesMenubtn = Utils.findRequiredViewAsType(source, R.id.chatmes_menubtn, "field 'chatmesMenubtn'", ImageView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'typeIcon'", ImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.newXj = Utils.findRequiredViewAsType(source, R.id.new_xj, "field 'newXj'", TextView.class);
    target.menuFilter = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'menuFilter'", ImageView.class);
    target.zwjlop = Utils.findRequiredViewAsType(source, R.id.zwjl_op, "field 'zwjlop'", FrameLayout.class);
    target.sousuoKuang = Utils.findRequiredViewAsType(source, R.id.sousuo_kuang, "field 'sousuoKuang'", RelativeLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.optionListview = Utils.findRequiredViewAsType(source, R.id.option_listview, "field 'optionListview'", ListView.class);
    target.messageNumTz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'messageNumTz'", TextView.class);
    target.messageNum99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'messageNum99'", TextView.class);
  }

  @Override
  public void unbind() {
    NewOptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.et_search_content = null;
    target.chatmesMenubtn = null;
    target.typeIcon = null;
    target.typeName = null;
    target.newXj = null;
    target.menuFilter = null;
    target.zwjlop = null;
    target.sousuoKuang = null;
    target.textView1 = null;
    target.mRefreshLayout = null;
    target.optionListview = null;
    target.messageNumTz = null;
    target.messageNum99 = null;
  }
}
