/*
 * Binds the search, list and empty-state views of EventTaskBusinessActivity and wires three click
 * handlers to them. For each clickable view it keeps the view in a field so that unbind can remove
 * the listener later. The constructor must finish before unbind is called, and unbind can run only
 * once.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EventTaskBusinessActivity_ViewBinding implements Unbinder {
  private EventTaskBusinessActivity target;

  /**
   * These three fields hold the clickable views only, so that unbind can detach their listeners
   * after the activity's own fields are nulled.
   */
  private View view2131298047;

  private View view2131299681;

  private View view2131298004;

  /**
   * Binds against the window's decor view, so the content view must be set before this constructor
   * runs.
   */
  public EventTaskBusinessActivity_ViewBinding(EventTaskBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventTaskBusinessActivity_ViewBinding(final EventTaskBusinessActivity target, View source
  ) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the same view is needed twice: as a field
    // and as the owner of a listener.
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'setOnClick'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    view2131298047 = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives while an earlier
    // debounced click is still pending, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // imgSearch and imgClean both call setOnClick. That method has to tell them apart by the
        // ImageView it receives, and castParam throws if the clicked view is not an ImageView.
        target.setOnClick(Utils.castParam(p0, "doClick", 0, "setOnClick", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = Utils.castView(view, R.id.searchData, "field 'searchData'", TextView.class);
    view2131299681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchData();
      }
    });
    // searchDataButtonLine and noContentButtonLine are bound as plain View, with no cast.
    target.searchDataButtonLine = Utils.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.noContent = Utils.findRequiredViewAsType(source, R.id.noContent, "field 'noContent'", TextView.class);
    target.noContentButtonLine = Utils.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    // The field etSearchContent is bound to the id mSearch, so the field name and the id name
    // differ here.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = Utils.castView(view, R.id.imgClean, "field 'imgClean'", ImageView.class);
    view2131298004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(Utils.castParam(p0, "doClick", 0, "setOnClick", 0, ImageView.class));
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listCustom = Utils.findRequiredViewAsType(source, R.id.listCustom, "field 'listCustom'", ListView.class);
    target.noshitu = Utils.findRequiredViewAsType(source, R.id.noshitu, "field 'noshitu'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.lianxineme = Utils.findRequiredViewAsType(source, R.id.lianxineme, "field 'lianxineme'", TextView.class);
  }

  @Override
  public void unbind() {
    EventTaskBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.headerbar = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.refreshLayout = null;
    target.listCustom = null;
    target.noshitu = null;
    target.tvClear = null;
    target.lianxineme = null;

    // The anonymous listeners capture target. Detaching them drops the views' last reference to
    // the activity through this binding.
    view2131298047.setOnClickListener(null);
    view2131298047 = null;
    view2131299681.setOnClickListener(null);
    view2131299681 = null;
    view2131298004.setOnClickListener(null);
    view2131298004 = null;
  }
}
