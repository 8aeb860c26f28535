package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class NewcontactDelete_ViewBinding implements Unbinder {
  private NewcontactDelete target;

  private View view_cancelBtn;

  private View view_deletePerson;

  public NewcontactDelete_ViewBinding(NewcontactDelete target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewcontactDelete_ViewBinding(final NewcontactDelete target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.deletePerson, "field 'deletePerson' and method 'onViewClicked'");
    target.deletePerson = Utils.castView(view, R.id.deletePerson, "field 'deletePerson'", TextView.class);
    view_deletePerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    view_cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shanchu_title = Utils.findRequiredViewAsType(source, R.id.shanchu_title, "field 'shanchu_title'", TextView.class);
  }

  @Override
  public void unbind() {
    NewcontactDelete target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deletePerson = null;
    target.cancelBtn = null;
    target.shanchu_title = null;

    view_cancelBtn.setOnClickListener(null);
    view_cancelBtn = null;
    view_deletePerson.setOnClickListener(null);
    view_deletePerson = null;
  }
}
