/*
 * Attaches the icon, text and container views of a home record row to their holder fields by id,
 * and clears them on unbind. Releasing twice throws, because the first unbind sets the target to
 * null before it nulls the three fields.
 */
package com.fenvanix.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class MyHomeRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyHomeRecordsAdapter.ViewHolder target;

  public MyHomeRecordsAdapter$ViewHolder_ViewBinding(MyHomeRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivMyRecordIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_record_icon, "field 'ivMyRecordIcon'", ImageView.class);
    target.tvMyRecordText = Utils.findRequiredViewAsType(source, R.id.tv_my_record_text, "field 'tvMyRecordText'", TextView.class);
    target.llMyHomeRecordItem = Utils.findRequiredViewAsType(source, R.id.ll_my_home_record_item, "field 'llMyHomeRecordItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyHomeRecordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyRecordIcon = null;
    target.tvMyRecordText = null;
    target.llMyHomeRecordItem = null;
  }
}
