/*
 * Binds five views of a QuoteDetails2NewFragment into its fields with ButterKnife: a cart image, a
 * count, a total, a confirm text and a container layout. No listeners are attached. There is only
 * the two-argument constructor, because a fragment has no window of its own, so the caller passes
 * the fragment's root view. unbind throws if called twice and otherwise nulls the five fields.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class QuoteDetails2NewFragment_ViewBinding implements Unbinder {
  private QuoteDetails2NewFragment target;

  public QuoteDetails2NewFragment_ViewBinding(QuoteDetails2NewFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or if the view has another type.
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.addview_ll = Utils.findRequiredViewAsType(source, R.id.addview_ll, "field 'addview_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuoteDetails2NewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCart = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.tvSure = null;
    target.addview_ll = null;
  }
}
