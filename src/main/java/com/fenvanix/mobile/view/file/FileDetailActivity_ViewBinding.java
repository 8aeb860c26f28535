/*
 * Binds FileDetailActivity's view fields to views found by id in a layout, and routes clicks on
 * ten of those views to the activity's onViewClicked. The constructor looks up each required view,
 * casts it to the field's declared type and stores it on the target. Each clickable view also gets
 * a debouncing listener and is kept in this object's own fields. unbind reverses all of this: it
 * clears the target's view fields, detaches each stored listener and drops the stored views. It
 * may be called only once after construction.
 */
package com.fenvanix.mobile.view.file;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.NewVersionToast;
import com.fenvanix.mobile.weight.WeakPromptToast;

public class FileDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FileDetailActivity target;

  /**
   * Clickable views are held here apart from the activity's fields, so unbind can still reach them
   * to remove their listeners after the activity's references are cleared.
   */
  private View ivBackView;
  private View ivPreviewOrInfoView;
  private View rlOwnerInfoView;
  private View tvEditionNumView;
  private View tvEditionNumMoreView;
  private View tvFileSharerView;
  private View tvSharedNumView;
  private View tvSharedNumMoreView;
  private View ivFileCacheView;
  private View ivFileOperationView;

  public FileDetailActivity_ViewBinding(FileDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be found; the window content must already be set, or every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it; a lookup throws,
   * naming the field, whenever an id is absent from source or its view has another type, so the
   * layout and the activity's field types must agree.
   */
  public FileDetailActivity_ViewBinding(final FileDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView; a mismatch throws instead of assigning a
    // view of the wrong type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap calls onViewClicked once; all ten listeners call that
    // same method, which must tell views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_or_info, "field 'ivPreviewOrInfo' and method 'onViewClicked'");
    target.ivPreviewOrInfo = Utils.castView(view, R.id.iv_preview_or_info, "field 'ivPreviewOrInfo'", ImageView.class);
    ivPreviewOrInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this
    // object, since there is no listener to remove later.
    target.flFilePreview = Utils.findRequiredViewAsType(source, R.id.fr_file_preview, "field 'flFilePreview'", FrameLayout.class);
    target.pbFileLoading = Utils.findRequiredViewAsType(source, R.id.pb_file_loading, "field 'pbFileLoading'", ProgressBar.class);
    target.llFileLoading = Utils.findRequiredViewAsType(source, R.id.ll_file_loading, "field 'llFileLoading'", LinearLayout.class);
    target.wvFilePreview = Utils.findRequiredViewAsType(source, R.id.wv_file_preview, "field 'wvFilePreview'", WebView.class);
    target.ivFilePic = Utils.findRequiredViewAsType(source, R.id.iv_file_pic, "field 'ivFilePic'", ImageView.class);
    target.llUnsupportedFileType = Utils.findRequiredViewAsType(source, R.id.ll_unsupported_file_type, "field 'llUnsupportedFileType'", LinearLayout.class);
    target.llFileInfo = Utils.findRequiredViewAsType(source, R.id.ll_file_info, "field 'llFileInfo'", LinearLayout.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileDesc = Utils.findRequiredViewAsType(source, R.id.tv_file_desc, "field 'tvFileDesc'", TextView.class);
    target.ivOwnerPortrait = Utils.findRequiredViewAsType(source, R.id.iv_owner_portrait, "field 'ivOwnerPortrait'", ImageView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvOwnerUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_owner_update_time, "field 'tvOwnerUpdateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_owner_info, "field 'rlOwnerInfo' and method 'onViewClicked'");
    target.rlOwnerInfo = Utils.castView(view, R.id.rl_owner_info, "field 'rlOwnerInfo'", RelativeLayout.class);
    rlOwnerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFileVersions = Utils.findRequiredViewAsType(source, R.id.tv_file_versions, "field 'tvFileVersions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edition_num, "field 'tvEditionNum' and method 'onViewClicked'");
    target.tvEditionNum = Utils.castView(view, R.id.tv_edition_num, "field 'tvEditionNum'", TextView.class);
    tvEditionNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edition_num_more, "field 'tvEditionNumMore' and method 'onViewClicked'");
    target.tvEditionNumMore = Utils.castView(view, R.id.tv_edition_num_more, "field 'tvEditionNumMore'", TextView.class);
    tvEditionNumMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvFileVersions = Utils.findRequiredViewAsType(source, R.id.lv_file_versions, "field 'lvFileVersions'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_file_sharer, "field 'tvFileSharer' and method 'onViewClicked'");
    target.tvFileSharer = Utils.castView(view, R.id.tv_file_sharer, "field 'tvFileSharer'", TextView.class);
    tvFileSharerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shared_num, "field 'tvSharedNum' and method 'onViewClicked'");
    target.tvSharedNum = Utils.castView(view, R.id.tv_shared_num, "field 'tvSharedNum'", TextView.class);
    tvSharedNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shared_num_more, "field 'tvSharedNumMore' and method 'onViewClicked'");
    target.tvSharedNumMore = Utils.castView(view, R.id.tv_shared_num_more, "field 'tvSharedNumMore'", TextView.class);
    tvSharedNumMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvFileSharer = Utils.findRequiredViewAsType(source, R.id.lv_file_sharer, "field 'lvFileSharer'", ListView.class);
    target.tvSharerNull = Utils.findRequiredViewAsType(source, R.id.tv_sharer_null, "field 'tvSharerNull'", TextView.class);
    target.svFileDetail = Utils.findRequiredViewAsType(source, R.id.sv_file_detail, "field 'svFileDetail'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_file_cache, "field 'ivFileCache' and method 'onViewClicked'");
    target.ivFileCache = Utils.castView(view, R.id.iv_file_cache, "field 'ivFileCache'", ImageView.class);
    ivFileCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_file_operation, "field 'ivFileOperation' and method 'onViewClicked'");
    target.ivFileOperation = Utils.castView(view, R.id.iv_file_operation, "field 'ivFileOperation'", ImageView.class);
    ivFileOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Custom toast widgets from the app's own package are bound the same way; the layout must
    // declare these classes or subclasses of them, or the cast throws.
    target.toastNewVersion = Utils.findRequiredViewAsType(source, R.id.toast_new_version, "field 'toastNewVersion'", NewVersionToast.class);
    target.toastSaveFailed = Utils.findRequiredViewAsType(source, R.id.toast_save_failed, "field 'toastSaveFailed'", WeakPromptToast.class);
    target.rlGuideFileMore = Utils.findRequiredViewAsType(source, R.id.rl_guide_file_more, "field 'rlGuideFileMore'", RelativeLayout.class);
    target.rlGuideFileInfo = Utils.findRequiredViewAsType(source, R.id.rl_guide_file_info, "field 'rlGuideFileInfo'", RelativeLayout.class);
    target.rlGuideFileDownload = Utils.findRequiredViewAsType(source, R.id.rl_guide_file_download, "field 'rlGuideFileDownload'", RelativeLayout.class);
    target.flFileGuide = Utils.findRequiredViewAsType(source, R.id.fl_file_guide, "field 'flFileGuide'", FrameLayout.class);
    target.tvLastEditionCode = Utils.findRequiredViewAsType(source, R.id.tv_last_edition_code, "field 'tvLastEditionCode'", TextView.class);
    target.tvLastEditionTime = Utils.findRequiredViewAsType(source, R.id.tv_last_edition_time, "field 'tvLastEditionTime'", TextView.class);
    target.tvLastChangeDescContent = Utils.findRequiredViewAsType(source, R.id.tv_last_change_desc_content, "field 'tvLastChangeDescContent'", TextView.class);
    target.llLastChangeDesc = Utils.findRequiredViewAsType(source, R.id.ll_last_change_desc, "field 'llLastChangeDesc'", LinearLayout.class);
    target.ivFileLastEditionSelected = Utils.findRequiredViewAsType(source, R.id.iv_file_last_edition_selected, "field 'ivFileLastEditionSelected'", ImageView.class);
    target.llFileLastEditionInfo = Utils.findRequiredViewAsType(source, R.id.ll_file_last_edition_info, "field 'llFileLastEditionInfo'", LinearLayout.class);
  }

  /**
   * Releases everything the constructor set up, in two passes: first the activity's fields, then
   * the listeners on the views kept here.
   */
  @Override
  public void unbind() {
    FileDetailActivity target = this.target;
    // A second call throws instead of doing nothing, and so does a call after the target was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so the binding counts as unbound even if a
    // later step throws.
    this.target = null;

    // Nulling each field drops the activity's references to views of a layout that may be torn
    // down; any code that reads these fields after unbind sees null.
    target.ivBack = null;
    target.ivPreviewOrInfo = null;
    target.flFilePreview = null;
    target.pbFileLoading = null;
    target.llFileLoading = null;
    target.wvFilePreview = null;
    target.ivFilePic = null;
    target.llUnsupportedFileType = null;
    target.llFileInfo = null;
    target.tvFileName = null;
    target.tvFileDesc = null;
    target.ivOwnerPortrait = null;
    target.tvOwnerName = null;
    target.tvOwnerUpdateTime = null;
    target.rlOwnerInfo = null;
    target.tvFileVersions = null;
    target.tvEditionNum = null;
    target.tvEditionNumMore = null;
    target.lvFileVersions = null;
    target.tvFileSharer = null;
    target.tvSharedNum = null;
    target.tvSharedNumMore = null;
    target.lvFileSharer = null;
    target.tvSharerNull = null;
    target.svFileDetail = null;
    target.ivFileCache = null;
    target.ivFileOperation = null;
    target.toastNewVersion = null;
    target.toastSaveFailed = null;
    target.rlGuideFileMore = null;
    target.rlGuideFileInfo = null;
    target.rlGuideFileDownload = null;
    target.flFileGuide = null;
    target.tvLastEditionCode = null;
    target.tvLastEditionTime = null;
    target.tvLastChangeDescContent = null;
    target.llLastChangeDesc = null;
    target.ivFileLastEditionSelected = null;
    target.llFileLastEditionInfo = null;

    // Each listener captures the activity, so removing it breaks the path from views that may
    // still be alive back to the activity; the view field is then nulled so this object holds no
    // view either.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPreviewOrInfoView.setOnClickListener(null);
    ivPreviewOrInfoView = null;
    rlOwnerInfoView.setOnClickListener(null);
    rlOwnerInfoView = null;
    tvEditionNumView.setOnClickListener(null);
    tvEditionNumView = null;
    tvEditionNumMoreView.setOnClickListener(null);
    tvEditionNumMoreView = null;
    tvFileSharerView.setOnClickListener(null);
    tvFileSharerView = null;
    tvSharedNumView.setOnClickListener(null);
    tvSharedNumView = null;
    tvSharedNumMoreView.setOnClickListener(null);
    tvSharedNumMoreView = null;
    ivFileCacheView.setOnClickListener(null);
    ivFileCacheView = null;
    ivFileOperationView.setOnClickListener(null);
    ivFileOperationView = null;
  }
}
