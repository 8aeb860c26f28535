/*
 * Connects NewContactLianXi's annotated fields to views in a layout and routes three clicks to its
 * methods. The constructor looks up each view by id with ButterKnife's required-view helpers,
 * which throw if an id is absent or the view has another type. The search prompt calls
 * searchData(), and the back and clear icons call setOnClick with the tapped view cast to
 * ImageView. unbind undoes this once by nulling the fields and detaching the listeners; a second
 * call throws.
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

public class NewContactLianXi_ViewBinding implements Unbinder {
  private NewContactLianXi target;

  private View searchDataView;
  private View btnImgBackView;
  private View imgCleanView;

  public NewContactLianXi_ViewBinding(NewContactLianXi target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewContactLianXi_ViewBinding(final NewContactLianXi target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = Utils.castView(view, R.id.searchData, "field 'searchData'", TextView.class);
    // The view is kept so unbind can detach its listener after the field is nulled.
    searchDataView = view;
    // A debouncing listener, so quick repeated taps do not each start another search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchData();
      }
    });
    target.searchDataButtonLine = Utils.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.noContent = Utils.findRequiredViewAsType(source, R.id.noContent, "field 'noContent'", TextView.class);
    target.noContentButtonLine = Utils.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.textUser = Utils.findRequiredViewAsType(source, R.id.textUser, "field 'textUser'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
    target.btnImgBack = Utils.castView(view, R.id.btnImgBack, "field 'btnImgBack'", ImageView.class);
    btnImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the tapped view is an ImageView before calling setOnClick.
        target.setOnClick(Utils.castParam(p0, "doClick", 0, "setOnClick", 0, ImageView.class));
      }
    });
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.mBtnBack, "field 'mBtnBack'", TextView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = Utils.castView(view, R.id.imgClean, "field 'imgClean'", ImageView.class);
    imgCleanView = view;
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
  }

  @Override
  public void unbind() {
    NewContactLianXi target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.headerbar = null;
    target.btnImgBack = null;
    target.mBtnBack = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.refreshLayout = null;
    target.listCustom = null;
    target.noshitu = null;
    target.tvClear = null;

    // Listeners are removed through the stored views, since the target's fields were nulled just
    // above.
    searchDataView.setOnClickListener(null);
    searchDataView = null;
    btnImgBackView.setOnClickListener(null);
    btnImgBackView = null;
    imgCleanView.setOnClickListener(null);
    imgCleanView = null;
  }
}
