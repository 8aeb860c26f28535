/*
 * Connects the annotated view fields of FileMoreDetailActivity to views in a layout tree and
 * routes clicks on eight of them to onViewClicked. The constructor finds each view by id under
 * source, casts it to the field's type and assigns it to the activity. The clickable views are
 * also kept in private fields so that unbind can remove their listeners. unbind reverses all of
 * this and can succeed only once: it clears every assigned field and detaches every listener.
 */
package com.fenvanix.mobile.view.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;

public class FileMoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value here marks the bindings as cleared.
   */
  private FileMoreDetailActivity target;

  /**
   * Kept only so that unbind can detach the listener on iv_back.
   */
  private View view7f090786;

  /**
   * Each field from here on holds one clickable view for unbind, in this order: iv_preview,
   * rl_owner_info, tv_edition_num, tv_edition_num_more, tv_file_sharer, tv_shared_num and
   * tv_shared_num_more.
   */
  private View view7f0907c3;

  private View view7f090ce8;

  private View view7f09111a;

  private View view7f09111b;

  private View view7f091136;

  private View view7f0911d5;

  private View view7f0911d6;

  /**
   * Searches from the window's decor view, so lookups cover the whole activity content. The
   * content view must already be set, since every lookup here is required.
   */
  public FileMoreDetailActivity_ViewBinding(FileMoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains all of these ids. The target is final so the click
   * listeners below can capture it.
   */
  public FileMoreDetailActivity_ViewBinding(final FileMoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, this throws an exception quoting the description instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090786 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. It forwards the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onViewClicked'");
    target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view7f0907c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use a single find-and-cast call and need no extra reference.
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileDesc = Utils.findRequiredViewAsType(source, R.id.tv_file_desc, "field 'tvFileDesc'", TextView.class);
    target.ivOwnerPortrait = Utils.findRequiredViewAsType(source, R.id.iv_owner_portrait, "field 'ivOwnerPortrait'", ImageView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvOwnerUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_owner_update_time, "field 'tvOwnerUpdateTime'", TextView.class);
    // The owner row is bound and gets a listener like the other clickable views, even though
    // onViewClicked does nothing for it.
    view = Utils.findRequiredView(source, R.id.rl_owner_info, "field 'rlOwnerInfo' and method 'onViewClicked'");
    target.rlOwnerInfo = Utils.castView(view, R.id.rl_owner_info, "field 'rlOwnerInfo'", RelativeLayout.class);
    view7f090ce8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFileVersions = Utils.findRequiredViewAsType(source, R.id.tv_file_versions, "field 'tvFileVersions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edition_num, "field 'tvEditionNum' and method 'onViewClicked'");
    target.tvEditionNum = Utils.castView(view, R.id.tv_edition_num, "field 'tvEditionNum'", TextView.class);
    view7f09111a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edition_num_more, "field 'tvEditionNumMore' and method 'onViewClicked'");
    target.tvEditionNumMore = Utils.castView(view, R.id.tv_edition_num_more, "field 'tvEditionNumMore'", TextView.class);
    view7f09111b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvFileVersions = Utils.findRequiredViewAsType(source, R.id.lv_file_versions, "field 'lvFileVersions'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_file_sharer, "field 'tvFileSharer' and method 'onViewClicked'");
    target.tvFileSharer = Utils.castView(view, R.id.tv_file_sharer, "field 'tvFileSharer'", TextView.class);
    view7f091136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shared_num, "field 'tvSharedNum' and method 'onViewClicked'");
    target.tvSharedNum = Utils.castView(view, R.id.tv_shared_num, "field 'tvSharedNum'", TextView.class);
    view7f0911d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shared_num_more, "field 'tvSharedNumMore' and method 'onViewClicked'");
    target.tvSharedNumMore = Utils.castView(view, R.id.tv_shared_num_more, "field 'tvSharedNumMore'", TextView.class);
    view7f0911d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both list views are plain lookups. Any item clicks come from adapters set up by the
    // activity, not from this class.
    target.lvFileSharer = Utils.findRequiredViewAsType(source, R.id.lv_file_sharer, "field 'lvFileSharer'", ListView.class);
    target.svFileDetail = Utils.findRequiredViewAsType(source, R.id.sv_file_detail, "field 'svFileDetail'", ScrollView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call already set target to null.
   */
  @Override
  public void unbind() {
    FileMoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first means any later call fails the check above.
    this.target = null;

    // Every field assigned in the constructor is set back to null, including tvFileDesc and
    // tvFileVersions, which have no listener.
    target.ivBack = null;
    target.ivPreview = null;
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
    target.svFileDetail = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    view7f090786.setOnClickListener(null);
    view7f090786 = null;
    view7f0907c3.setOnClickListener(null);
    view7f0907c3 = null;
    view7f090ce8.setOnClickListener(null);
    view7f090ce8 = null;
    view7f09111a.setOnClickListener(null);
    view7f09111a = null;
    view7f09111b.setOnClickListener(null);
    view7f09111b = null;
    view7f091136.setOnClickListener(null);
    view7f091136 = null;
    view7f0911d5.setOnClickListener(null);
    view7f0911d5 = null;
    view7f0911d6.setOnClickListener(null);
    view7f0911d6 = null;
  }
}
