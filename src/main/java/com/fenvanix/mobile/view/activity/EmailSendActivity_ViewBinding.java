/*
 * Binds views of EmailSendActivity's layout to its fields: the constructor resolves seventeen ids
 * under the source view, casting fifteen of them to the widget type of their field and leaving two
 * as plain View. unbind nulls every one of those fields and clears its own reference, so the
 * activity no longer holds them, and a second call throws. Binding happens once per instance in
 * the constructor; nothing is looked up again later.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.GridViewForListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import jp.wasabeef.richeditor.RichEditor;

public class EmailSendActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind.
   */
  private EmailSendActivity target;

  public EmailSendActivity_ViewBinding(EmailSendActivity target) {
    // With no source view given, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EmailSendActivity_ViewBinding(EmailSendActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted field text is used in that error message.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.shoujianren = Utils.findRequiredViewAsType(source, R.id.shoujianren, "field 'shoujianren'", EditText.class);
    target.chaosong = Utils.findRequiredViewAsType(source, R.id.chaosong, "field 'chaosong'", EditText.class);
    target.zhuti = Utils.findRequiredViewAsType(source, R.id.zhuti, "field 'zhuti'", EditText.class);
    // The body editor is a RichEditor from the jp.wasabeef richeditor library, not a plain
    // EditText.
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", RichEditor.class);
    target.emailZuizong = Utils.findRequiredViewAsType(source, R.id.email_zuizong, "field 'emailZuizong'", ImageView.class);
    target.emailMoban = Utils.findRequiredViewAsType(source, R.id.email_moban, "field 'emailMoban'", ImageView.class);
    target.emailYuyue = Utils.findRequiredViewAsType(source, R.id.email_yuyue, "field 'emailYuyue'", ImageView.class);
    target.emailLianjie = Utils.findRequiredViewAsType(source, R.id.email_lianjie, "field 'emailLianjie'", ImageView.class);
    // The attachment grid uses the project's own GridViewForListView class.
    target.fileFujianGv = Utils.findRequiredViewAsType(source, R.id.file_fujian_gv, "field 'fileFujianGv'", GridViewForListView.class);
    target.toastIcon = Utils.findRequiredViewAsType(source, R.id.toast_icon, "field 'toastIcon'", ImageView.class);
    target.toastHintContents = Utils.findRequiredViewAsType(source, R.id.toastHintContents, "field 'toastHintContents'", TextView.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layoutBack, "field 'layoutBack'", LinearLayout.class);
    // findRequiredView returns a plain View with no type check, which suits the fields used only
    // as lines.
    target.fujianLine = Utils.findRequiredView(source, R.id.fujian_line, "field 'fujianLine'");
    target.emailXiangguanText = Utils.findRequiredViewAsType(source, R.id.email_xiangguan_text, "field 'emailXiangguanText'", TextView.class);
    target.emailXiangguanLayout = Utils.findRequiredViewAsType(source, R.id.email_xiangguan_layout, "field 'emailXiangguanLayout'", LinearLayout.class);
    target.emailXiangguanLine = Utils.findRequiredView(source, R.id.email_xiangguan_line, "field 'emailXiangguanLine'");
  }

  @Override
  public void unbind() {
    EmailSendActivity target = this.target;
    // target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here in the same order, so adding a binding
    // means adding its null assignment too.
    target.headerbar = null;
    target.shoujianren = null;
    target.chaosong = null;
    target.zhuti = null;
    target.contentEdit = null;
    target.emailZuizong = null;
    target.emailMoban = null;
    target.emailYuyue = null;
    target.emailLianjie = null;
    target.fileFujianGv = null;
    target.toastIcon = null;
    target.toastHintContents = null;
    target.layoutBack = null;
    target.fujianLine = null;
    target.emailXiangguanText = null;
    target.emailXiangguanLayout = null;
    target.emailXiangguanLine = null;
  }
}
