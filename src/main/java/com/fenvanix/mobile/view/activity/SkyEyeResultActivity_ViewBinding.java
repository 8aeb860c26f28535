/*
 * Connects the activity's view fields to its layout. The constructor looks up each id in a source
 * view and assigns the view to the matching field, and unbind clears those fields again. Lookups
 * go through Utils.findRequiredViewAsType, which fails when an id is missing or the view has
 * another type, and the quoted field name identifies the field in that failure.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class SkyEyeResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private SkyEyeResultActivity target;

  /**
   * Uses the window's decor view as the source, so any view in the activity's content can be
   * found.
   */
  public SkyEyeResultActivity_ViewBinding(SkyEyeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Direct assignment works because the fields are not private and both classes share a package.
   */
  public SkyEyeResultActivity_ViewBinding(SkyEyeResultActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.skyname = Utils.findRequiredViewAsType(source, R.id.skyname, "field 'skyname'", TextView.class);
    target.skyperson = Utils.findRequiredViewAsType(source, R.id.skyperson, "field 'skyperson'", TextView.class);
    target.skymoney = Utils.findRequiredViewAsType(source, R.id.skymoney, "field 'skymoney'", TextView.class);
    target.zuzhi_value = Utils.findRequiredViewAsType(source, R.id.zuzhi_value, "field 'zuzhi_value'", TextView.class);
    target.shehui_value = Utils.findRequiredViewAsType(source, R.id.shehui_value, "field 'shehui_value'", TextView.class);
    target.zhuceadd_easy_value = Utils.findRequiredViewAsType(source, R.id.zhuceadd_easy_value, "field 'zhuceadd_easy_value'", TextView.class);
    target.zhuceadd_value = Utils.findRequiredViewAsType(source, R.id.zhuceadd_value, "field 'zhuceadd_value'", TextView.class);
    target.zhucetime_value = Utils.findRequiredViewAsType(source, R.id.zhucetime_value, "field 'zhucetime_value'", TextView.class);
    target.company_code_value = Utils.findRequiredViewAsType(source, R.id.company_code_value, "field 'company_code_value'", TextView.class);
    target.company_type_value = Utils.findRequiredViewAsType(source, R.id.company_type_value, "field 'company_type_value'", TextView.class);
    target.dengji_value = Utils.findRequiredViewAsType(source, R.id.dengji_value, "field 'dengji_value'", TextView.class);
    target.jingying_value = Utils.findRequiredViewAsType(source, R.id.jingying_value, "field 'jingying_value'", TextView.class);
    target.hezhun_time_value = Utils.findRequiredViewAsType(source, R.id.hezhun_time_value, "field 'hezhun_time_value'", TextView.class);
    target.zhuce_value = Utils.findRequiredViewAsType(source, R.id.zhuce_value, "field 'zhuce_value'", TextView.class);
    target.yewu_value = Utils.findRequiredViewAsType(source, R.id.yewu_value, "field 'yewu_value'", TextView.class);
    target.dianhua_value = Utils.findRequiredViewAsType(source, R.id.dianhua_value, "field 'dianhua_value'", TextView.class);
    target.chuanzhen_value = Utils.findRequiredViewAsType(source, R.id.chuanzhen_value, "field 'chuanzhen_value'", TextView.class);
    target.email_value = Utils.findRequiredViewAsType(source, R.id.email_value, "field 'email_value'", TextView.class);
    target.url_value = Utils.findRequiredViewAsType(source, R.id.url_value, "field 'url_value'", TextView.class);
    target.weibo_value = Utils.findRequiredViewAsType(source, R.id.weibo_value, "field 'weibo_value'", TextView.class);
    target.youbian_value = Utils.findRequiredViewAsType(source, R.id.youbian_value, "field 'youbian_value'", TextView.class);
    target.khmc_ht = Utils.findRequiredViewAsType(source, R.id.khmc_ht, "field 'khmc_ht'", TextView.class);
    target.qbsj_ht = Utils.findRequiredViewAsType(source, R.id.qbsj_ht, "field 'qbsj_ht'", TextView.class);
  }

  @Override
  public void unbind() {
    SkyEyeResultActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views; any later use of them sees
    // null.
    target.headerbar = null;
    target.skyname = null;
    target.skyperson = null;
    target.skymoney = null;
    target.zuzhi_value = null;
    target.shehui_value = null;
    target.zhuceadd_easy_value = null;
    target.zhuceadd_value = null;
    target.zhucetime_value = null;
    target.company_code_value = null;
    target.company_type_value = null;
    target.dengji_value = null;
    target.jingying_value = null;
    target.hezhun_time_value = null;
    target.zhuce_value = null;
    target.yewu_value = null;
    target.dianhua_value = null;
    target.chuanzhen_value = null;
    target.email_value = null;
    target.url_value = null;
    target.weibo_value = null;
    target.youbian_value = null;
    target.khmc_ht = null;
    target.qbsj_ht = null;
  }
}
