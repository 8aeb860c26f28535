/*
 * Binds the fields of CustomerHighSeasPoolFragment to views found under a root view by resource
 * ID. These include a title bar, a header row, a tab indicator with its pager, a selection list
 * inside a refresh layout, an empty-state layout and a search field. No click listeners are
 * attached, so unbind only has to clear fields.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CustomerHighSeasPoolFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind clears this reference to mark the bindings as
   * released.
   */
  private CustomerHighSeasPoolFragment target;

  public CustomerHighSeasPoolFragment_ViewBinding(CustomerHighSeasPoolFragment target,
      View source) {
    this.target = target;

    // Each lookup throws during construction if the ID is missing under source or the view is not
    // of the given class, so the layout must contain all thirteen views.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'llHead'", ConstraintLayout.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgUpDown = Utils.findRequiredViewAsType(source, R.id.imgUpDown, "field 'imgUpDown'", ImageView.class);
    target.tvProjectNum = Utils.findRequiredViewAsType(source, R.id.tvProjectNum, "field 'tvProjectNum'", TextView.class);
    // magicIndicator uses ID magic_indicator, and mSearchContent below uses et_search_content12;
    // the other IDs match their field names.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoHorizontalViewpager.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.llChoose, "field 'llChoose'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lvChoose = Utils.findRequiredViewAsType(source, R.id.lvChoose, "field 'lvChoose'", ListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content12, "field 'mSearchContent'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before clearing, so a second unbind throws instead
    // of silently doing nothing.
    CustomerHighSeasPoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null, so the fragment does not keep views
    // after unbinding.
    target.headerbar = null;
    target.llHead = null;
    target.imgLeft = null;
    target.tvName = null;
    target.imgUpDown = null;
    target.tvProjectNum = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.llChoose = null;
    target.refreshLayout = null;
    target.lvChoose = null;
    target.llEmpty = null;
    target.mSearchContent = null;
  }
}
