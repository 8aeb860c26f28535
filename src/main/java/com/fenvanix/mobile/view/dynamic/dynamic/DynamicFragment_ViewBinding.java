/*
 * Connects a DynamicFragment to the views of its inflated layout. The constructor finds each
 * required view by id under the source view, casts it to the field's type and stores it in the
 * fragment. Four of these views also get debounced click listeners that forward to the fragment's
 * onClick. Those four views are kept in this object so unbind can detach their listeners after it
 * has cleared the fragment's fields. unbind may succeed only once, because the first call sets
 * target to null and a second call then throws IllegalStateException.
 */
package com.fenvanix.mobile.view.dynamic.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null value marks the bindings as already cleared.
   */
  private DynamicFragment target;

  /**
   * Keeps the view that received a listener so unbind can remove it after the fragment's own field
   * is nulled. The next three fields do the same for the other clickable views.
   */
  private View viewCchatZhangTie;

  private View viewCcchatWenJian;

  private View viewCcchatLinks;

  private View viewCcchatTouPiao;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which fail with the quoted description
   * if the id is absent from source. Every view in the layout must therefore exist before this
   * constructor runs.
   */
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttomLayout, "field 'buttomLayout'", LinearLayout.class);
    // Looked up first as a plain View so one reference can serve both the typed field and listener
    // registration.
    view = Utils.findRequiredView(source, R.id.cchatZhangTie, "field 'cchatZhangTie' and method 'onClick'");
    target.cchatZhangTie = Utils.castView(view, R.id.cchatZhangTie, "field 'cchatZhangTie'", LinearLayout.class);
    viewCchatZhangTie = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccchatWenJian, "field 'ccchatWenJian' and method 'onClick'");
    target.ccchatWenJian = Utils.castView(view, R.id.ccchatWenJian, "field 'ccchatWenJian'", LinearLayout.class);
    viewCcchatWenJian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccchatLinks, "field 'ccchatLinks' and method 'onClick'");
    target.ccchatLinks = Utils.castView(view, R.id.ccchatLinks, "field 'ccchatLinks'", LinearLayout.class);
    viewCcchatLinks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ccchatTouPiao, "field 'ccchatTouPiao' and method 'onClick'");
    target.ccchatTouPiao = Utils.castView(view, R.id.ccchatTouPiao, "field 'ccchatTouPiao'", LinearLayout.class);
    viewCcchatTouPiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
    target.xinjianRenwu = Utils.findRequiredViewAsType(source, R.id.xinjian_renwu, "field 'xinjianRenwu'", LinearLayout.class);
    target.xinjianShijian = Utils.findRequiredViewAsType(source, R.id.xinjian_shijian, "field 'xinjianShijian'", LinearLayout.class);
    target.juliPhone = Utils.findRequiredViewAsType(source, R.id.juli_phone, "field 'juliPhone'", LinearLayout.class);
    target.gengduo = Utils.findRequiredViewAsType(source, R.id.gengduo, "field 'gengduo'", LinearLayout.class);
    target.woguanzhu = Utils.findRequiredViewAsType(source, R.id.woguanzhu, "field 'woguanzhu'", TextView.class);
    target.guanzhuLayout = Utils.findRequiredViewAsType(source, R.id.guanzhu_layout, "field 'guanzhuLayout'", RelativeLayout.class);
    target.dynamicTopLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_top_layout, "field 'dynamicTopLayout'", FrameLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'", PtrFrameLayout.class);
    target.mLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'", LoadMoreListViewContainer.class);
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.lineViewShow = Utils.findRequiredView(source, R.id.lineViewShow, "field 'lineViewShow'");
    target.zanwuj = Utils.findRequiredViewAsType(source, R.id.zanwu_moreyt, "field 'zanwuj'", FrameLayout.class);
    target.dynamic_fabu = Utils.findRequiredViewAsType(source, R.id.dynamic_fabu, "field 'dynamic_fabu'", TextView.class);
    target.relativeView = Utils.findRequiredViewAsType(source, R.id.relativeView, "field 'relativeView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local so the field can be nulled before the fragment's views are
    // cleared.
    DynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.buttomLayout = null;
    target.cchatZhangTie = null;
    target.ccchatWenJian = null;
    target.ccchatLinks = null;
    target.ccchatTouPiao = null;
    target.weakPromptToast = null;
    target.xinjianRenwu = null;
    target.xinjianShijian = null;
    target.juliPhone = null;
    target.gengduo = null;
    target.woguanzhu = null;
    target.guanzhuLayout = null;
    target.dynamicTopLayout = null;
    target.headerbar = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mLoadMoreLayout = null;
    target.lineViewShow = null;
    target.zanwuj = null;
    target.dynamic_fabu = null;
    target.relativeView = null;

    // Listeners are removed through this object's fields because the fragment's matching fields
    // were just set to null.
    viewCchatZhangTie.setOnClickListener(null);
    viewCchatZhangTie = null;
    viewCcchatWenJian.setOnClickListener(null);
    viewCcchatWenJian = null;
    viewCcchatLinks.setOnClickListener(null);
    viewCcchatLinks = null;
    viewCcchatTouPiao.setOnClickListener(null);
    viewCcchatTouPiao = null;
  }
}
