/*
 * Wires a DynamicMainFragmentOld to its layout in the Butter Knife style. The constructor finds
 * each required view under the source view, stores it in the matching target field, and attaches
 * debounced click listeners to the indexselect and new_xj views that call clickShowWindow and
 * clickNew. unbind undoes this once: it nulls the target fields and detaches both listeners.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.CustomViewpager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class DynamicMainFragmentOld_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; null means unbind has already run.
   */
  private DynamicMainFragmentOld target;

  /**
   * Kept so unbind can remove the listener attached in the constructor.
   */
  private View indexselectClickView;

  private View newXjClickView;

  public DynamicMainFragmentOld_ViewBinding(final DynamicMainFragmentOld target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not the requested class; the
    // quoted text only names the field in that error.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.new_filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.dynamic_yindao = Utils.findRequiredViewAsType(source, R.id.dynamic_yindao, "field 'dynamic_yindao'", RelativeLayout.class);
    target.recreatdyna = Utils.findRequiredViewAsType(source, R.id.recreatdyna, "field 'recreatdyna'", RelativeLayout.class);
    target.reselectdyna = Utils.findRequiredViewAsType(source, R.id.reselectdyna, "field 'reselectdyna'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'title'", TextView.class);
    View view;
    // This view serves both as a field and as a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.indexselect, "field 'indexselect' and method 'clickShowWindow'");
    target.indexselect = Utils.castView(view, R.id.indexselect, "field 'indexselect'", RelativeLayout.class);
    indexselectClickView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShowWindow();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewpager.class);
    target.titlebar_h = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar_h'", RelativeLayout.class);
    target.mimageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mimageView3'", ImageView.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99d = Utils.findRequiredViewAsType(source, R.id.message_num_99d, "field 'message_num_99d'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    // Only a click target here, so no target field receives this view.
    view = Utils.findRequiredView(source, R.id.new_xj, "method 'clickNew'");
    newXjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNew();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicMainFragmentOld target = this.target;
    // A second unbind call fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
    target.dynamic_yindao = null;
    target.recreatdyna = null;
    target.reselectdyna = null;
    target.title = null;
    target.indexselect = null;
    target.mViewPager = null;
    target.titlebar_h = null;
    target.mimageView3 = null;
    target.message_num_tz = null;
    target.message_num_99d = null;
    target.headerbar = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment.
    indexselectClickView.setOnClickListener(null);
    indexselectClickView = null;
    newXjClickView.setOnClickListener(null);
    newXjClickView = null;
  }
}
