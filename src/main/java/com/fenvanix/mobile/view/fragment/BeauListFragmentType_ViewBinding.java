/*
 * Binds the fragment's view fields to views found under a root view by resource ID, and sends
 * clicks on six of those views to the fragment's handler methods. The constructor does every
 * lookup at once, so a missing or wrongly typed view in the layout fails construction instead of
 * leaving a null field for later. Each clickable view is also kept in a field of this object, so
 * unbind can remove its listener after it has cleared every target field. unbind works once; a
 * second call throws.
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
import com.fenvanix.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.fenvanix.mobile.widget.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BeauListFragmentType_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private BeauListFragmentType target;

  /**
   * Views that carry listeners installed here. They are held so unbind can remove those listeners,
   * including from views that no fragment field points to.
   */
  private View imgDeletesClick;
  private View cancelTextViewClick;
  private View beauFilterContainerClick;
  private View beauBottomFilterClick;
  private View beauBottomCreateClick;
  private View beauBottomSortClick;

  public BeauListFragmentType_ViewBinding(final BeauListFragmentType target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent under source or the view is not of the given
    // class, and the quoted text names the field in that error. The ID here differs from the field
    // name, as it does for several fields below.
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.message, "field 'toastHintContent'", TextView.class);
    target.topLayoutBackg = Utils.findRequiredViewAsType(source, R.id.topLayoutBackg, "field 'topLayoutBackg'", RelativeLayout.class);
    // The view is found as a plain View first, so the same instance can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = Utils.castView(view, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    imgDeletesClick = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset posted to the main
    // thread runs, so a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view argument is ignored because the handler takes no parameters.
        target.onClick();
      }
    });
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.huancunnewrl = Utils.findRequiredViewAsType(source, R.id.huancunnewrl, "field 'huancunnewrl'", RelativeLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The ListView field is bound to the view with ID testsss, so renaming that ID in the layout
    // breaks this lookup when the binding is constructed.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.testsss, "field 'mListView'", ListView.class);
    target.layoutHeight = Utils.findRequiredViewAsType(source, R.id.layoutHeight, "field 'layoutHeight'", LinearLayout.class);
    // rlButtom comes from ID container1, while container below comes from ID container; these are
    // two different views.
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.container1, "field 'rlButtom'", RelativeLayout.class);
    target.topLineLayout = Utils.findRequiredViewAsType(source, R.id.topLineLayout, "field 'topLineLayout'", LinearLayout.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content12, "field 'mSearchContent'", ClearEditText.class);
    target.ll_searchparent = Utils.findRequiredViewAsType(source, R.id.ll_searchparent, "field 'll_searchparent'", LinearLayout.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout_beaulist, "field 'noResultLayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", SoftKeyboardHandledLinearLayout.class);
    target.tv_hight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tv_hight'", TextView.class);
    // Clicks on the cancel text are routed to clickback.
    view = Utils.findRequiredView(source, R.id.cancelTextView, "field 'cancelTextView' and method 'clickback'");
    target.cancelTextView = Utils.castView(view, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    cancelTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickback();
      }
    });
    // Field and ID names cross over here: btnLayoutSearch uses ID btnLayoutSearchbeau, and
    // btnLayoutSearchgone uses ID btnLayoutSearch. Keep both pairings in mind when editing the
    // layout.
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
    target.shitulistview = Utils.findRequiredViewAsType(source, R.id.shitulistview, "field 'shitulistview'", ListView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.beau_list_loading_layout, "field 'loadLayout'", LinearLayout.class);
    target.toujiazai = Utils.findRequiredViewAsType(source, R.id.toujiazai1, "field 'toujiazai'", ImageView.class);
    target.llsearchbeau = Utils.findRequiredViewAsType(source, R.id.llsearchbeau, "field 'llsearchbeau'", LinearLayout.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    // all_dash_layout0 is a RelativeLayout from ID huancunnewrl2, separate from the TextView
    // all_dash_layout on the next line.
    target.all_dash_layout0 = Utils.findRequiredViewAsType(source, R.id.huancunnewrl2, "field 'all_dash_layout0'", RelativeLayout.class);
    target.all_dash_layout = Utils.findRequiredViewAsType(source, R.id.all_dash_layout, "field 'all_dash_layout'", TextView.class);
    // Bound as a plain View with no type check, so a view of any class with this ID is accepted.
    target.search_select = Utils.findRequiredView(source, R.id.search_select, "field 'search_select'");
    target.mFilterParentListView = Utils.findRequiredViewAsType(source, R.id.bean_search_lv_parent, "field 'mFilterParentListView'", ListView.class);
    target.mFilterChildListView = Utils.findRequiredViewAsType(source, R.id.bean_search_lv_china, "field 'mFilterChildListView'", ListView.class);
    // The filter container is both a field and a click target, and its clicks go to
    // clickFilterContainer.
    view = Utils.findRequiredView(source, R.id.beau_filter_view_container, "field 'beau_filter_view_container' and method 'clickFilterContainer'");
    target.beau_filter_view_container = Utils.castView(view, R.id.beau_filter_view_container, "field 'beau_filter_view_container'", RelativeLayout.class);
    beauFilterContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilterContainer();
      }
    });
    target.beau_filter_view_container_sub = Utils.findRequiredViewAsType(source, R.id.beau_filter_view_container_sub, "field 'beau_filter_view_container_sub'", LinearLayout.class);
    // The three bottom buttons are looked up only to receive listeners. No fragment field holds
    // them, so beauBottomFilterClick and its two sibling fields are the only references kept to
    // them.
    view = Utils.findRequiredView(source, R.id.beau_bottom_filter, "method 'clickFilter'");
    beauBottomFilterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilter();
      }
    });
    // The create button is routed to setCreate.
    view = Utils.findRequiredView(source, R.id.beau_bottom_create, "method 'setCreate'");
    beauBottomCreateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCreate();
      }
    });
    // The sort button is routed to clickSort.
    view = Utils.findRequiredView(source, R.id.beau_bottom_sort, "method 'clickSort'");
    beauBottomSortClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before clearing, so any later unbind call hits the
    // exception below.
    BeauListFragmentType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is reset, so the fragment stops holding views
    // after unbinding.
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

    // For each clickable view, the listener is removed first and then this object's reference is
    // dropped, so the anonymous listeners, which capture target, are released.
    imgDeletesClick.setOnClickListener(null);
    imgDeletesClick = null;
    cancelTextViewClick.setOnClickListener(null);
    cancelTextViewClick = null;
    beauFilterContainerClick.setOnClickListener(null);
    beauFilterContainerClick = null;
    beauBottomFilterClick.setOnClickListener(null);
    beauBottomFilterClick = null;
    beauBottomCreateClick.setOnClickListener(null);
    beauBottomCreateClick = null;
    beauBottomSortClick.setOnClickListener(null);
    beauBottomSortClick = null;
  }
}
