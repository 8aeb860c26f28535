/*
 * Connects the @BindView fields of NearByCompanyActivity to views in its layout, and disconnects
 * them again. Construction looks up each id under a root view and assigns the cast result to the
 * matching field. unbind sets the same sixteen fields back to null and can run only once.
 */
package com.fenvanix.mobile.view.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NearByCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears it, and that is how a second unbind is detected.
   */
  private NearByCompanyActivity target;

  public NearByCompanyActivity_ViewBinding(NearByCompanyActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NearByCompanyActivity_ViewBinding(NearByCompanyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that message. A new @BindView field needs a line here and a matching
    // one in unbind.
    target.defualtTopbarBack = Utils.findRequiredViewAsType(source, R.id.defualt_topbar_back, "field 'defualtTopbarBack'", ImageView.class);
    target.defualtTopbarTitle = Utils.findRequiredViewAsType(source, R.id.defualt_topbar_title, "field 'defualtTopbarTitle'", TextView.class);
    target.nearByComName = Utils.findRequiredViewAsType(source, R.id.near_by_com_name, "field 'nearByComName'", TextView.class);
    target.nearByComState = Utils.findRequiredViewAsType(source, R.id.near_by_com_state, "field 'nearByComState'", TextView.class);
    target.nearByComHangye = Utils.findRequiredViewAsType(source, R.id.near_by_com_hangye, "field 'nearByComHangye'", TextView.class);
    target.nearByComCallphoneTv = Utils.findRequiredViewAsType(source, R.id.near_by_com_callphone_tv, "field 'nearByComCallphoneTv'", TextView.class);
    target.nearByComWangzhiTv = Utils.findRequiredViewAsType(source, R.id.near_by_com_wangzhi_tv, "field 'nearByComWangzhiTv'", TextView.class);
    target.nearByComDizhiTv = Utils.findRequiredViewAsType(source, R.id.near_by_com_dizhi_tv, "field 'nearByComDizhiTv'", TextView.class);
    target.nearByComEmailTv = Utils.findRequiredViewAsType(source, R.id.near_by_com_email_tv, "field 'nearByComEmailTv'", TextView.class);
    target.nearByComFarennameTv = Utils.findRequiredViewAsType(source, R.id.near_by_com_farenname_tv, "field 'nearByComFarennameTv'", TextView.class);
    target.nearByComZibenTv = Utils.findRequiredViewAsType(source, R.id.near_by_com_ziben_tv, "field 'nearByComZibenTv'", TextView.class);
    target.nearByComDatetimeTv = Utils.findRequiredViewAsType(source, R.id.near_by_com_datetime_tv, "field 'nearByComDatetimeTv'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.menuFilter = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'menuFilter'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearByCompanyActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are nulled, so the binding no longer holds the activity.
    this.target = null;

    target.defualtTopbarBack = null;
    target.defualtTopbarTitle = null;
    target.nearByComName = null;
    target.nearByComState = null;
    target.nearByComHangye = null;
    target.nearByComCallphoneTv = null;
    target.nearByComWangzhiTv = null;
    target.nearByComDizhiTv = null;
    target.nearByComEmailTv = null;
    target.nearByComFarennameTv = null;
    target.nearByComZibenTv = null;
    target.nearByComDatetimeTv = null;
    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.menuFilter = null;
  }
}
