/*
 * Binds the views of an inflated layout onto the fields of a BeauInfoTwoFragment and connects
 * three of those views to click handlers on the fragment. The constructor looks up each view by
 * resource id under the source view, casts it to the field's type and assigns it directly into the
 * fragment's fields. For each of the three clickable views it keeps the raw view in a private
 * field and attaches a debounced listener that calls the matching fragment method. unbind reverses
 * this by nulling every fragment field and detaching the three listeners through the saved views.
 * It may run only once per binding, because the cleared target makes a second call throw.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * Serves as ButterKnife's Unbinder for the fragment, so one unbind call releases every view
 * reference this constructor set up.
 */
public class BeauInfoTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private BeauInfoTwoFragment target;

  /**
   * Holds the same view objects that received click listeners, so unbind can still detach the
   * listeners after the fragment's own fields have been nulled.
   */
  private View imgDeletessClickable;
  private View beauCallllClickable;
  private View beauZhuanhuanClickable;

  /**
   * The target is declared final because the anonymous listeners below capture it; the source is
   * the root whose subtree is searched for every id.
   */
  public BeauInfoTwoFragment_ViewBinding(final BeauInfoTwoFragment target, View source) {
    this.target = target;

    // Reused for each clickable binding to carry the uncast view from lookup, through the cast,
    // into its saved field and listener setup.
    View view;
    // Each required lookup fails at bind time if the id is absent or the view has the wrong type,
    // and the quoted description names the field in the error.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layoutBack, "field 'layoutBack'", RelativeLayout.class);
    // The layout id toastHintContents differs from the field name, so renaming either side means
    // updating this line by hand.
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.toastHintContents, "field 'toastHintContent'", TextView.class);
    // The view is found uncast here because the plain View is needed both for the cast into the
    // field and for the saved clickable reference.
    view = Utils.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'imgDeletess'");
    target.imgDeletess = Utils.castView(view, R.id.imgDeletess, "field 'imgDeletess'", ImageView.class);
    // The view is saved before its listener is attached, so unbind always has a view from which to
    // remove that listener.
    imgDeletessClickable = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter rather than this.target, so the call does not
        // depend on the binding field, which unbind clears.
        target.imgDeletess();
      }
    });
    // The field receives a plain View with no cast, so any view type at this id is accepted.
    target.callPhoneDisview = Utils.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
    target.callPhoneListview = Utils.findRequiredViewAsType(source, R.id.call_phone_listview, "field 'callPhoneListview'", ListView.class);
    target.callPhoneLayout = Utils.findRequiredViewAsType(source, R.id.call_phone_layout, "field 'callPhoneLayout'", LinearLayout.class);
    target.beau_name_sub = Utils.findRequiredViewAsType(source, R.id.beau_name_sub, "field 'beau_name_sub'", TextView.class);
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
    target.tv_beau_value = Utils.findRequiredViewAsType(source, R.id.tv_beau_value, "field 'tv_beau_value'", TextView.class);
    target.tuandui_2 = Utils.findRequiredViewAsType(source, R.id.tuandui_2, "field 'tuandui_2'", TextView.class);
    target.tuandui_3 = Utils.findRequiredViewAsType(source, R.id.tuandui_3, "field 'tuandui_3'", TextView.class);
    target.tuandui_4 = Utils.findRequiredViewAsType(source, R.id.tuandui_4, "field 'tuandui_4'", TextView.class);
    target.diandiandian = Utils.findRequiredViewAsType(source, R.id.diandiandian, "field 'diandiandian'", TextView.class);
    target.beau_name = Utils.findRequiredViewAsType(source, R.id.beau_name, "field 'beau_name'", TextView.class);
    target.beau_list = Utils.findRequiredViewAsType(source, R.id.beau_list, "field 'beau_list'", LinearLayout.class);
    target.tuandui = Utils.findRequiredViewAsType(source, R.id.tuandui, "field 'tuandui'", RelativeLayout.class);
    target.ll_qunce = Utils.findRequiredViewAsType(source, R.id.ll_qunce, "field 'll_qunce'", LinearLayout.class);
    // Binds both the field and the clickPhone handler, following the same lookup, cast, save and
    // listen order used for imgDeletess.
    view = Utils.findRequiredView(source, R.id.beau_callll, "field 'beau_callll' and method 'clickPhone'");
    target.beau_callll = Utils.castView(view, R.id.beau_callll, "field 'beau_callll'", LinearLayout.class);
    beauCallllClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    // Same pattern again, this time for the zhuanhuan handler on the beau_zhuanhuan view.
    view = Utils.findRequiredView(source, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan' and method 'zhuanhuan'");
    target.beau_zhuanhuan = Utils.castView(view, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan'", LinearLayout.class);
    beauZhuanhuanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhuanhuan();
      }
    });
    target.beau_fenxiang = Utils.findRequiredViewAsType(source, R.id.beau_fenxiang, "field 'beau_fenxiang'", LinearLayout.class);
    // The field name does not follow the layout id, so a search by field name will not find this
    // id in the layout.
    target.mRefreshLayoutx = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'", PtrClassicFrameLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.ll_information = Utils.findRequiredViewAsType(source, R.id.ll_information, "field 'll_information'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoHorizontalViewpager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    // No import names this tab strip type, so it resolves from this package.
    target.changeTabs = Utils.findRequiredViewAsType(source, R.id.change_tabs, "field 'changeTabs'", PagerSlidingNewTabStripForAllData.class);
    target.kuaisujilu = Utils.findRequiredViewAsType(source, R.id.kuaisujilu, "field 'kuaisujilu'", LinearLayout.class);
    target.tianjiahuodong = Utils.findRequiredViewAsType(source, R.id.tianjiahuodong, "field 'tianjiahuodong'", LinearLayout.class);
    target.gengduo = Utils.findRequiredViewAsType(source, R.id.gengduo, "field 'gengduo'", LinearLayout.class);
    target.bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'bianji'", LinearLayout.class);
    // This field and the one below are bound from ids whose names do not match the field names.
    target.bianji_image = Utils.findRequiredViewAsType(source, R.id.footer_cooperation_icon, "field 'bianji_image'", ImageView.class);
    target.bianji_text = Utils.findRequiredViewAsType(source, R.id.footer_cooperation_text, "field 'bianji_text'", TextView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.beau_info_loading_layout, "field 'loadLayout'", LinearLayout.class);
    target.dibull = Utils.findRequiredViewAsType(source, R.id.dibull, "field 'dibull'", FrameLayout.class);
    target.beausaveimg = Utils.findRequiredViewAsType(source, R.id.beausaveimg, "field 'beausaveimg'", ImageView.class);
    target.goaway_jidi = Utils.findRequiredViewAsType(source, R.id.goaway_jidi, "field 'goaway_jidi'", TextView.class);
    target.arrival_xianchang = Utils.findRequiredViewAsType(source, R.id.arrival_xianchang, "field 'arrival_xianchang'", TextView.class);
    target.goaway_xianchang = Utils.findRequiredViewAsType(source, R.id.goaway_xianchang, "field 'goaway_xianchang'", TextView.class);
    target.return_jidi = Utils.findRequiredViewAsType(source, R.id.return_jidi, "field 'return_jidi'", TextView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.beauEdit = Utils.findRequiredViewAsType(source, R.id.beau_edit, "field 'beauEdit'", ImageView.class);
    target.footview_recycle = Utils.findRequiredViewAsType(source, R.id.footview_recycle, "field 'footview_recycle'", RecyclerView.class);
    target.menu_foot = Utils.findRequiredViewAsType(source, R.id.menu_foot, "field 'menu_foot'", LinearLayout.class);
    target.beau_suoding = Utils.findRequiredViewAsType(source, R.id.beau_suoding, "field 'beau_suoding'", ImageView.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.ll_ownername = Utils.findRequiredViewAsType(source, R.id.ll_ownername, "field 'll_ownername'", LinearLayout.class);
  }

  /**
   * Nulls the fragment's view fields first and then detaches the listeners; it works only once per
   * binding.
   */
  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before any other work, so a repeated call
    // throws immediately instead of touching views twice.
    BeauInfoTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field assigned in the constructor, so the fragment no longer holds the
    // views once its layout is released.
    target.layoutTop = null;
    target.layoutBack = null;
    target.toastHintContent = null;
    target.imgDeletess = null;
    target.callPhoneDisview = null;
    target.callPhoneListview = null;
    target.callPhoneLayout = null;
    target.beau_name_sub = null;
    target.weakPromptToast = null;
    target.tv_beau_value = null;
    target.tuandui_2 = null;
    target.tuandui_3 = null;
    target.tuandui_4 = null;
    target.diandiandian = null;
    target.beau_name = null;
    target.beau_list = null;
    target.tuandui = null;
    target.ll_qunce = null;
    target.beau_callll = null;
    target.beau_zhuanhuan = null;
    target.beau_fenxiang = null;
    target.mRefreshLayoutx = null;
    target.headerbar = null;
    target.ll_information = null;
    target.mViewPager = null;
    target.scrollableLayout = null;
    target.changeTabs = null;
    target.kuaisujilu = null;
    target.tianjiahuodong = null;
    target.gengduo = null;
    target.bianji = null;
    target.bianji_image = null;
    target.bianji_text = null;
    target.loadLayout = null;
    target.dibull = null;
    target.beausaveimg = null;
    target.goaway_jidi = null;
    target.arrival_xianchang = null;
    target.goaway_xianchang = null;
    target.return_jidi = null;
    target.ll_service = null;
    target.beauEdit = null;
    target.footview_recycle = null;
    target.menu_foot = null;
    target.beau_suoding = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.ll_ownername = null;

    // Goes through the saved clickable views because the fragment's fields for these same views
    // were just set to null.
    imgDeletessClickable.setOnClickListener(null);
    imgDeletessClickable = null;
    beauCallllClickable.setOnClickListener(null);
    beauCallllClickable = null;
    beauZhuanhuanClickable.setOnClickListener(null);
    beauZhuanhuanClickable = null;
  }
}
