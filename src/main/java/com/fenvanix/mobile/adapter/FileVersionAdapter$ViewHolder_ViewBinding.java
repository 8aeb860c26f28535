/*
 * Connects a FileVersionAdapter.ViewHolder to one inflated version row. The constructor looks up
 * six views by id and assigns them straight into the holder: the version and time texts, the
 * change-description text and its container, the selected-mark image and the clickable info
 * layout. Utils.findRequiredViewAsType throws if an id is absent or the view has the wrong class,
 * and its message names the field. unbind nulls all six fields and the target.
 */
package com.fenvanix.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class FileVersionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileVersionAdapter.ViewHolder target;

  public FileVersionAdapter$ViewHolder_ViewBinding(FileVersionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvEditionCode = Utils.findRequiredViewAsType(source, R.id.tv_edition_code, "field 'tvEditionCode'", TextView.class);
    target.tvEditionTime = Utils.findRequiredViewAsType(source, R.id.tv_edition_time, "field 'tvEditionTime'", TextView.class);
    target.tvChangeDescContent = Utils.findRequiredViewAsType(source, R.id.tv_change_desc_content, "field 'tvChangeDescContent'", TextView.class);
    target.llChangeDesc = Utils.findRequiredViewAsType(source, R.id.ll_change_desc, "field 'llChangeDesc'", LinearLayout.class);
    target.ivFileEditionSelected = Utils.findRequiredViewAsType(source, R.id.iv_file_edition_selected, "field 'ivFileEditionSelected'", ImageView.class);
    target.llFileEditionInfo = Utils.findRequiredViewAsType(source, R.id.ll_file_edition_info, "field 'llFileEditionInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FileVersionAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditionCode = null;
    target.tvEditionTime = null;
    target.tvChangeDescContent = null;
    target.llChangeDesc = null;
    target.ivFileEditionSelected = null;
    target.llFileEditionInfo = null;
  }
}
