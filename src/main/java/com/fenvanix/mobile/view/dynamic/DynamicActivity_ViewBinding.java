/*
 * Connects DynamicActivity's fields to views found under a source view and wires six views to its
 * click methods. The one-argument constructor uses the activity's decor view as that source. Each
 * click listener is an anonymous ButterKnife DebouncingOnClickListener that forwards to a method
 * on the captured target. unbind nulls every bound field and detaches those listeners, and it may
 * be called only once.
 */
package com.fenvanix.mobile.view.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ListViewForScrollView;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class DynamicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private DynamicActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove that
   * listener later.
   */
  private View rFasongClickView;
  private View deleteFileClickView;
  private View sendFileUploadClickView;
  private View backClickView;
  private View refreshClickView;
  private View rQuanClickView;

  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class. The string names the field
    // in that error message.
    target.layoutLines = Utils.findRequiredViewAsType(source, R.id.layoutLines, "field 'layoutLines'", LinearLayout.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    // Reused for each view that also gets a click method: it is found untyped, cast for the field,
    // then kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.r_fasong, "field 'r_fasong' and method 'clickSend'");
    target.r_fasong = Utils.castView(view, R.id.r_fasong, "field 'r_fasong'", ImageView.class);
    rFasongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target (the final parameter), not the field, so it keeps
        // working even after this.target is cleared.
        target.clickSend();
      }
    });
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.fileLayout, "field 'fileLayout'", RelativeLayout.class);
    target.filePicture = Utils.findRequiredViewAsType(source, R.id.filePicture, "field 'filePicture'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteFile, "field 'deleteFile' and method 'onClick'");
    target.deleteFile = Utils.castView(view, R.id.deleteFile, "field 'deleteFile'", ImageView.class);
    deleteFileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // deleteFile and sendFileUpload both call the same onClick. The passed view is what lets
        // that method tell the two apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendFileUpload, "field 'sendFileUpload' and method 'onClick'");
    target.sendFileUpload = Utils.castView(view, R.id.sendFileUpload, "field 'sendFileUpload'", ImageView.class);
    sendFileUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'clickedBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickedBack();
      }
    });
    // The view with id refresh fills the field ivRefresh, so the field and id names differ here.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'ivRefresh' and method 'clickRefresh'");
    target.ivRefresh = Utils.castView(view, R.id.refresh, "field 'ivRefresh'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefresh();
      }
    });
    // Id listview binds mDetail, and id listview_c binds mComments.
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mDetail'", ListViewForScrollView.class);
    target.mComments = Utils.findRequiredViewAsType(source, R.id.listview_c, "field 'mComments'", ListViewForScrollView.class);
    target.scLayout = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scLayout'", ScrollView.class);
    // bottomLine and fourceText are bound as plain View, without a cast.
    target.bottomLine = Utils.findRequiredView(source, R.id.dynamic_detail_bottomline, "field 'bottomLine'");
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'etCommentContent'", EditText.class);
    target.dianzanderen = Utils.findRequiredViewAsType(source, R.id.dianzanderen, "field 'dianzanderen'", TextView.class);
    target.dianzanll = Utils.findRequiredViewAsType(source, R.id.dianzanll, "field 'dianzanll'", LinearLayout.class);
    target.weakPromptToast = Utils.findRequiredViewAsType(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'", WeakPromptToast.class);
    target.fourceText = Utils.findRequiredView(source, R.id.fourceText, "field 'fourceText'");
    // r_quan has no field in the activity; only its click method is bound, so rQuanClickView is
    // the sole reference to it.
    view = Utils.findRequiredView(source, R.id.r_quan, "method 'clickAiTe'");
    rQuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAiTe();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicActivity target = this.target;
    // A second unbind fails here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLines = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.r_fasong = null;
    target.fileLayout = null;
    target.filePicture = null;
    target.fileName = null;
    target.deleteFile = null;
    target.sendFileUpload = null;
    target.headerbar = null;
    target.back = null;
    target.ivRefresh = null;
    target.mDetail = null;
    target.mComments = null;
    target.scLayout = null;
    target.bottomLine = null;
    target.etCommentContent = null;
    target.dianzanderen = null;
    target.dianzanll = null;
    target.weakPromptToast = null;
    target.fourceText = null;

    // Removing the listeners drops the captured activity from these views. Each view must be
    // non-null, which holds only if the constructor completed.
    rFasongClickView.setOnClickListener(null);
    rFasongClickView = null;
    deleteFileClickView.setOnClickListener(null);
    deleteFileClickView = null;
    sendFileUploadClickView.setOnClickListener(null);
    sendFileUploadClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    rQuanClickView.setOnClickListener(null);
    rQuanClickView = null;
  }
}
