/*
 * Connects the view fields of BaobiaoDetailActivity to views looked up by resource id in a given
 * root view, and later clears them. The constructor performs every lookup in one pass, and unbind
 * sets the same fields back to null. The instance keeps its target only until unbind, which may be
 * called once.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaobiaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses its null state to reject a
   * second call.
   */
  private BaobiaoDetailActivity target;

  /**
   * source is the root view to search. Each required lookup throws an exception naming the field
   * when its id is missing or the view has a different type, so a changed layout fails here rather
   * than later.
   */
  public BaobiaoDetailActivity_ViewBinding(BaobiaoDetailActivity target, View source) {
    this.target = target;

    // Several field names differ from their ids (message, testsss, container1,
    // no_result_layout_beaulist, text_heji_duixiang, beau_list_loading_layout), so renaming an id
    // in the layout means updating the matching line here.
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.message, "field 'toastHintContent'", TextView.class);
    target.topLayoutBackg = Utils.findRequiredViewAsType(source, R.id.topLayoutBackg, "field 'topLayoutBackg'", RelativeLayout.class);
    target.imgDeletes = Utils.findRequiredViewAsType(source, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.left_image = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'left_image'", ImageView.class);
    target.llsearchbeau = Utils.findRequiredViewAsType(source, R.id.llsearchbeau, "field 'llsearchbeau'", LinearLayout.class);
    target.llsearchbeau2 = Utils.findRequiredViewAsType(source, R.id.llsearchbeau2, "field 'llsearchbeau2'", LinearLayout.class);
    // Casting requires the layout to declare this exact refresh layout class at this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.testsss, "field 'mListView'", ListView.class);
    target.layoutHeight = Utils.findRequiredViewAsType(source, R.id.layoutHeight, "field 'layoutHeight'", LinearLayout.class);
    // rlButtom is bound to container1, a different id from the container field below.
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.container1, "field 'rlButtom'", RelativeLayout.class);
    target.topLineLayout = Utils.findRequiredViewAsType(source, R.id.topLineLayout, "field 'topLineLayout'", LinearLayout.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mSearchContent'", EditText.class);
    target.mSearchContentBaobiao = Utils.findRequiredViewAsType(source, R.id.et_search_content_baobiao, "field 'mSearchContentBaobiao'", EditText.class);
    target.ll_searchparent = Utils.findRequiredViewAsType(source, R.id.ll_searchparent, "field 'll_searchparent'", LinearLayout.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout_beaulist, "field 'noResultLayout'", LinearLayout.class);
    // The view at this id must be the custom keyboard-handling layout, or the typed lookup fails.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", SoftKeyboardHandledLinearLayout.class);
    target.tv_hight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tv_hight'", TextView.class);
    target.btnLayoutSearch = Utils.findRequiredViewAsType(source, R.id.btnLayoutSearch, "field 'btnLayoutSearch'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The title bar must be the app's own title bar class for this typed lookup to succeed.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.menu_add_icon = Utils.findRequiredViewAsType(source, R.id.menu_add_icon, "field 'menu_add_icon'", ImageView.class);
    target.textViewCoustom = Utils.findRequiredViewAsType(source, R.id.textViewCoustom, "field 'textViewCoustom'", TextView.class);
    target.toutextview = Utils.findRequiredViewAsType(source, R.id.toutextview, "field 'toutextview'", TextView.class);
    target.sx_iv = Utils.findRequiredViewAsType(source, R.id.sx_iv, "field 'sx_iv'", ImageView.class);
    target.paixu_iv = Utils.findRequiredViewAsType(source, R.id.paixu_iv, "field 'paixu_iv'", ImageView.class);
    target.create_iv = Utils.findRequiredViewAsType(source, R.id.create_iv, "field 'create_iv'", ImageView.class);
    target.popdingwei = Utils.findRequiredViewAsType(source, R.id.popdingwei, "field 'popdingwei'", TextView.class);
    target.hejitext = Utils.findRequiredViewAsType(source, R.id.text_heji_duixiang, "field 'hejitext'", TextView.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.beau_list_loading_layout, "field 'loadLayout'", LinearLayout.class);
    target.shitulistview = Utils.findRequiredViewAsType(source, R.id.shitulistview, "field 'shitulistview'", ListView.class);
    target.toujiazai = Utils.findRequiredViewAsType(source, R.id.toujiazai, "field 'toujiazai'", ImageView.class);
    target.shituimgView2 = Utils.findRequiredViewAsType(source, R.id.shituimgView2, "field 'shituimgView2'", RelativeLayout.class);
    target.new_xj = Utils.findRequiredViewAsType(source, R.id.new_xj, "field 'new_xj'", TextView.class);
    // Bound as a plain View with no type check, unlike the other fields.
    target.search_select = Utils.findRequiredView(source, R.id.search_select, "field 'search_select'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.textViewKongjian = Utils.findRequiredViewAsType(source, R.id.textViewKongjian, "field 'textViewKongjian'", TextView.class);
    target.textViewlindang = Utils.findRequiredViewAsType(source, R.id.textViewlindang, "field 'textViewlindang'", TextView.class);
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    target.layoutVeiwa = Utils.findRequiredViewAsType(source, R.id.layoutVeiwa, "field 'layoutVeiwa'", RelativeLayout.class);
    target.right_lingdang = Utils.findRequiredViewAsType(source, R.id.right_lingdang, "field 'right_lingdang'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaobiaoDetailActivity target = this.target;
    // Calling unbind twice throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so a new binding added above also needs
    // its matching line in this method.
    target.toastHintContent = null;
    target.topLayoutBackg = null;
    target.imgDeletes = null;
    target.layoutTop = null;
    target.img_icon = null;
    target.left_image = null;
    target.llsearchbeau = null;
    target.llsearchbeau2 = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.layoutHeight = null;
    target.rlButtom = null;
    target.topLineLayout = null;
    target.mSearchContent = null;
    target.mSearchContentBaobiao = null;
    target.ll_searchparent = null;
    target.noResultLayout = null;
    target.container = null;
    target.tv_hight = null;
    target.btnLayoutSearch = null;
    target.back = null;
    target.headerbar = null;
    target.menu_add_icon = null;
    target.textViewCoustom = null;
    target.toutextview = null;
    target.sx_iv = null;
    target.paixu_iv = null;
    target.create_iv = null;
    target.popdingwei = null;
    target.hejitext = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.loadLayout = null;
    target.shitulistview = null;
    target.toujiazai = null;
    target.shituimgView2 = null;
    target.new_xj = null;
    target.search_select = null;
    target.frameLayout = null;
    target.textViewKongjian = null;
    target.textViewlindang = null;
    target.cancelTextView = null;
    target.layoutVeiwa = null;
    target.right_lingdang = null;
  }
}
