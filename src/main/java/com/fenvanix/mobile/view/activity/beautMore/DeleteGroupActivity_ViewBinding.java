/*
 * Binds DeleteGroupActivity's two text buttons and sends both clicks to onViewClicked(View), which
 * switches on the id. unbind clears the fields and listeners, and throws if they were already
 * cleared.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class DeleteGroupActivity_ViewBinding implements Unbinder {
  private DeleteGroupActivity target;

  /**
   * Kept so unbind can detach the deletePerson listener.
   */
  private View view2131297288;

  private View view2131296872;

  public DeleteGroupActivity_ViewBinding(DeleteGroupActivity target) {
    // Uses the decor view as the root, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteGroupActivity_ViewBinding(final DeleteGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.deletePerson, "field 'deletePerson' and method 'onViewClicked'");
    target.deletePerson = Utils.castView(view, R.id.deletePerson, "field 'deletePerson'", TextView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell delete from cancel by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteGroupActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deletePerson = null;
    target.cancelBtn = null;

    // Uses the saved references because the activity's fields are already null.
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
