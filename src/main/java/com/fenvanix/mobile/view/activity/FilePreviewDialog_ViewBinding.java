/*
 * Binds the three buttons and the divider of FilePreviewDialog. It routes every button click to
 * the dialog's onViewClicked, which tells the buttons apart by view id. The clickable views are
 * kept in fields so that unbind can remove their listeners after clearing the dialog's own fields.
 * unbind may run once, after construction.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class FilePreviewDialog_ViewBinding implements Unbinder {
  private FilePreviewDialog target;

  /**
   * These fields hold the three buttons so their listeners can be detached in unbind.
   */
  private View view2131297631;

  private View view2131297630;

  private View view2131297629;

  /**
   * Uses the window's decor view, so the layout must already be set on the dialog.
   */
  public FilePreviewDialog_ViewBinding(FilePreviewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilePreviewDialog_ViewBinding(final FilePreviewDialog target, View source) {
    this.target = target;

    View view;
    // Each button gets its own debounced listener, but all three call the same onViewClicked with
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.file_preview_download, "field 'filePreviewDownload' and method 'onViewClicked'");
    target.filePreviewDownload = Utils.castView(view, R.id.file_preview_download, "field 'filePreviewDownload'", Button.class);
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_preview_delete, "field 'filePreviewDelete' and method 'onViewClicked'");
    target.filePreviewDelete = Utils.castView(view, R.id.file_preview_delete, "field 'filePreviewDelete'", Button.class);
    view2131297630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_preview_cancle, "field 'filePreviewCancle' and method 'onViewClicked'");
    target.filePreviewCancle = Utils.castView(view, R.id.file_preview_cancle, "field 'filePreviewCancle'", Button.class);
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider is bound as a plain View with no listener, so unbind only nulls it.
    target.shanchu_line = Utils.findRequiredView(source, R.id.shanchu_line, "field 'shanchu_line'");
  }

  @Override
  public void unbind() {
    FilePreviewDialog target = this.target;
    // Clearing target first makes a second unbind call throw here instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filePreviewDownload = null;
    target.filePreviewDelete = null;
    target.filePreviewCancle = null;
    target.shanchu_line = null;

    // The anonymous listeners hold the dialog, so detaching them ends that reference from the
    // buttons.
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
  }
}
