/*
 * Connects FileEditActivity's fields to the views of its layout and routes clicks on cancel, save
 * and the title field to onViewClicked. The one-argument constructor binds against the activity's
 * decor view. Each required lookup fails when the id is absent or the view has another type.
 * unbind reverses the binding once: it nulls the fields, detaches the three click listeners and
 * throws if it is called again.
 */
package com.fenvanix.mobile.view.file;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class FileEditActivity_ViewBinding implements Unbinder {
  private FileEditActivity target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View tvCancelClickView;

  private View tvSaveClickView;

  private View etFileTitleClickView;

  public FileEditActivity_ViewBinding(FileEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileEditActivity_ViewBinding(final FileEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // quick double tap on save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCheckTitle and the description field are bound without click handlers.
    target.llCheckTitle = Utils.findRequiredViewAsType(source, R.id.ll_check_title, "field 'llCheckTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_file_title_content, "field 'etFileTitleContent' and method 'onViewClicked'");
    target.etFileTitleContent = Utils.castView(view, R.id.et_file_title_content, "field 'etFileTitleContent'", EditText.class);
    etFileTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFileDescContent = Utils.findRequiredViewAsType(source, R.id.et_file_desc_content, "field 'etFileDescContent'", EditText.class);
  }

  @Override
  public void unbind() {
    FileEditActivity target = this.target;
    // target is cleared before anything else, so a second unbind always reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSave = null;
    target.llCheckTitle = null;
    target.etFileTitleContent = null;
    target.etFileDescContent = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
    etFileTitleClickView.setOnClickListener(null);
    etFileTitleClickView = null;
  }
}
