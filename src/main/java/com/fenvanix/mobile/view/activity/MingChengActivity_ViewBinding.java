/*
 * Binds the views of a MingChengActivity layout to the activity's fields through ButterKnife and
 * wires three click handlers, and unbind() reverses all of it. The one-argument constructor uses
 * the window's decor view as the root, so it must run after the activity's content view has been
 * set. Every lookup is required, so a missing id or a view of the wrong type throws at
 * construction, and the field name appears in the message. The three clickable views are kept in
 * fields so that unbind() can detach their listeners.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MingChengActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); null afterwards marks the bindings as cleared.
   */
  private MingChengActivity target;

  private View searchDataClick;
  private View btnImgBackClick;
  private View imgCleanClick;

  public MingChengActivity_ViewBinding(MingChengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MingChengActivity_ViewBinding(final MingChengActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = Utils.castView(view, R.id.searchData, "field 'searchData'", TextView.class);
    searchDataClick = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap calls searchData() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchData();
      }
    });
    target.searchDataButtonLine = Utils.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.noContent = Utils.findRequiredViewAsType(source, R.id.noContent, "field 'noContent'", TextView.class);
    target.noContentButtonLine = Utils.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.textUser = Utils.findRequiredViewAsType(source, R.id.textUser, "field 'textUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
    target.btnImgBack = Utils.castView(view, R.id.btnImgBack, "field 'btnImgBack'", ImageView.class);
    btnImgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back image and the clean image both call the same setOnClick with the tapped view;
        // castParam throws if that view is not an ImageView.
        target.setOnClick(Utils.castParam(v, "doClick", 0, "setOnClick", 0, ImageView.class));
      }
    });
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.mBtnBack, "field 'mBtnBack'", TextView.class);
    // The field etSearchContent is bound to the view whose id is mSearch, not to an id of its own
    // name.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = Utils.castView(view, R.id.imgClean, "field 'imgClean'", ImageView.class);
    imgCleanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(Utils.castParam(v, "doClick", 0, "setOnClick", 0, ImageView.class));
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
    MingChengActivity target = this.target;
    // A second call throws instead of running again, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.btnImgBack = null;
    target.mBtnBack = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.refreshLayout = null;
    target.listCustom = null;
    target.noshitu = null;
    target.tvClear = null;
    target.lianxineme = null;

    // Listeners are removed as well as fields cleared, so the views stop holding the anonymous
    // listeners that reference the activity.
    searchDataClick.setOnClickListener(null);
    searchDataClick = null;
    btnImgBackClick.setOnClickListener(null);
    btnImgBackClick = null;
    imgCleanClick.setOnClickListener(null);
    imgCleanClick = null;
  }
}
