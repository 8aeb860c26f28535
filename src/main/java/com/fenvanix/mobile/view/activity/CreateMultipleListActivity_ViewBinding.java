/*
 * ButterKnife binding for CreateMultipleListActivity. The constructor looks up each view under the
 * given root, stores it in the activity's fields, and wires the right image and the delete image
 * to the activity's clicknew and imgDeletess methods. unbind reverses this by nulling the fields
 * and detaching both listeners, and it may run only once.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 创建多选列表的视图
 */
public class CreateMultipleListActivity_ViewBinding implements Unbinder {
  private CreateMultipleListActivity target;

  private View rightImageView;
  private View imgDeletesView;

  public CreateMultipleListActivity_ViewBinding(CreateMultipleListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateMultipleListActivity_ViewBinding(final CreateMultipleListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch shows up at bind time rather than on first use.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.noDataIcom = Utils.findRequiredViewAsType(source, R.id.noDataIcom, "field 'noDataIcom'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'backbtn'", ImageView.class);
    target.rightplus = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightplus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightimg' and method 'clicknew'");
    target.rightimg = Utils.castView(view, R.id.right_image, "field 'rightimg'", ImageView.class);
    // The view is kept so that unbind can remove its listener later.
    rightImageView = view;
    // DebouncingOnClickListener ignores clicks that come right after an accepted one, so a quick
    // double tap calls clicknew once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicknew();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.menu_add_icon = Utils.findRequiredViewAsType(source, R.id.menu_add_icon, "field 'menu_add_icon'", ImageView.class);
    target.textViewCoustom = Utils.findRequiredViewAsType(source, R.id.textViewCoustom, "field 'textViewCoustom'", TextView.class);
    target.toutextview = Utils.findRequiredViewAsType(source, R.id.toutextview, "field 'toutextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgDeletes, "method 'imgDeletess'");
    imgDeletesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgDeletess();
      }
    });
  }

  @Override
  public void unbind() {
    CreateMultipleListActivity target = this.target;
    // target also acts as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.noDataIcom = null;
    target.headerbar = null;
    target.backbtn = null;
    target.rightplus = null;
    target.rightimg = null;
    target.mRefreshLayout = null;
    target.menu_add_icon = null;
    target.textViewCoustom = null;
    target.toutextview = null;

    // Listeners are detached from the kept views so they no longer call into the activity after
    // unbinding.
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    imgDeletesView.setOnClickListener(null);
    imgDeletesView = null;
  }
}
