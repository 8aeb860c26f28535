/*
 * Connects ChangePersonActivity's annotated fields to the views of its layout, routes clicks to
 * its handler methods, and undoes both in unbind. The one-argument constructor searches the
 * activity window's decor view, and the other searches any given root. Clicks on the four image
 * buttons go to setBtn and clicks on the owner button go to etSearchContent; the other six views
 * are only assigned to fields. The views that have listeners are also kept here so unbind can
 * remove those listeners.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class ChangePersonActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which marks the bindings as cleared.
   */
  private ChangePersonActivity target;

  private View btnImgBackView;
  private View btnImgRightView;
  private View etSearchContentView;
  private View imgDeleteView;
  private View imgDeletesView;

  public ChangePersonActivity_ViewBinding(ChangePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePersonActivity_ViewBinding(final ChangePersonActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source; the text names the field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setBtn'");
    target.btnImgBack = Utils.castView(view, R.id.btnImgBack, "field 'btnImgBack'", ImageView.class);
    btnImgBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap does not run setBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView and uses the method and parameter names in
        // its error if the cast fails.
        target.setBtn(Utils.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnImgRight, "field 'btnImgRight' and method 'setBtn'");
    target.btnImgRight = Utils.castView(view, R.id.btnImgRight, "field 'btnImgRight'", ImageView.class);
    btnImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn(Utils.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0, ImageView.class));
      }
    });
    // The owner field is a Button, so it is cast to Button, and its click goes to the no-argument
    // etSearchContent.
    view = Utils.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent' and method 'etSearchContent'");
    target.etSearchContent = Utils.castView(view, R.id.etSearchContent, "field 'etSearchContent'", Button.class);
    etSearchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etSearchContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'setBtn'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn(Utils.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'setBtn'");
    target.imgDeletes = Utils.castView(view, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    imgDeletesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn(Utils.<ImageView>castParam(p0, "doClick", 0, "setBtn", 0, ImageView.class));
      }
    });
    // Looks up and casts in one step; no listener is attached, so no view reference is kept for
    // unbind.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.listCheck = Utils.findRequiredViewAsType(source, R.id.listCheck, "field 'listCheck'", ListView.class);
    target.chEmain = Utils.findRequiredViewAsType(source, R.id.chEmain, "field 'chEmain'", CheckBox.class);
    target.textListtext = Utils.findRequiredViewAsType(source, R.id.textListtext, "field 'textListtext'", TextView.class);
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.message, "field 'toastHintContent'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    ChangePersonActivity target = this.target;
    // A second unbind throws instead of failing later on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btnImgBack = null;
    target.btnImgRight = null;
    target.etSearchContent = null;
    target.imgDelete = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.listCheck = null;
    target.chEmain = null;
    target.textListtext = null;
    target.toastHintContent = null;
    target.headerbar = null;

    // Removing each listener stops the views from reaching the activity through the click
    // callbacks.
    btnImgBackView.setOnClickListener(null);
    btnImgBackView = null;
    btnImgRightView.setOnClickListener(null);
    btnImgRightView = null;
    etSearchContentView.setOnClickListener(null);
    etSearchContentView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgDeletesView.setOnClickListener(null);
    imgDeletesView = null;
  }
}
