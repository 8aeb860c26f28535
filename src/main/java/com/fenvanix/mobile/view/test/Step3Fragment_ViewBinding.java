/*
 * Connects Step3Fragment's view fields and its button handler with ButterKnife. The constructor
 * looks each view up in the source view by resource id and wires the button click to clickDone.
 * unbind reverses this and may be called once per binding.
 */
package com.fenvanix.mobile.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class Step3Fragment_ViewBinding implements Unbinder {
  private Step3Fragment target;

  /**
   * Keeps the button that has the click listener so unbind can detach it.
   */
  private View view7f090f04;

  public Step3Fragment_ViewBinding(final Step3Fragment target, View source) {
    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mlistView'", ListView.class);
    target.left_image = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'left_image'", ImageView.class);
    // A required view that is missing makes Utils throw, and the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.test_done, "field 'test_done' and method 'clickDone'");
    target.test_done = Utils.castView(view, R.id.test_done, "field 'test_done'", Button.class);
    view7f090f04 = view;
    // DebouncingOnClickListener passes clicks on to clickDone through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDone();
      }
    });
  }

  @Override
  public void unbind() {
    Step3Fragment target = this.target;
    // A second unbind call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlistView = null;
    target.left_image = null;
    target.test_done = null;

    view7f090f04.setOnClickListener(null);
    view7f090f04 = null;
  }
}
