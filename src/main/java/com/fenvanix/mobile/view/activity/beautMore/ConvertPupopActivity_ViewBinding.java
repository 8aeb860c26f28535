/*
 * Binds ConvertPupopActivity's list, tick image and two clickable views, and routes both clicks to
 * the activity's onClick(View), which switches on the view id. unbind clears the fields and
 * listeners once; a second call throws.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class ConvertPupopActivity_ViewBinding implements Unbinder {
  private ConvertPupopActivity target;

  /**
   * Kept so unbind can detach the imgDismiss listener.
   */
  private View view2131298026;

  private View view2131296706;

  public ConvertPupopActivity_ViewBinding(ConvertPupopActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConvertPupopActivity_ViewBinding(final ConvertPupopActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.changelistView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss' and method 'onClick'");
    target.imgDismiss = Utils.castView(view, R.id.imgDismiss, "field 'imgDismiss'", ImageView.class);
    view2131298026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can tell imgDismiss from btnNo by its id.
        target.onClick(p0);
      }
    });
    target.imgYes = Utils.findRequiredViewAsType(source, R.id.imgYes, "field 'imgYes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onClick'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", RelativeLayout.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConvertPupopActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.imgDismiss = null;
    target.imgYes = null;
    target.btnNo = null;

    // Uses the saved references because the activity's fields are already null.
    view2131298026.setOnClickListener(null);
    view2131298026 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
