/*
 * Connects BusinCreateGroupPerson's annotated fields and click handlers to the views of its
 * layout. A constructor looks up each required view by id and assigns it to the activity. It wires
 * debounced listeners so that searchData, btnImgBack and imgClean call the activity's searchData
 * and setOnClick methods. unbind then nulls the same fields and detaches those listeners, and it
 * can succeed only once.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.MyListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BusinCreateGroupPerson_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which marks the binding as
   * cleared.
   */
  private BusinCreateGroupPerson target;

  /**
   * Views that get click listeners are kept so unbind can detach them.
   */
  private View searchDataView;

  private View btnImgBackView;

  private View imgCleanView;

  public BusinCreateGroupPerson_ViewBinding(BusinCreateGroupPerson target) {
    // Binds against the activity's window decor view, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BusinCreateGroupPerson_ViewBinding(final BusinCreateGroupPerson target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is absent or the
    // view has another type.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    view =
        Utils.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = Utils.castView(view, R.id.searchData, "field 'searchData'", TextView.class);
    searchDataView = view;
    // Taps on the prompt reach searchData through a debouncing listener, which ignores a rapid
    // second click.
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
    view =
        Utils.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
    target.btnImgBack = Utils.castView(view, R.id.btnImgBack, "field 'btnImgBack'", ImageView.class);
    btnImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to ImageView because setOnClick takes an ImageView and switches
        // on its id.
        target.setOnClick(Utils.castParam(p0, "doClick", 0, "setOnClick", 0, ImageView.class));
      }
    });
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = Utils.castView(view, R.id.imgClean, "field 'imgClean'", ImageView.class);
    imgCleanView = view;
    // imgClean shares setOnClick with btnImgBack; the view id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(Utils.castParam(p0, "doClick", 0, "setOnClick", 0, ImageView.class));
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listCustom = Utils.findRequiredViewAsType(source, R.id.listCustom, "field 'listCustom'", ListView.class);
    target.lianxineme = Utils.findRequiredViewAsType(source, R.id.lianxineme, "field 'lianxineme'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinCreateGroupPerson target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.imgSearch = null;
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.btnImgBack = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.refreshLayout = null;
    target.listCustom = null;
    target.lianxineme = null;
    target.listView = null;
    target.tvClear = null;

    // Detaching the listeners stops later clicks from reaching the unbound activity.
    searchDataView.setOnClickListener(null);
    searchDataView = null;
    btnImgBackView.setOnClickListener(null);
    btnImgBackView = null;
    imgCleanView.setOnClickListener(null);
    imgCleanView = null;
  }
}
