/*
 * Binds views from the activity's layout to fields of YiBiaoBanListActivity and wires two click
 * handlers, then undoes both in unbind. The constructor looks up each view by id in source, checks
 * its type and stores it on target. Two views also get debounced listeners that call
 * target.clickMore and target.clickback. unbind clears every field, detaches both listeners and
 * drops the target reference, so it works once per construction; a second call throws.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YiBiaoBanListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats null as meaning the bindings are
   * already cleared and refuses to run again.
   */
  private YiBiaoBanListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the btnLayoutSearch view after the
   * target's field has been nulled.
   */
  private View btnLayoutSearchView;

  /**
   * The cancelTextView2 view has no field on target, so this is the only reference unbind can use
   * to detach its click listener.
   */
  private View cancelTextView2View;

  /**
   * source must contain every id looked up below; each required lookup throws if its id is missing
   * or the view is of a different type, and the quoted description names the field or method in
   * that error.
   */
  public YiBiaoBanListActivity_ViewBinding(final YiBiaoBanListActivity target, View source) {
    this.target = target;

    // Reused as scratch for the two views that need a listener, so the same View can be cast for a
    // field and also given a click handler.
    View view;
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.popdingwei = Utils.findRequiredViewAsType(source, R.id.popdingwei, "field 'popdingwei'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // The layout id et_search_content1 differs from the field name etSearchContent, so searching
    // the layout by the field name will not find this view.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content1, "field 'etSearchContent'", EditText.class);
    target.rightLingdang = Utils.findRequiredViewAsType(source, R.id.right_lingdang, "field 'rightLingdang'", ImageView.class);
    target.messageNumTz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'messageNumTz'", TextView.class);
    target.messageNum99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'messageNum99'", TextView.class);
    target.llSearchparent = Utils.findRequiredViewAsType(source, R.id.ll_searchparent, "field 'llSearchparent'", LinearLayout.class);
    target.menuAddIcon = Utils.findRequiredViewAsType(source, R.id.menu_add_icon, "field 'menuAddIcon'", ImageView.class);
    target.shituimgView = Utils.findRequiredViewAsType(source, R.id.shituimgView, "field 'shituimgView'", RelativeLayout.class);
    target.textViewCoustom = Utils.findRequiredViewAsType(source, R.id.textViewCoustom, "field 'textViewCoustom'", TextView.class);
    target.llWarpTv = Utils.findRequiredViewAsType(source, R.id.ll_warp_tv, "field 'llWarpTv'", LinearLayout.class);
    target.textViewCoustombeau = Utils.findRequiredViewAsType(source, R.id.textViewCoustombeau, "field 'textViewCoustombeau'", TextView.class);
    target.textHejiDuixiang = Utils.findRequiredViewAsType(source, R.id.text_heji_duixiang, "field 'textHejiDuixiang'", TextView.class);
    target.toutextview = Utils.findRequiredViewAsType(source, R.id.toutextview, "field 'toutextview'", TextView.class);
    // Looked up untyped first so one View can be cast into the field and also receive a listener;
    // the description names both the field and clickMore for the error message.
    view = Utils.findRequiredView(source, R.id.btnLayoutSearch, "field 'btnLayoutSearch' and method 'clickMore'");
    target.btnLayoutSearch = Utils.castView(view, R.id.btnLayoutSearch, "field 'btnLayoutSearch'", RelativeLayout.class);
    btnLayoutSearchView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
    // so a quick double tap does not run clickMore twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    target.layoutHeight = Utils.findRequiredViewAsType(source, R.id.layoutHeight, "field 'layoutHeight'", LinearLayout.class);
    // The id message feeds toastHintContent; as with testsss feeding dashBoardListView below, the
    // id and field names do not match.
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.message, "field 'toastHintContent'", TextView.class);
    target.imgDeletes = Utils.findRequiredViewAsType(source, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    target.topLayoutBackg = Utils.findRequiredViewAsType(source, R.id.topLayoutBackg, "field 'topLayoutBackg'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.topLineLayout = Utils.findRequiredViewAsType(source, R.id.topLineLayout, "field 'topLineLayout'", LinearLayout.class);
    target.shitulistview = Utils.findRequiredViewAsType(source, R.id.shitulistview, "field 'shitulistview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dashBoardListView = Utils.findRequiredViewAsType(source, R.id.testsss, "field 'dashBoardListView'", ListView.class);
    target.noResultLayoutBeaulist = Utils.findRequiredViewAsType(source, R.id.no_result_layout_beaulist, "field 'noResultLayoutBeaulist'", LinearLayout.class);
    target.sxIv = Utils.findRequiredViewAsType(source, R.id.sx_iv, "field 'sxIv'", ImageView.class);
    target.beauBottomFilter = Utils.findRequiredViewAsType(source, R.id.beau_bottom_filter, "field 'beauBottomFilter'", LinearLayout.class);
    target.createIv = Utils.findRequiredViewAsType(source, R.id.create_iv, "field 'createIv'", ImageView.class);
    target.beauBottomCreate = Utils.findRequiredViewAsType(source, R.id.beau_bottom_create, "field 'beauBottomCreate'", LinearLayout.class);
    target.paixuIv = Utils.findRequiredViewAsType(source, R.id.paixu_iv, "field 'paixuIv'", ImageView.class);
    target.beauBottomSort = Utils.findRequiredViewAsType(source, R.id.beau_bottom_sort, "field 'beauBottomSort'", LinearLayout.class);
    target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", RelativeLayout.class);
    target.beanSearchLvParent = Utils.findRequiredViewAsType(source, R.id.bean_search_lv_parent, "field 'beanSearchLvParent'", ListView.class);
    target.beanSearchLvChina = Utils.findRequiredViewAsType(source, R.id.bean_search_lv_china, "field 'beanSearchLvChina'", ListView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", TextView.class);
    target.buttom = Utils.findRequiredViewAsType(source, R.id.buttom, "field 'buttom'", LinearLayout.class);
    target.beauFilterViewContainerSub = Utils.findRequiredViewAsType(source, R.id.beau_filter_view_container_sub, "field 'beauFilterViewContainerSub'", LinearLayout.class);
    target.beauFilterViewContainer = Utils.findRequiredViewAsType(source, R.id.beau_filter_view_container, "field 'beauFilterViewContainer'", RelativeLayout.class);
    target.toujiazai = Utils.findRequiredViewAsType(source, R.id.toujiazai, "field 'toujiazai'", ImageView.class);
    target.beauListLoadingLayout = Utils.findRequiredViewAsType(source, R.id.beau_list_loading_layout, "field 'beauListLoadingLayout'", LinearLayout.class);
    target.llsearchbeau = Utils.findRequiredViewAsType(source, R.id.llsearchbeau, "field 'llsearchbeau'", LinearLayout.class);
    target.llsearchbeau2 = Utils.findRequiredViewAsType(source, R.id.llsearchbeau2, "field 'llsearchbeau2'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_search_layout, "field 'topLayout'", LinearLayout.class);
    target.topLayout2 = Utils.findRequiredViewAsType(source, R.id.top_search_layout2, "field 'topLayout2'", RelativeLayout.class);
    // Only a method is bound here, not a field, which is why the description names just clickback
    // and the view is kept solely in cancelTextView2View.
    view = Utils.findRequiredView(source, R.id.cancelTextView2, "method 'clickback'");
    cancelTextView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled so the field clearing below still reaches the
    // activity.
    YiBiaoBanListActivity target = this.target;
    // Guards against a second unbind; without it the nulling would run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity stop holding the view tree after unbind.
    target.headerbar = null;
    target.popdingwei = null;
    target.back = null;
    target.headerTitle = null;
    target.etSearchContent = null;
    target.rightLingdang = null;
    target.messageNumTz = null;
    target.messageNum99 = null;
    target.llSearchparent = null;
    target.menuAddIcon = null;
    target.shituimgView = null;
    target.textViewCoustom = null;
    target.llWarpTv = null;
    target.textViewCoustombeau = null;
    target.textHejiDuixiang = null;
    target.toutextview = null;
    target.btnLayoutSearch = null;
    target.layoutHeight = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.topLayoutBackg = null;
    target.layoutTop = null;
    target.topLineLayout = null;
    target.shitulistview = null;
    target.refreshLayout = null;
    target.dashBoardListView = null;
    target.noResultLayoutBeaulist = null;
    target.sxIv = null;
    target.beauBottomFilter = null;
    target.createIv = null;
    target.beauBottomCreate = null;
    target.paixuIv = null;
    target.beauBottomSort = null;
    target.tvHight = null;
    target.container1 = null;
    target.beanSearchLvParent = null;
    target.beanSearchLvChina = null;
    target.cancel = null;
    target.accept = null;
    target.buttom = null;
    target.beauFilterViewContainerSub = null;
    target.beauFilterViewContainer = null;
    target.toujiazai = null;
    target.beauListLoadingLayout = null;
    target.llsearchbeau = null;
    target.llsearchbeau2 = null;
    target.topLayout = null;
    target.topLayout2 = null;

    // The listeners capture target, so they are removed from the views before the references are
    // dropped; otherwise the views would keep the activity reachable.
    btnLayoutSearchView.setOnClickListener(null);
    btnLayoutSearchView = null;
    cancelTextView2View.setOnClickListener(null);
    cancelTextView2View = null;
  }
}
