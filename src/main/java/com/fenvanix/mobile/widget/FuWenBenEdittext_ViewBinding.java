package com.fenvanix.mobile.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Binds the rich-text editor and its formatting buttons by id. unbind may be called only once.
 */
public class FuWenBenEdittext_ViewBinding implements Unbinder {
  private FuWenBenEdittext target;

  public FuWenBenEdittext_ViewBinding(FuWenBenEdittext target) {
    this(target, target);
  }

  public FuWenBenEdittext_ViewBinding(FuWenBenEdittext target, View source) {
    this.target = target;

    target.richeditor = Utils.findRequiredViewAsType(source, R.id.richeditor, "field 'richeditor'", RichEditor.class);
    target.jiacu = Utils.findRequiredViewAsType(source, R.id.jiacu, "field 'jiacu'", CheckBox.class);
    target.qingxie = Utils.findRequiredViewAsType(source, R.id.qingxie, "field 'qingxie'", CheckBox.class);
    target.shanchuxian = Utils.findRequiredViewAsType(source, R.id.shanchuxian, "field 'shanchuxian'", CheckBox.class);
    target.qingcu = Utils.findRequiredViewAsType(source, R.id.qingcu, "field 'qingcu'", ImageView.class);
    target.bianhaolist = Utils.findRequiredViewAsType(source, R.id.bianhaolist, "field 'bianhaolist'", ImageView.class);
    target.xiangmulist = Utils.findRequiredViewAsType(source, R.id.xiangmulist, "field 'xiangmulist'", ImageView.class);
    target.zuosuojin = Utils.findRequiredViewAsType(source, R.id.zuosuojin, "field 'zuosuojin'", ImageView.class);
    target.youcuojin = Utils.findRequiredViewAsType(source, R.id.youcuojin, "field 'youcuojin'", ImageView.class);
    target.yinyong = Utils.findRequiredViewAsType(source, R.id.yinyong, "field 'yinyong'", ImageView.class);
    target.tupian = Utils.findRequiredViewAsType(source, R.id.tupian, "field 'tupian'", ImageView.class);
    target.chaolianjie = Utils.findRequiredViewAsType(source, R.id.chaolianjie, "field 'chaolianjie'", ImageView.class);
    target.shuipingxian = Utils.findRequiredViewAsType(source, R.id.shuipingxian, "field 'shuipingxian'", ImageView.class);
    target.fuwenbenEditAll = Utils.findRequiredViewAsType(source, R.id.fuwenben_edit_all, "field 'fuwenbenEditAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FuWenBenEdittext target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richeditor = null;
    target.jiacu = null;
    target.qingxie = null;
    target.shanchuxian = null;
    target.qingcu = null;
    target.bianhaolist = null;
    target.xiangmulist = null;
    target.zuosuojin = null;
    target.youcuojin = null;
    target.yinyong = null;
    target.tupian = null;
    target.chaolianjie = null;
    target.shuipingxian = null;
    target.fuwenbenEditAll = null;
  }
}
