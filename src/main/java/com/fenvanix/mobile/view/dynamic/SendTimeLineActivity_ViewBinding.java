/*
 * Binds SendTimeLineActivity's view fields to their layout ids and wires eight views to its click
 * methods. Each click goes through a DebouncingOnClickListener, which drops a quick repeat click.
 * The eight clickable views are kept in fields of their own so that unbind can detach their
 * listeners after clearing the activity's fields. Several fields take a different name from their
 * ids: dingwei uses leftr, tvAddress uses lefttext, containerVote uses toupiao, and
 * voteOptionLayout uses buju.
 */
package com.fenvanix.mobile.view.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.MyImageView;
import com.fenvanix.mobile.weight.GridViewForListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * 添加编辑动态UI
 */

public class SendTimeLineActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, and set to null there to mark the bindings as
   * cleared.
   */
  private SendTimeLineActivity target;

  /**
   * References to the clickable views, kept so unbind can remove their listeners.
   * tingxingmourenView has no matching field in the activity.
   */
  private View imgDeletesView;
  private View paizhaoView;
  private View wenjianView;
  private View leftrView;
  private View dingweiDeleteView;
  private View upfileView;
  private View addViewView;
  private View tingxingmourenView;

  public SendTimeLineActivity_ViewBinding(SendTimeLineActivity target) {
    // Searches the whole window, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SendTimeLineActivity_ViewBinding(final SendTimeLineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one looked-up view serve as both the typed field
    // and the click source. A missing id or a wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = Utils.castView(view, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    imgDeletesView = view;
    // The listener calls the activity's no-argument onClick, so the handler cannot tell which view
    // was tapped. Only imgDeletes uses it here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Plain fields with no click handler are bound with a single typed lookup.
    target.textQuanxian = Utils.findRequiredViewAsType(source, R.id.textQuanxian, "field 'textQuanxian'", TextView.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.fileLayout, "field 'fileLayout'", LinearLayout.class);
    target.fileView = Utils.findRequiredViewAsType(source, R.id.fileView, "field 'fileView'", ImageView.class);
    target.fileViewPicture = Utils.findRequiredViewAsType(source, R.id.fileViewPicture, "field 'fileViewPicture'", MyImageView.class);
    target.fileNameVeiw = Utils.findRequiredViewAsType(source, R.id.fileNameVeiw, "field 'fileNameVeiw'", TextView.class);
    target.deleteFile = Utils.findRequiredViewAsType(source, R.id.deleteFile, "field 'deleteFile'", ImageView.class);
    target.etDynamicContent = Utils.findRequiredViewAsType(source, R.id.dynamic_content, "field 'etDynamicContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.paizhao, "field 'paizhao' and method 'clickCamera'");
    target.paizhao = Utils.castView(view, R.id.paizhao, "field 'paizhao'", ImageView.class);
    paizhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.wenjian, "field 'wenjian' and method 'clickGallery'");
    target.wenjian = Utils.castView(view, R.id.wenjian, "field 'wenjian'", ImageView.class);
    wenjianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGallery();
      }
    });
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    // The view with id leftr is stored in the field dingwei, and taps on it go to onClickAddress.
    view = Utils.findRequiredView(source, R.id.leftr, "field 'dingwei' and method 'onClickAddress'");
    target.dingwei = Utils.castView(view, R.id.leftr, "field 'dingwei'", LinearLayout.class);
    leftrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddress();
      }
    });
    // Taps on dingwei_delete go to onClickDeleteAddress, which is separate from the address tap
    // above.
    view = Utils.findRequiredView(source, R.id.dingwei_delete, "field 'dingweiDelete' and method 'onClickDeleteAddress'");
    target.dingweiDelete = Utils.castView(view, R.id.dingwei_delete, "field 'dingweiDelete'", ImageView.class);
    dingweiDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteAddress();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.lefttext, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upfile, "field 'upfile' and method 'clickFile'");
    target.upfile = Utils.castView(view, R.id.upfile, "field 'upfile'", ImageView.class);
    upfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFile();
      }
    });
    // The photo grid is the custom GridViewForListView type, so the layout must declare that class
    // under gridview1.
    target.containerGridViewPhoto = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'containerGridViewPhoto'", GridViewForListView.class);
    target.containerLink = Utils.findRequiredViewAsType(source, R.id.newlinked, "field 'containerLink'", LinearLayout.class);
    target.etLinkUrl = Utils.findRequiredViewAsType(source, R.id.linkedurl, "field 'etLinkUrl'", EditText.class);
    target.etLinkUrlDesc = Utils.findRequiredViewAsType(source, R.id.ms, "field 'etLinkUrlDesc'", EditText.class);
    target.containerVote = Utils.findRequiredViewAsType(source, R.id.toupiao, "field 'containerVote'", LinearLayout.class);
    target.toupiao_sc = Utils.findRequiredViewAsType(source, R.id.toupiao_sc, "field 'toupiao_sc'", LinearLayout.class);
    // The addView id becomes the voteAddOps field, and taps on it call clickVoteAddOps.
    view = Utils.findRequiredView(source, R.id.addView, "field 'voteAddOps' and method 'clickVoteAddOps'");
    target.voteAddOps = Utils.castView(view, R.id.addView, "field 'voteAddOps'", ImageView.class);
    addViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVoteAddOps();
      }
    });
    target.voteOptionLayout = Utils.findRequiredViewAsType(source, R.id.buju, "field 'voteOptionLayout'", LinearLayout.class);
    target.kongbai = Utils.findRequiredViewAsType(source, R.id.kongbai, "field 'kongbai'", TextView.class);
    // contentview is bound without a type check, as a plain View.
    target.contentview = Utils.findRequiredView(source, R.id.contentview, "field 'contentview'");
    target.oneedittext1 = Utils.findRequiredViewAsType(source, R.id.oneedittext1, "field 'oneedittext1'", EditText.class);
    target.oneedittext2 = Utils.findRequiredViewAsType(source, R.id.oneedittext2, "field 'oneedittext2'", EditText.class);
    target.asrVoice = Utils.findRequiredViewAsType(source, R.id.asr_voice, "field 'asrVoice'", ImageView.class);
    target.relatedtv = Utils.findRequiredViewAsType(source, R.id.related_tv, "field 'relatedtv'", TextView.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tvFabu, "field 'tvFabu'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // This view is bound only for clicks, with no field on the activity, so clickAiTe is its only
    // link to the activity.
    view = Utils.findRequiredView(source, R.id.tingxingmouren, "method 'clickAiTe'");
    tingxingmourenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAiTe();
      }
    });
  }

  @Override
  public void unbind() {
    SendTimeLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call fails fast even if the clearing below is interrupted.
    this.target = null;

    // The activity's fields are set to null before the listeners are detached, and the clickable
    // views stay reachable through this binder's own fields.
    target.imgDeletes = null;
    target.textQuanxian = null;
    target.fileLayout = null;
    target.fileView = null;
    target.fileViewPicture = null;
    target.fileNameVeiw = null;
    target.deleteFile = null;
    target.etDynamicContent = null;
    target.paizhao = null;
    target.wenjian = null;
    target.layoutTop = null;
    target.headerbar = null;
    target.dingwei = null;
    target.dingweiDelete = null;
    target.tvAddress = null;
    target.upfile = null;
    target.containerGridViewPhoto = null;
    target.containerLink = null;
    target.etLinkUrl = null;
    target.etLinkUrlDesc = null;
    target.containerVote = null;
    target.toupiao_sc = null;
    target.voteAddOps = null;
    target.voteOptionLayout = null;
    target.kongbai = null;
    target.contentview = null;
    target.oneedittext1 = null;
    target.oneedittext2 = null;
    target.asrVoice = null;
    target.relatedtv = null;
    target.tvFabu = null;
    target.tvNum = null;

    // Detaching each listener drops the anonymous listener's reference to the activity. Clearing
    // the saved view lets this binder release the view too.
    imgDeletesView.setOnClickListener(null);
    imgDeletesView = null;
    paizhaoView.setOnClickListener(null);
    paizhaoView = null;
    wenjianView.setOnClickListener(null);
    wenjianView = null;
    leftrView.setOnClickListener(null);
    leftrView = null;
    dingweiDeleteView.setOnClickListener(null);
    dingweiDeleteView = null;
    upfileView.setOnClickListener(null);
    upfileView = null;
    addViewView.setOnClickListener(null);
    addViewView = null;
    tingxingmourenView.setOnClickListener(null);
    tingxingmourenView = null;
  }
}
