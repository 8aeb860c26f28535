/*
 * Attaches the four row views of a recent-records list item to their holder fields and can later
 * release them. The constructor looks up each view by id in the row, and fails if a required view
 * is absent or has the wrong type. unbind drops the target first and then nulls every field.
 */
package com.fenvanix.mobile.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class MyDefaultRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyDefaultRecordsAdapter.ViewHolder target;

  public MyDefaultRecordsAdapter$ViewHolder_ViewBinding(MyDefaultRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tvRecordName'", TextView.class);
    target.tvRecordContent = Utils.findRequiredViewAsType(source, R.id.tv_record_content, "field 'tvRecordContent'", TextView.class);
    target.llDefaultRecord = Utils.findRequiredViewAsType(source, R.id.ll_default_record, "field 'llDefaultRecord'", LinearLayout.class);
    target.zuijinMore = Utils.findRequiredViewAsType(source, R.id.zuijin_more, "field 'zuijinMore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDefaultRecordsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordName = null;
    target.tvRecordContent = null;
    target.llDefaultRecord = null;
    target.zuijinMore = null;
  }
}
