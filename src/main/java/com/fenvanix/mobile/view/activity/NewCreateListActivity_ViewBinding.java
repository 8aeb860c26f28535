package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class NewCreateListActivity_ViewBinding implements Unbinder {
  private NewCreateListActivity target;

  public NewCreateListActivity_ViewBinding(NewCreateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCreateListActivity_ViewBinding(NewCreateListActivity target, View source) {
    this.target = target;

    target.textviewSave = Utils.findRequiredViewAsType(source, R.id.textview_save, "field 'textviewSave'", TextView.class);
    target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
    target.textCreate = Utils.findRequiredViewAsType(source, R.id.text_create, "field 'textCreate'", TextView.class);
    target.mlistviewCreate = Utils.findRequiredViewAsType(source, R.id.mlistview_create, "field 'mlistviewCreate'", RecyclerView.class);
    target.countRe = Utils.findRequiredViewAsType(source, R.id.count_re, "field 'countRe'", RelativeLayout.class);
    target.datanoll = Utils.findRequiredViewAsType(source, R.id.datano_ll, "field 'datanoll'", LinearLayout.class);
    target.settingdata = Utils.findRequiredViewAsType(source, R.id.setting_data, "field 'settingdata'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCreateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewSave = null;
    target.imgSet = null;
    target.textCreate = null;
    target.mlistviewCreate = null;
    target.countRe = null;
    target.datanoll = null;
    target.settingdata = null;
  }
}
