/*
 * Looks up each view of GroupPdetailActivity by id in a root view, stores it in the activity's
 * matching field and installs the click handlers; unbind undoes all of it. Five views route to
 * onViewClicked, which tells them apart by view id, and imgDeletes routes to onClick. References
 * to the clicked views are kept here only so unbind can remove their listeners. A binding serves
 * one activity once: after unbind the target is null and a second unbind throws.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class GroupPdetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared as the first step of unbind; a null value marks the binding as already released.
   */
  private GroupPdetailActivity target;

  private View imgLeftBackView;
  private View btnEditView;
  private View deleteBtnView;
  private View createPersonNameView;
  private View changeNameView;
  private View imgDeletesView;

  public GroupPdetailActivity_ViewBinding(GroupPdetailActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupPdetailActivity_ViewBinding(final GroupPdetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, and castView throws when the view has another type, so a layout mismatch fails here
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.imgLeftBack, "field 'imgLeftBack' and method 'onViewClicked'");
    target.imgLeftBack = Utils.castView(view, R.id.imgLeftBack, "field 'imgLeftBack'", ImageView.class);
    imgLeftBackView = view;
    // ButterKnife's debouncing listener ignores further taps until the current click has been
    // delivered, and the clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.inTextLine = Utils.findRequiredViewAsType(source, R.id.inTextLine, "field 'inTextLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'deleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coustomName = Utils.findRequiredViewAsType(source, R.id.coustomName, "field 'coustomName'", TextView.class);
    target.createPerson = Utils.findRequiredViewAsType(source, R.id.createPerson, "field 'createPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.createPersonName, "field 'createPersonName' and method 'onViewClicked'");
    target.createPersonName = Utils.castView(view, R.id.createPersonName, "field 'createPersonName'", TextView.class);
    createPersonNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changeName, "field 'changeName' and method 'onViewClicked'");
    target.changeName = Utils.castView(view, R.id.changeName, "field 'changeName'", TextView.class);
    changeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roleName = Utils.findRequiredViewAsType(source, R.id.roleName, "field 'roleName'", TextView.class);
    target.textQuanxian = Utils.findRequiredViewAsType(source, R.id.textQuanxian, "field 'textQuanxian'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
    // The field name differs from the id: toastHintContent is bound to R.id.message.
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.message, "field 'toastHintContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = Utils.castView(view, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    imgDeletesView = view;
    // The close icon goes to the no-argument onClick, which only hides the banner.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.topLayoutBackg = Utils.findRequiredViewAsType(source, R.id.topLayoutBackg, "field 'topLayoutBackg'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    GroupPdetailActivity target = this.target;
    // Checking and clearing target first makes a second unbind fail fast instead of clearing
    // fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftBack = null;
    target.textTitle = null;
    target.inTextLine = null;
    target.btnEdit = null;
    target.deleteBtn = null;
    target.coustomName = null;
    target.createPerson = null;
    target.createPersonName = null;
    target.createTime = null;
    target.changeName = null;
    target.roleName = null;
    target.textQuanxian = null;
    target.imgHeader = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.topLayoutBackg = null;
    target.layoutTop = null;
    target.headerbar = null;

    // Listeners are removed from the held views so they no longer reference the activity; this
    // relies on each of these views having been bound in the constructor.
    imgLeftBackView.setOnClickListener(null);
    imgLeftBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    createPersonNameView.setOnClickListener(null);
    createPersonNameView = null;
    changeNameView.setOnClickListener(null);
    changeNameView = null;
    imgDeletesView.setOnClickListener(null);
    imgDeletesView = null;
  }
}
