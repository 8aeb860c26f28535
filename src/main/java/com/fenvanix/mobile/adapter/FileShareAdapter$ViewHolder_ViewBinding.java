/*
 * Connects a FileShareAdapter.ViewHolder to one inflated row. The constructor looks up the avatar
 * ImageView, the name TextView and the row LinearLayout by id and stores them in the holder, and
 * throws if a view is missing or of another class. unbind clears those fields and the target.
 */
package com.fenvanix.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class FileShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileShareAdapter.ViewHolder target;

  public FileShareAdapter$ViewHolder_ViewBinding(FileShareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSharerPortrait = Utils.findRequiredViewAsType(source, R.id.iv_sharer_portrait, "field 'ivSharerPortrait'", ImageView.class);
    target.tvSharedName = Utils.findRequiredViewAsType(source, R.id.tv_shared_name, "field 'tvSharedName'", TextView.class);
    target.llShareItem = Utils.findRequiredViewAsType(source, R.id.ll_share_item, "field 'llShareItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FileShareAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSharerPortrait = null;
    target.tvSharedName = null;
    target.llShareItem = null;
  }
}
