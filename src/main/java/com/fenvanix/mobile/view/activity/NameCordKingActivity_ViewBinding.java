/*
 * Links twenty-nine view fields of NameCordKingActivity to views found by id under a root view,
 * and clears every one of them in unbind. Building it from the activity alone uses the window's
 * decor view as the root. The fields are a top bar of back and more icons, a title, an image and
 * its layout, then eleven label and input pairs, each a TextView and an EditText with matching id
 * stems, and finally a WeakPromptToast and a ZentaRioTitleBar. Each lookup is required and checked
 * against the field's class. No click listeners are attached, so the activity has to wire any
 * input handling itself.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NameCordKingActivity_ViewBinding implements Unbinder {
  private NameCordKingActivity target;

  public NameCordKingActivity_ViewBinding(NameCordKingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NameCordKingActivity_ViewBinding(NameCordKingActivity target, View source) {
    this.target = target;

    // The top bar group: back icon, more icon, title text, the image, and the layout that holds
    // them.
    target.topBack = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
    target.topMore = Utils.findRequiredViewAsType(source, R.id.top_more, "field 'topMore'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.nameCordImage = Utils.findRequiredViewAsType(source, R.id.name_cord_image, "field 'nameCordImage'", ImageView.class);
    target.topBarRoutineLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_routine_layout, "field 'topBarRoutineLayout'", RelativeLayout.class);
    // From here on the fields come in pairs, with a TextView label and then the EditText input for
    // the same id stem, starting with two name rows.
    target.nameCordNameTv1 = Utils.findRequiredViewAsType(source, R.id.name_cord_name_tv1, "field 'nameCordNameTv1'", TextView.class);
    target.nameCordNameEd1 = Utils.findRequiredViewAsType(source, R.id.name_cord_name_ed1, "field 'nameCordNameEd1'", EditText.class);
    target.nameCordNameTv2 = Utils.findRequiredViewAsType(source, R.id.name_cord_name_tv2, "field 'nameCordNameTv2'", TextView.class);
    target.nameCordNameEd2 = Utils.findRequiredViewAsType(source, R.id.name_cord_name_ed2, "field 'nameCordNameEd2'", EditText.class);
    target.nameCordZhiwuTv = Utils.findRequiredViewAsType(source, R.id.name_cord_zhiwu_tv, "field 'nameCordZhiwuTv'", TextView.class);
    target.nameCordZhiwuEd = Utils.findRequiredViewAsType(source, R.id.name_cord_zhiwu_ed, "field 'nameCordZhiwuEd'", EditText.class);
    target.nameCordShoujiTv = Utils.findRequiredViewAsType(source, R.id.name_cord_shouji_tv, "field 'nameCordShoujiTv'", TextView.class);
    target.nameCordShoujiEd = Utils.findRequiredViewAsType(source, R.id.name_cord_shouji_ed, "field 'nameCordShoujiEd'", EditText.class);
    // The company name and company address rows follow the same label-then-input pattern.
    target.nameCordCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.name_cord_company_name_tv, "field 'nameCordCompanyNameTv'", TextView.class);
    target.nameCordCompanyNameEd = Utils.findRequiredViewAsType(source, R.id.name_cord_company_name_ed, "field 'nameCordCompanyNameEd'", EditText.class);
    target.nameCordCompanyAddressTv = Utils.findRequiredViewAsType(source, R.id.name_cord_company_address_tv, "field 'nameCordCompanyAddressTv'", TextView.class);
    target.nameCordCompanyAddressEd = Utils.findRequiredViewAsType(source, R.id.name_cord_company_address_ed, "field 'nameCordCompanyAddressEd'", EditText.class);
    target.nameCordDianhuaTv = Utils.findRequiredViewAsType(source, R.id.name_cord_dianhua_tv, "field 'nameCordDianhuaTv'", TextView.class);
    target.nameCordDianhuaEd = Utils.findRequiredViewAsType(source, R.id.name_cord_dianhua_ed, "field 'nameCordDianhuaEd'", EditText.class);
    // The fax and email rows; their EditText fields hold what the user types.
    target.nameCordFaxTv = Utils.findRequiredViewAsType(source, R.id.name_cord_fax_tv, "field 'nameCordFaxTv'", TextView.class);
    target.nameCordFaxEd = Utils.findRequiredViewAsType(source, R.id.name_cord_fax_ed, "field 'nameCordFaxEd'", EditText.class);
    target.nameCordEmailTv = Utils.findRequiredViewAsType(source, R.id.name_cord_email_tv, "field 'nameCordEmailTv'", TextView.class);
    target.nameCordEmailEd = Utils.findRequiredViewAsType(source, R.id.name_cord_email_ed, "field 'nameCordEmailEd'", EditText.class);
    target.nameCordWangzhiTv = Utils.findRequiredViewAsType(source, R.id.name_cord_wangzhi_tv, "field 'nameCordWangzhiTv'", TextView.class);
    target.nameCordWangzhiEd = Utils.findRequiredViewAsType(source, R.id.name_cord_wangzhi_ed, "field 'nameCordWangzhiEd'", EditText.class);
    target.nameCordYoubianTv = Utils.findRequiredViewAsType(source, R.id.name_cord_youbian_tv, "field 'nameCordYoubianTv'", TextView.class);
    target.nameCordYoubianEd = Utils.findRequiredViewAsType(source, R.id.name_cord_youbian_ed, "field 'nameCordYoubianEd'", EditText.class);
    // The prompt view uses the same name_cord_weaktoast id as the two information bindings, so
    // those layouts also carry this id.
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
    // The title bar is bound as well, alongside the separate top bar views above.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    NameCordKingActivity target = this.target;
    // unbind can run only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, in the same order, so the
    // activity holds no view references once unbinding is done.
    target.topBack = null;
    target.topMore = null;
    target.topTitle = null;
    target.nameCordImage = null;
    target.topBarRoutineLayout = null;
    target.nameCordNameTv1 = null;
    target.nameCordNameEd1 = null;
    target.nameCordNameTv2 = null;
    target.nameCordNameEd2 = null;
    target.nameCordZhiwuTv = null;
    target.nameCordZhiwuEd = null;
    target.nameCordShoujiTv = null;
    target.nameCordShoujiEd = null;
    target.nameCordCompanyNameTv = null;
    target.nameCordCompanyNameEd = null;
    target.nameCordCompanyAddressTv = null;
    target.nameCordCompanyAddressEd = null;
    target.nameCordDianhuaTv = null;
    target.nameCordDianhuaEd = null;
    target.nameCordFaxTv = null;
    target.nameCordFaxEd = null;
    target.nameCordEmailTv = null;
    target.nameCordEmailEd = null;
    target.nameCordWangzhiTv = null;
    target.nameCordWangzhiEd = null;
    target.nameCordYoubianTv = null;
    target.nameCordYoubianEd = null;
    target.weakPromptToast = null;
    target.headerbar = null;
  }
}
