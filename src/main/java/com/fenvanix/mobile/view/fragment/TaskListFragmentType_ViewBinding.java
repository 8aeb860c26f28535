/*
 * Binds TaskListFragmentType's views from an inflated layout and wires six click targets to its
 * methods, in the generated ButterKnife style. The constructor looks each id up in source, casts
 * it and stores it into a field of target. For the clickable ids it also keeps the view in one of
 * the six view fields here, so unbind can detach the listener. unbind must be called once, after
 * the constructor: it nulls every bound field on the target, removes those listeners, and throws
 * if called again.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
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
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.fenvanix.mobile.widget.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TaskListFragmentType_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private TaskListFragmentType target;

  /**
   * The six views that got click listeners, held only so unbind can clear them. Three of them, the
   * bottom filter, create and sort views, have no field on the target.
   */
  private View viewImgDeletes;
  private View viewCancelTextView;
  private View viewFilterContainer;
  private View viewBottomFilter;
  private View viewBottomCreate;
  private View viewBottomSort;

  public TaskListFragmentType_ViewBinding(final TaskListFragmentType target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing from source or the
    // view has another type. The quoted description names the field in that message, so a missing
    // view fails here instead of leaving the field null.
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.message, "field 'toastHintContent'", TextView.class);
    target.topLayoutBackg = Utils.findRequiredViewAsType(source, R.id.topLayoutBackg, "field 'topLayoutBackg'", RelativeLayout.class);
    // One lookup serves both the field and the click listener, so the view is fetched with
    // findRequiredView and then cast.
    View view = Utils.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = Utils.castView(view, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    viewImgDeletes = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it with a posted runnable. A second tap on any of these six views before that
    // runnable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target.onClick takes no arguments, so the fragment cannot tell which view fired it; only
        // imgDeletes is wired to it.
        target.onClick();
      }
    });
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.huancunnewrl = Utils.findRequiredViewAsType(source, R.id.huancunnewrl, "field 'huancunnewrl'", RelativeLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Field and id names differ here and below: mListView takes R.id.testsss, rlButtom takes
    // container1, and mSearchContent takes et_search_content12.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.testsss, "field 'mListView'", ListView.class);
    target.layoutHeight = Utils.findRequiredViewAsType(source, R.id.layoutHeight, "field 'layoutHeight'", LinearLayout.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.container1, "field 'rlButtom'", RelativeLayout.class);
    target.topLineLayout = Utils.findRequiredViewAsType(source, R.id.topLineLayout, "field 'topLineLayout'", LinearLayout.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content12, "field 'mSearchContent'", ClearEditText.class);
    target.ll_searchparent = Utils.findRequiredViewAsType(source, R.id.ll_searchparent, "field 'll_searchparent'", LinearLayout.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout_beaulist, "field 'noResultLayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", SoftKeyboardHandledLinearLayout.class);
    target.tv_hight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tv_hight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView' and method 'clickback'");
    target.cancelTextView = Utils.castView(view, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    viewCancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback();
      }
    });
    // btnLayoutSearch takes R.id.btnLayoutSearchbeau, while btnLayoutSearchgone takes
    // R.id.btnLayoutSearch. When renaming an id, follow the field it feeds, not the matching name.
    target.btnLayoutSearch = Utils.findRequiredViewAsType(source, R.id.btnLayoutSearchbeau, "field 'btnLayoutSearch'", RelativeLayout.class);
    target.btnLayoutSearchgone = Utils.findRequiredViewAsType(source, R.id.btnLayoutSearch, "field 'btnLayoutSearchgone'", RelativeLayout.class);
    target.layoutHuancunnewrl22 = Utils.findRequiredViewAsType(source, R.id.huancunnewrl22, "field 'layoutHuancunnewrl22'", RelativeLayout.class);
    target.textViewCoustomx = Utils.findRequiredViewAsType(source, R.id.textViewCoustombeau, "field 'textViewCoustomx'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.menu_add_iconbeau, "field 'icon'", ImageView.class);
    target.toutextview = Utils.findRequiredViewAsType(source, R.id.toutextviewbeau, "field 'toutextview'", TextView.class);
    target.add_iconbeau2 = Utils.findRequiredViewAsType(source, R.id.menu_add_iconbeau2, "field 'add_iconbeau2'", ImageView.class);
    target.new_xj = Utils.findRequiredViewAsType(source, R.id.new_xj, "field 'new_xj'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.sx_iv = Utils.findRequiredViewAsType(source, R.id.sx_iv, "field 'sx_iv'", ImageView.class);
    target.paixu_iv = Utils.findRequiredViewAsType(source, R.id.paixu_iv, "field 'paixu_iv'", ImageView.class);
    target.create_iv = Utils.findRequiredViewAsType(source, R.id.create_iv, "field 'create_iv'", ImageView.class);
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.toast_delete_file, "field 'weakPromptToast'", WeakPromptToast.class);
    target.shitulistview = Utils.findRequiredViewAsType(source, R.id.shitulistview, "field 'shitulistview'", ListView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.beau_list_loading_layout, "field 'loadLayout'", LinearLayout.class);
    target.toujiazai = Utils.findRequiredViewAsType(source, R.id.toujiazai1, "field 'toujiazai'", ImageView.class);
    target.llsearchbeau = Utils.findRequiredViewAsType(source, R.id.llsearchbeau, "field 'llsearchbeau'", LinearLayout.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    // all_dash_layout0 takes R.id.huancunnewrl2, a different view from those bound to huancunnewrl
    // and huancunnewrl22.
    target.all_dash_layout0 = Utils.findRequiredViewAsType(source, R.id.huancunnewrl2, "field 'all_dash_layout0'", RelativeLayout.class);
    target.all_dash_layout = Utils.findRequiredViewAsType(source, R.id.all_dash_layout, "field 'all_dash_layout'", TextView.class);
    // Bound as a plain View with no cast, so any view type under search_select is accepted.
    target.search_select = Utils.findRequiredView(source, R.id.search_select, "field 'search_select'");
    target.mFilterParentListView = Utils.findRequiredViewAsType(source, R.id.bean_search_lv_parent, "field 'mFilterParentListView'", ListView.class);
    target.mFilterChildListView = Utils.findRequiredViewAsType(source, R.id.bean_search_lv_china, "field 'mFilterChildListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.beau_filter_view_container, "field 'beau_filter_view_container' and method 'clickFilterContainer'");
    target.beau_filter_view_container = Utils.castView(view, R.id.beau_filter_view_container, "field 'beau_filter_view_container'", RelativeLayout.class);
    viewFilterContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterContainer();
      }
    });
    target.beau_filter_view_container_sub = Utils.findRequiredViewAsType(source, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'", LinearLayout.class);
    // The bottom filter, create and sort views are looked up only for their listeners. Their
    // descriptions name just the method, and the target keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.beau_bottom_filter, "method 'clickFilter'");
    viewBottomFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.beau_bottom_create, "method 'setCreate'");
    viewBottomCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCreate();
      }
    });
    view = Utils.findRequiredView(source, R.id.beau_bottom_sort, "method 'clickSort'");
    viewBottomSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing, so a repeated
    // call throws at once. The local keeps the fragment reachable for the steps below.
    TaskListFragmentType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor assigned, in the same order, so the fragment holds no view
    // references from this binding.
    target.toastHintContent = null;
    target.topLayoutBackg = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.huancunnewrl = null;
    target.headerbar = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.layoutHeight = null;
    target.rlButtom = null;
    target.topLineLayout = null;
    target.mSearchContent = null;
    target.ll_searchparent = null;
    target.noResultLayout = null;
    target.container = null;
    target.tv_hight = null;
    target.cancelTextView = null;
    target.btnLayoutSearch = null;
    target.btnLayoutSearchgone = null;
    target.layoutHuancunnewrl22 = null;
    target.textViewCoustomx = null;
    target.icon = null;
    target.toutextview = null;
    target.add_iconbeau2 = null;
    target.new_xj = null;
    target.frameLayout = null;
    target.sx_iv = null;
    target.paixu_iv = null;
    target.create_iv = null;
    target.weakPromptToast = null;
    target.shitulistview = null;
    target.loadLayout = null;
    target.toujiazai = null;
    target.llsearchbeau = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.all_dash_layout0 = null;
    target.all_dash_layout = null;
    target.search_select = null;
    target.mFilterParentListView = null;
    target.mFilterChildListView = null;
    target.beau_filter_view_container = null;
    target.beau_filter_view_container_sub = null;

    // Listeners are removed through the retained views, not the target fields, because the three
    // bottom views have no field and the rest were just nulled. The retained references are then
    // dropped, so this binding holds no views either.
    viewImgDeletes.setOnClickListener(null);
    viewImgDeletes = null;
    viewCancelTextView.setOnClickListener(null);
    viewCancelTextView = null;
    viewFilterContainer.setOnClickListener(null);
    viewFilterContainer = null;
    viewBottomFilter.setOnClickListener(null);
    viewBottomFilter = null;
    viewBottomCreate.setOnClickListener(null);
    viewBottomCreate = null;
    viewBottomSort.setOnClickListener(null);
    viewBottomSort = null;
  }
}
