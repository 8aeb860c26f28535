/*
 * Connects SelectDynamicActivity's view fields to the widgets of its layout and later clears them.
 * The constructor looks up each required view by id under the given root and assigns it to the
 * matching field. unbind sets all those fields back to null and drops the reference to the
 * activity.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class SelectDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private SelectDynamicActivity target;

  public SelectDynamicActivity_ViewBinding(SelectDynamicActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so the
    // layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDynamicActivity_ViewBinding(SelectDynamicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field, taken from the description
    // string, if the id is absent or the view is not of the stated class, so a layout missing any
    // of these ids cannot be bound.
    target.quanbuweitie = Utils.findRequiredViewAsType(source, R.id.quanbuweitie, "field 'quanbuweitie'", TextView.class);
    target.quanbuweitieimg = Utils.findRequiredViewAsType(source, R.id.quanbuweitieimg, "field 'quanbuweitieimg'", ImageView.class);
    target.zhangtieweitie = Utils.findRequiredViewAsType(source, R.id.zhangtieweitie, "field 'zhangtieweitie'", TextView.class);
    target.zhangtieweitieimg = Utils.findRequiredViewAsType(source, R.id.zhangtieweitieimg, "field 'zhangtieweitieimg'", ImageView.class);
    target.wenjianweitie = Utils.findRequiredViewAsType(source, R.id.wenjianweitie, "field 'wenjianweitie'", TextView.class);
    target.wenjianweitieimg = Utils.findRequiredViewAsType(source, R.id.wenjianweitieimg, "field 'wenjianweitieimg'", ImageView.class);
    target.lianjieweitie = Utils.findRequiredViewAsType(source, R.id.lianjieweitie, "field 'lianjieweitie'", TextView.class);
    target.lianjieweitieimg = Utils.findRequiredViewAsType(source, R.id.lianjieweitieimg, "field 'lianjieweitieimg'", ImageView.class);
    target.toupiaoweitie = Utils.findRequiredViewAsType(source, R.id.toupiaoweitie, "field 'toupiaoweitie'", TextView.class);
    target.toupiaoweitieimg = Utils.findRequiredViewAsType(source, R.id.toupiaoweitieimg, "field 'toupiaoweitieimg'", ImageView.class);
    target.gengxin = Utils.findRequiredViewAsType(source, R.id.gengxin, "field 'gengxin'", TextView.class);
    target.gengxinimg = Utils.findRequiredViewAsType(source, R.id.gengxinimg, "field 'gengxinimg'", ImageView.class);
    target.fabu = Utils.findRequiredViewAsType(source, R.id.fabu, "field 'fabu'", TextView.class);
    target.fabuimg = Utils.findRequiredViewAsType(source, R.id.fabuimg, "field 'fabuimg'", ImageView.class);
    target.hearder = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'hearder'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    SelectDynamicActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding the views after unbind; any later use of them
    // in the activity would hit a NullPointerException.
    target.quanbuweitie = null;
    target.quanbuweitieimg = null;
    target.zhangtieweitie = null;
    target.zhangtieweitieimg = null;
    target.wenjianweitie = null;
    target.wenjianweitieimg = null;
    target.lianjieweitie = null;
    target.lianjieweitieimg = null;
    target.toupiaoweitie = null;
    target.toupiaoweitieimg = null;
    target.gengxin = null;
    target.gengxinimg = null;
    target.fabu = null;
    target.fabuimg = null;
    target.hearder = null;
  }
}
