/*
 * Connects FileUploadActivity's annotated fields to views found in its window, or in a given root
 * view. Clicks on the cancel, upload and title views are sent to onViewClicked through debouncing
 * listeners, which drop a rapid second tap. unbind undoes all of this exactly once. The three
 * clickable views are kept in fields only so their listeners can be removed at that point.
 */
package com.fenvanix.mobile.view.file;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class FileUploadActivity_ViewBinding implements Unbinder {
  private FileUploadActivity target;

  private View tvCancelView;
  private View tvUploadView;
  private View etFileTitleContentView;

  public FileUploadActivity_ViewBinding(FileUploadActivity target) {
    // Searches from the activity's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FileUploadActivity_ViewBinding(final FileUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is missing from the layout.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that need no click handler are found and cast in one step.
    target.llCheckTitle = Utils.findRequiredViewAsType(source, R.id.ll_check_title, "field 'llCheckTitle'", LinearLayout.class);
    target.ivFileThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_file_thumbnail, "field 'ivFileThumbnail'", ImageView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvFileSizeBeyond = Utils.findRequiredViewAsType(source, R.id.tv_file_size_beyond, "field 'tvFileSizeBeyond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_file_title_content, "field 'etFileTitleContent' and method 'onViewClicked'");
    target.etFileTitleContent = Utils.castView(view, R.id.et_file_title_content, "field 'etFileTitleContent'", EditText.class);
    etFileTitleContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etFileDescContent = Utils.findRequiredViewAsType(source, R.id.et_file_desc_content, "field 'etFileDescContent'", EditText.class);
  }

  @Override
  public void unbind() {
    FileUploadActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvUpload = null;
    target.llCheckTitle = null;
    target.ivFileThumbnail = null;
    target.tvFileSize = null;
    target.tvFileSizeBeyond = null;
    target.etFileTitleContent = null;
    target.etFileDescContent = null;

    // Removing the listeners means the views no longer reach the activity through them.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    etFileTitleContentView.setOnClickListener(null);
    etFileTitleContentView = null;
  }
}
