/*
 * Connects BeauInfoFragment's view fields to the views inside a root view and wires four click
 * handlers. The constructor looks up each required id, casts it to the field's type and stores it
 * in target. Four of these views also get DebouncingOnClickListeners that forward to imgDeletess,
 * clickPhone, zhuanhuan and clickEdit. Those four views are kept in their own fields so that
 * unbind can remove the listeners later. unbind nulls every field and detaches every listener, and
 * may run only once per binding.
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

import com.fenvanix.cloudframe.ui.viewgroup.HeaderViewPager;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.PagerSlidingNewTabStrip;

public class BeauInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private BeauInfoFragment target;

  /**
   * The four click views are kept only so that unbind can detach their listeners.
   */
  private View imgDeletessClickView;

  private View beauCalllClickView;

  private View beauZhuanhuanClickView;

  private View beauInfoEditWebClickView;

  /**
   * source must contain every listed id; each required lookup throws when an id is absent, and the
   * typed lookups also check the view's class.
   */
  public BeauInfoFragment_ViewBinding(final BeauInfoFragment target, View source) {
    this.target = target;

    // Reused for the four views that carry both a field and a click handler.
    View view;
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layoutBack, "field 'layoutBack'", RelativeLayout.class);
    target.beauInfoAllLayout = Utils.findRequiredViewAsType(source, R.id.beau_info_all_layout, "field 'beauInfoAllLayout'", RelativeLayout.class);
    // Bound as a plain View, so no type cast is checked.
    target.callPhoneDisview = Utils.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
    target.callPhoneListview = Utils.findRequiredViewAsType(source, R.id.call_phone_listview, "field 'callPhoneListview'", ListView.class);
    target.callPhoneLayout = Utils.findRequiredViewAsType(source, R.id.call_phone_layout, "field 'callPhoneLayout'", LinearLayout.class);
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.toastHintContents, "field 'toastHintContent'", TextView.class);
    // The description names both the field and the method, so a failed lookup says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'imgDeletess'");
    target.imgDeletess = Utils.castView(view, R.id.imgDeletess, "field 'imgDeletess'", ImageView.class);
    imgDeletessClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgDeletess();
      }
    });
    target.beau_name = Utils.findRequiredViewAsType(source, R.id.beau_name, "field 'beau_name'", TextView.class);
    target.beau_name_sub = Utils.findRequiredViewAsType(source, R.id.beau_name_sub, "field 'beau_name_sub'", TextView.class);
    // Clicks on beau_callll call clickPhone.
    view = Utils.findRequiredView(source, R.id.beau_callll, "field 'beau_callll' and method 'clickPhone'");
    target.beau_callll = Utils.castView(view, R.id.beau_callll, "field 'beau_callll'", LinearLayout.class);
    beauCalllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    // Clicks on beau_zhuanhuan call zhuanhuan.
    view = Utils.findRequiredView(source, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan' and method 'zhuanhuan'");
    target.beau_zhuanhuan = Utils.castView(view, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan'", LinearLayout.class);
    beauZhuanhuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zhuanhuan();
      }
    });
    // beau_fenxiang gets a field but no click handler here.
    target.beau_fenxiang = Utils.findRequiredViewAsType(source, R.id.beau_fenxiang, "field 'beau_fenxiang'", LinearLayout.class);
    // Field names do not always match ids: mRefreshLayoutx comes from
    // load_more_list_view_ptr_framex.
    target.mRefreshLayoutx = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'", PtrClassicFrameLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    // mViewPager is a NoHorizontalViewpager and scrollableLayout is a HeaderViewPager; the typed
    // lookup checks both custom classes.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoHorizontalViewpager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.changeTabs = Utils.findRequiredViewAsType(source, R.id.change_tabs, "field 'changeTabs'", PagerSlidingNewTabStrip.class);
    target.kuaisujilu = Utils.findRequiredViewAsType(source, R.id.kuaisujilu, "field 'kuaisujilu'", LinearLayout.class);
    target.tianjiahuodong = Utils.findRequiredViewAsType(source, R.id.tianjiahuodong, "field 'tianjiahuodong'", LinearLayout.class);
    target.bianji = Utils.findRequiredViewAsType(source, R.id.bianji, "field 'bianji'", LinearLayout.class);
    // bianji_image and bianji_text come from the footer_cooperation_icon and
    // footer_cooperation_text ids.
    target.bianji_image = Utils.findRequiredViewAsType(source, R.id.footer_cooperation_icon, "field 'bianji_image'", ImageView.class);
    target.bianji_text = Utils.findRequiredViewAsType(source, R.id.footer_cooperation_text, "field 'bianji_text'", TextView.class);
    target.gengduo = Utils.findRequiredViewAsType(source, R.id.gengduo, "field 'gengduo'", LinearLayout.class);
    target.menu_foot = Utils.findRequiredViewAsType(source, R.id.menu_foot, "field 'menu_foot'", LinearLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.beau_info_loading_layout, "field 'loadLayout'", LinearLayout.class);
    target.dibull = Utils.findRequiredViewAsType(source, R.id.dibull, "field 'dibull'", FrameLayout.class);
    target.beausaveimg = Utils.findRequiredViewAsType(source, R.id.beausaveimg, "field 'beausaveimg'", ImageView.class);
    target.goaway_jidi = Utils.findRequiredViewAsType(source, R.id.goaway_jidi, "field 'goaway_jidi'", TextView.class);
    target.arrival_xianchang = Utils.findRequiredViewAsType(source, R.id.arrival_xianchang, "field 'arrival_xianchang'", TextView.class);
    target.goaway_xianchang = Utils.findRequiredViewAsType(source, R.id.goaway_xianchang, "field 'goaway_xianchang'", TextView.class);
    target.return_jidi = Utils.findRequiredViewAsType(source, R.id.return_jidi, "field 'return_jidi'", TextView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    // beau_info_edit_web is a RelativeLayout whose clicks call clickEdit.
    view = Utils.findRequiredView(source, R.id.beau_info_edit_web, "field 'beau_info_edit_web' and method 'clickEdit'");
    target.beau_info_edit_web = Utils.castView(view, R.id.beau_info_edit_web, "field 'beau_info_edit_web'", RelativeLayout.class);
    beauInfoEditWebClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEdit();
      }
    });
  }

  /**
   * Must be called at most once for each binding.
   */
  @Override
  public void unbind() {
    BeauInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which marks this binding as used.
    this.target = null;

    // Every bound field is reset to null, so the fragment no longer references these views.
    target.layoutBack = null;
    target.beauInfoAllLayout = null;
    target.callPhoneDisview = null;
    target.callPhoneListview = null;
    target.callPhoneLayout = null;
    target.weakPromptToast = null;
    target.layoutTop = null;
    target.toastHintContent = null;
    target.imgDeletess = null;
    target.beau_name = null;
    target.beau_name_sub = null;
    target.beau_callll = null;
    target.beau_zhuanhuan = null;
    target.beau_fenxiang = null;
    target.mRefreshLayoutx = null;
    target.mContainer = null;
    target.headerbar = null;
    target.mViewPager = null;
    target.scrollableLayout = null;
    target.changeTabs = null;
    target.kuaisujilu = null;
    target.tianjiahuodong = null;
    target.bianji = null;
    target.bianji_image = null;
    target.bianji_text = null;
    target.gengduo = null;
    target.menu_foot = null;
    target.loadLayout = null;
    target.dibull = null;
    target.beausaveimg = null;
    target.goaway_jidi = null;
    target.arrival_xianchang = null;
    target.goaway_xianchang = null;
    target.return_jidi = null;
    target.ll_service = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.beau_info_edit_web = null;

    // Each listener captured the final target parameter, so removing the listener is what breaks
    // the view's reference to the fragment; the click fields are then dropped as well.
    imgDeletessClickView.setOnClickListener(null);
    imgDeletessClickView = null;
    beauCalllClickView.setOnClickListener(null);
    beauCalllClickView = null;
    beauZhuanhuanClickView.setOnClickListener(null);
    beauZhuanhuanClickView = null;
    beauInfoEditWebClickView.setOnClickListener(null);
    beauInfoEditWebClickView = null;
  }
}
