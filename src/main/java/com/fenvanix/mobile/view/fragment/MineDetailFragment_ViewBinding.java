/*
 * Connects MineDetailFragment's @BindView fields to the views of its layout for ButterKnife. The
 * constructor looks up every id in the source view and assigns it to the matching field; unbind
 * sets those fields back to null. The instance holds its target only between these calls, so
 * unbind works once per binding.
 */
package com.fenvanix.mobile.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

/**
 * ButterKnife returns this object as the Unbinder from bind(this, view).
 */
public class MineDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeat call.
   */
  private MineDetailFragment target;

  /**
   * Runs every lookup at once, so the first missing or wrongly typed view stops binding with an
   * exception naming the field given in the description string.
   */
  public MineDetailFragment_ViewBinding(MineDetailFragment target, View source) {
    this.target = target;

    // Each call finds the id within source and casts it to the given class; the third argument is
    // used only in that failure message.
    target.layoutLinearDetail = Utils.findRequiredViewAsType(source, R.id.layoutLinearDetail, "field 'layoutLinearDetail'", ScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_xiangxi, "field 'linearLayout'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_name'", TextView.class);
    target.tv_jiaose = Utils.findRequiredViewAsType(source, R.id.tv_jiaose, "field 'tv_jiaose'", TextView.class);
    target.tv_jiandang = Utils.findRequiredViewAsType(source, R.id.tv_jiandang, "field 'tv_jiandang'", TextView.class);
    target.tvEmai = Utils.findRequiredViewAsType(source, R.id.tvEmai, "field 'tvEmai'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    target.textViewyouxiang = Utils.findRequiredViewAsType(source, R.id.textViewyouxiang, "field 'textViewyouxiang'", TextView.class);
    target.linearguanyu = Utils.findRequiredViewAsType(source, R.id.linearguanyu, "field 'linearguanyu'", LinearLayout.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    target.linearyanshi = Utils.findRequiredViewAsType(source, R.id.linearyanshi, "field 'linearyanshi'", LinearLayout.class);
    target.linearshezhi = Utils.findRequiredViewAsType(source, R.id.linearshezhi, "field 'linearshezhi'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.linearjiance = Utils.findRequiredViewAsType(source, R.id.linearjiance, "field 'linearjiance'", LinearLayout.class);
    target.linearzhuxiao = Utils.findRequiredViewAsType(source, R.id.linearzhuxiao, "field 'linearzhuxiao'", LinearLayout.class);
    target.mobilePhoneBind = Utils.findRequiredViewAsType(source, R.id.mobile_phone_bind, "field 'mobilePhoneBind'", TextView.class);
    target.xiugaiPhone = Utils.findRequiredViewAsType(source, R.id.xiugai_phone, "field 'xiugaiPhone'", TextView.class);
    target.mobilePhoneLayout = Utils.findRequiredViewAsType(source, R.id.mobile_phone_layout, "field 'mobilePhoneLayout'", LinearLayout.class);
    target.lineartuichu = Utils.findRequiredViewAsType(source, R.id.lineartuichu, "field 'lineartuichu'", LinearLayout.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.llCenter, "field 'llCenter'", LinearLayout.class);
    target.mobilePhoneTishi = Utils.findRequiredViewAsType(source, R.id.mobile_phone_tishi, "field 'mobilePhoneTishi'", TextView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'tvAreaCode'", TextView.class);
  }

  /**
   * Clears the fragment's view references so they stop pointing at views of a destroyed layout.
   */
  @Override
  public void unbind() {
    MineDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step failed, a repeat call would still be
    // rejected.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.layoutLinearDetail = null;
    target.linearLayout = null;
    target.tv_name = null;
    target.tv_jiaose = null;
    target.tv_jiandang = null;
    target.tvEmai = null;
    target.tvPhone = null;
    target.tvMobile = null;
    target.imgEdit = null;
    target.textViewyouxiang = null;
    target.linearguanyu = null;
    target.textView12 = null;
    target.linearyanshi = null;
    target.linearshezhi = null;
    target.llTop = null;
    target.linearjiance = null;
    target.linearzhuxiao = null;
    target.mobilePhoneBind = null;
    target.xiugaiPhone = null;
    target.mobilePhoneLayout = null;
    target.lineartuichu = null;
    target.llCenter = null;
    target.mobilePhoneTishi = null;
    target.tvAreaCode = null;
  }
}
