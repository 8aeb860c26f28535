/*
 * Finds the eight views FileYuLanActivity uses by id, in its window or in a given root, casts each
 * to its declared type and stores it in the activity's fields. Unlike the upload screen's binding,
 * it attaches no click listeners. unbind clears these fields and may run only once.
 */
package com.fenvanix.mobile.view.file;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class FileYuLanActivity_ViewBinding implements Unbinder {
  private FileYuLanActivity target;

  public FileYuLanActivity_ViewBinding(FileYuLanActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FileYuLanActivity_ViewBinding(FileYuLanActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.pbFileLoading = Utils.findRequiredViewAsType(source, R.id.pb_file_loading, "field 'pbFileLoading'", ProgressBar.class);
    target.llFileLoading = Utils.findRequiredViewAsType(source, R.id.ll_file_loading, "field 'llFileLoading'", LinearLayout.class);
    target.ivFilePic = Utils.findRequiredViewAsType(source, R.id.iv_file_pic, "field 'ivFilePic'", ImageView.class);
    target.llUnsupportedFileType = Utils.findRequiredViewAsType(source, R.id.ll_unsupported_file_type, "field 'llUnsupportedFileType'", LinearLayout.class);
    target.frFilePreview = Utils.findRequiredViewAsType(source, R.id.fr_file_preview, "field 'frFilePreview'", FrameLayout.class);
    target.ivFileCache = Utils.findRequiredViewAsType(source, R.id.iv_file_cache, "field 'ivFileCache'", ImageView.class);
    target.ivFileOperation = Utils.findRequiredViewAsType(source, R.id.iv_file_operation, "field 'ivFileOperation'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileYuLanActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity object no longer holds the views.
    target.headerbar = null;
    target.pbFileLoading = null;
    target.llFileLoading = null;
    target.ivFilePic = null;
    target.llUnsupportedFileType = null;
    target.frFilePreview = null;
    target.ivFileCache = null;
    target.ivFileOperation = null;
  }
}
