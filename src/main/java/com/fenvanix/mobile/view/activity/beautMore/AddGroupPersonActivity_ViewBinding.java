/*
 * Connects AddGroupPersonActivity's view fields and click handlers to its layout. The constructor
 * finds each required view by id under a root view and stores it in the activity's field. The
 * clickable ones get debounced listeners that forward to onViewClicked, or to onClick for the
 * toast close icon. Those clickable views are also kept here so that unbind can detach their
 * listeners and clear every field; unbind works once and throws if called again.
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

public class AddGroupPersonActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the "already unbound" marker: unbind sets it to null.
   */
  private AddGroupPersonActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener without looking the view up
   * again.
   */
  private View imgLeftBackClick;
  private View imgRightClick;
  private View btnContentClick;
  private View btnSearchClick;
  private View btnRoleClick;
  private View btnQuanxianClick;
  private View imgDeletesClick;

  public AddGroupPersonActivity_ViewBinding(AddGroupPersonActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupPersonActivity_ViewBinding(final AddGroupPersonActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or the view is of a different type.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    // Found and cast in two steps so the same View reference can be stored for unbinding and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.imgLeftBack, "field 'imgLeftBack' and method 'onViewClicked'");
    target.imgLeftBack = Utils.castView(view, R.id.imgLeftBack, "field 'imgLeftBack'", ImageView.class);
    imgLeftBackClick = view;
    // The debouncing listener drops repeated taps in quick succession, then forwards the tapped
    // view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContent, "field 'btnContent' and method 'onViewClicked'");
    target.btnContent = Utils.castView(view, R.id.btnContent, "field 'btnContent'", Button.class);
    btnContentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", ImageView.class);
    btnSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRole, "field 'btnRole' and method 'onViewClicked'");
    target.btnRole = Utils.castView(view, R.id.btnRole, "field 'btnRole'", Button.class);
    btnRoleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuanxian, "field 'btnQuanxian' and method 'onViewClicked'");
    target.btnQuanxian = Utils.castView(view, R.id.btnQuanxian, "field 'btnQuanxian'", Button.class);
    btnQuanxianClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.toastHintContents, "field 'toastHintContent'", TextView.class);
    // The toast close icon is the one view routed to onClick instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = Utils.castView(view, R.id.imgDeletess, "field 'imgDeletes'", ImageView.class);
    imgDeletesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.topLayoutBackg = Utils.findRequiredViewAsType(source, R.id.topLayoutBackg, "field 'topLayoutBackg'", RelativeLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    AddGroupPersonActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.layoutTop = null;
    target.imgLeftBack = null;
    target.textTitle = null;
    target.imgRight = null;
    target.btnContent = null;
    target.btn_search = null;
    target.btnRole = null;
    target.btnQuanxian = null;
    target.textName = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.topLayoutBackg = null;
    target.headerbar = null;

    // Detaching each listener drops its reference to the activity; the held view is then released
    // too.
    imgLeftBackClick.setOnClickListener(null);
    imgLeftBackClick = null;
    imgRightClick.setOnClickListener(null);
    imgRightClick = null;
    btnContentClick.setOnClickListener(null);
    btnContentClick = null;
    btnSearchClick.setOnClickListener(null);
    btnSearchClick = null;
    btnRoleClick.setOnClickListener(null);
    btnRoleClick = null;
    btnQuanxianClick.setOnClickListener(null);
    btnQuanxianClick = null;
    imgDeletesClick.setOnClickListener(null);
    imgDeletesClick = null;
  }
}
