/*
 * Finds the fifteen view fields of NewUserInfoActivity under a root view by id and expected type,
 * and sets every one of them back to null on unbind.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class NewUserInfoActivity_ViewBinding implements Unbinder {
  private NewUserInfoActivity target;

  public NewUserInfoActivity_ViewBinding(NewUserInfoActivity target) {
    // The window's decor view is the search root, so the activity's layout must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public NewUserInfoActivity_ViewBinding(NewUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view is not of the given class; the quoted
    // field name is used in that error.
    target.tv_newuser_name_value = Utils.findRequiredViewAsType(source, R.id.tv_newuser_name_value, "field 'tv_newuser_name_value'", TextView.class);
    target.tv_newuser_juese_value = Utils.findRequiredViewAsType(source, R.id.tv_newuser_juese_value, "field 'tv_newuser_juese_value'", TextView.class);
    target.tv_newuser_jiandang_value = Utils.findRequiredViewAsType(source, R.id.tv_newuser_jiandang_value, "field 'tv_newuser_jiandang_value'", TextView.class);
    target.tv_newuser_thname_value = Utils.findRequiredViewAsType(source, R.id.tv_newuser_thname_value, "field 'tv_newuser_thname_value'", TextView.class);
    target.tv_newuser_bumen_value = Utils.findRequiredViewAsType(source, R.id.tv_newuser_bumen_value, "field 'tv_newuser_bumen_value'", TextView.class);
    target.tv_newuser_dianhua_value = Utils.findRequiredViewAsType(source, R.id.tv_newuser_dianhua_value, "field 'tv_newuser_dianhua_value'", TextView.class);
    target.tv_newuser_phone_value = Utils.findRequiredViewAsType(source, R.id.tv_newuser_phone_value, "field 'tv_newuser_phone_value'", TextView.class);
    target.user_email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'user_email'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.btn_newuser_dianhua = Utils.findRequiredViewAsType(source, R.id.btn_newuser_dianhua, "field 'btn_newuser_dianhua'", TextView.class);
    target.btn_newuser_xiaoxi = Utils.findRequiredViewAsType(source, R.id.btn_newuser_xiaoxi, "field 'btn_newuser_xiaoxi'", TextView.class);
    target.btn_newuser_guanzhu = Utils.findRequiredViewAsType(source, R.id.btn_newuser_guanzhu, "field 'btn_newuser_guanzhu'", TextView.class);
    target.btn_newuser_tiezi = Utils.findRequiredViewAsType(source, R.id.btn_newuser_tiezi, "field 'btn_newuser_tiezi'", TextView.class);
    target.user_follow_newuser = Utils.findRequiredViewAsType(source, R.id.user_follow_newuser, "field 'user_follow_newuser'", ImageView.class);
    target.backuser = Utils.findRequiredViewAsType(source, R.id.backuser, "field 'backuser'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewUserInfoActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so the guard above catches any repeated call.
    this.target = null;

    // After this point the activity's view fields are all null, so code in the activity that
    // touches them after unbinding gets null references.
    target.tv_newuser_name_value = null;
    target.tv_newuser_juese_value = null;
    target.tv_newuser_jiandang_value = null;
    target.tv_newuser_thname_value = null;
    target.tv_newuser_bumen_value = null;
    target.tv_newuser_dianhua_value = null;
    target.tv_newuser_phone_value = null;
    target.user_email = null;
    target.user_name = null;
    target.btn_newuser_dianhua = null;
    target.btn_newuser_xiaoxi = null;
    target.btn_newuser_guanzhu = null;
    target.btn_newuser_tiezi = null;
    target.user_follow_newuser = null;
    target.backuser = null;
  }
}
