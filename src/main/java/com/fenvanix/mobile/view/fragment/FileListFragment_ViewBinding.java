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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class FileListFragment_ViewBinding implements Unbinder {
  private FileListFragment target;

  private View view_textViewCoustombeau;

  private View view_img_close;

  public FileListFragment_ViewBinding(final FileListFragment target, View source) {
    this.target = target;

    View view;
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.hejitext = Utils.findRequiredViewAsType(source, R.id.text_heji_duixiang, "field 'hejitext'", TextView.class);
    target.textViewKongjian = Utils.findRequiredViewAsType(source, R.id.textViewKongjian, "field 'textViewKongjian'", TextView.class);
    target.textViewlindang = Utils.findRequiredViewAsType(source, R.id.textViewlindang, "field 'textViewlindang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewCoustombeau, "field 'textViewCoustomx' and method 'clickMore'");
    target.textViewCoustomx = Utils.castView(view, R.id.textViewCoustombeau, "field 'textViewCoustomx'", TextView.class);
    view_textViewCoustombeau = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    target.layoutVeiwa = Utils.findRequiredViewAsType(source, R.id.layoutVeiwa, "field 'layoutVeiwa'", RelativeLayout.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout_beaulist, "field 'noResultLayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", SoftKeyboardHandledLinearLayout.class);
    target.popdingwei = Utils.findRequiredViewAsType(source, R.id.popdingwei, "field 'popdingwei'", TextView.class);
    target.shitulistview = Utils.findRequiredViewAsType(source, R.id.shitulistview, "field 'shitulistview'", ListView.class);
    target.left_image = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'left_image'", ImageView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.loadLyout = Utils.findRequiredViewAsType(source, R.id.beau_list_loading_layout, "field 'loadLyout'", LinearLayout.class);
    target.tv_hight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tv_hight'", TextView.class);
    target.topLineLayout = Utils.findRequiredViewAsType(source, R.id.topLineLayout, "field 'topLineLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.new_xj = Utils.findRequiredViewAsType(source, R.id.new_xj2, "field 'new_xj'", TextView.class);
    target.paixu_iv = Utils.findRequiredViewAsType(source, R.id.paixu_iv, "field 'paixu_iv'", ImageView.class);
    target.create_iv = Utils.findRequiredViewAsType(source, R.id.create_iv, "field 'create_iv'", ImageView.class);
    target.sx_iv = Utils.findRequiredViewAsType(source, R.id.sx_iv, "field 'sx_iv'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.menu_add_iconbeau, "field 'icon'", ImageView.class);
    target.menu_add_icon = Utils.findRequiredViewAsType(source, R.id.menu_add_icon, "field 'menu_add_icon'", ImageView.class);
    target.btnLayoutSearch = Utils.findRequiredViewAsType(source, R.id.btnLayoutSearch, "field 'btnLayoutSearch'", RelativeLayout.class);
    target.right_lingdang = Utils.findRequiredViewAsType(source, R.id.right_lingdang, "field 'right_lingdang'", ImageView.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mSearchContent'", EditText.class);
    target.mSearchContentBaobiao = Utils.findRequiredViewAsType(source, R.id.et_search_content_baobiao, "field 'mSearchContentBaobiao'", EditText.class);
    target.toastHintContent = Utils.findRequiredViewAsType(source, R.id.message, "field 'toastHintContent'", TextView.class);
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.cancelTextView, "field 'cancelTextView'", TextView.class);
    target.topLayoutBackg = Utils.findRequiredViewAsType(source, R.id.topLayoutBackg, "field 'topLayoutBackg'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.fileDeleteToast = Utils.findRequiredViewAsType(source, R.id.toast_delete_file, "field 'fileDeleteToast'", WeakPromptToast.class);
    target.toujiazai = Utils.findRequiredViewAsType(source, R.id.toujiazai1, "field 'toujiazai'", ImageView.class);
    target.toutextview = Utils.findRequiredViewAsType(source, R.id.toutextviewbeau, "field 'toutextview'", TextView.class);
    target.imgDeletes = Utils.findRequiredViewAsType(source, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.testsss, "field 'mListView'", ListView.class);
    target.llsearchbeau2 = Utils.findRequiredViewAsType(source, R.id.llsearchbeau2, "field 'llsearchbeau2'", LinearLayout.class);
    target.llsearchbeau = Utils.findRequiredViewAsType(source, R.id.llsearchbeau, "field 'llsearchbeau'", LinearLayout.class);
    target.layoutHeight = Utils.findRequiredViewAsType(source, R.id.layoutHeight, "field 'layoutHeight'", LinearLayout.class);
    target.rlButtom = Utils.findRequiredViewAsType(source, R.id.container1, "field 'rlButtom'", RelativeLayout.class);
    target.ll_searchparent = Utils.findRequiredViewAsType(source, R.id.ll_searchparent, "field 'll_searchparent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view_img_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FileListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.hejitext = null;
    target.textViewKongjian = null;
    target.textViewlindang = null;
    target.textViewCoustomx = null;
    target.layoutVeiwa = null;
    target.noResultLayout = null;
    target.container = null;
    target.popdingwei = null;
    target.shitulistview = null;
    target.left_image = null;
    target.img_icon = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.loadLyout = null;
    target.tv_hight = null;
    target.topLineLayout = null;
    target.refreshLayout = null;
    target.new_xj = null;
    target.paixu_iv = null;
    target.create_iv = null;
    target.sx_iv = null;
    target.back = null;
    target.icon = null;
    target.menu_add_icon = null;
    target.btnLayoutSearch = null;
    target.right_lingdang = null;
    target.mSearchContent = null;
    target.mSearchContentBaobiao = null;
    target.toastHintContent = null;
    target.cancelTextView = null;
    target.topLayoutBackg = null;
    target.layoutTop = null;
    target.frameLayout = null;
    target.fileDeleteToast = null;
    target.toujiazai = null;
    target.toutextview = null;
    target.imgDeletes = null;
    target.mListView = null;
    target.llsearchbeau2 = null;
    target.llsearchbeau = null;
    target.layoutHeight = null;
    target.rlButtom = null;
    target.ll_searchparent = null;

    view_textViewCoustombeau.setOnClickListener(null);
    view_textViewCoustombeau = null;
    view_img_close.setOnClickListener(null);
    view_img_close = null;
  }
}
