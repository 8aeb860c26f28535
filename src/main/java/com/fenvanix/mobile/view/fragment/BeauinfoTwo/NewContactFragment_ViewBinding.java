/*
 * Binds four views from a root view into fields of a NewContactFragment and later clears them.
 * Each lookup through Utils.findRequiredViewAsType throws if its id is absent or its view is of
 * another type, and the quoted field name goes into that error. unbind may run only once per
 * binding.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class NewContactFragment_ViewBinding implements Unbinder {
  private NewContactFragment target;

  public NewContactFragment_ViewBinding(NewContactFragment target, View source) {
    this.target = target;

    target.topSynchLayout = Utils.findRequiredViewAsType(source, R.id.topSynchLayout, "field 'topSynchLayout'", RelativeLayout.class);
    target.tishiyu = Utils.findRequiredViewAsType(source, R.id.tishiyu, "field 'tishiyu'", TextView.class);
    target.tishitu = Utils.findRequiredViewAsType(source, R.id.tishitu, "field 'tishitu'", ImageView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewContactFragment target = this.target;
    // target is read and nulled before the fields are cleared, so a second unbind throws here
    // instead of clearing the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topSynchLayout = null;
    target.tishiyu = null;
    target.tishitu = null;
    target.layoutTop = null;
  }
}
