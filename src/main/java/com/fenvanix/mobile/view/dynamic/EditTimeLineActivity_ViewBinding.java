/*
 * Wires the views of an EditTimeLineActivity layout to the activity's fields and click handlers
 * through ButterKnife's Unbinder contract. The constructor finds each view by id under a source
 * view, casts it to the field's declared type and stores it on the activity. For each clickable
 * view, it attaches a debouncing listener that calls a no-argument handler on the activity. The
 * binding keeps its own reference to every view that carries a listener, so unbind can detach
 * those listeners later. Construct it once after the layout is in place, and call unbind exactly
 * once.
 */
package com.fenvanix.mobile.view.dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.GridViewForListView;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * Holds the bound activity plus thirteen listener-bearing views; unbind nulls the activity's
 * fields before it reaches the listeners, so the binding needs its own references to them.
 */
public class EditTimeLineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null here as proof that it already
   * ran.
   */
  private EditTimeLineActivity target;

  /**
   * Each of these fields keeps a view that carries a forwarding listener; the constructor fills
   * them and unbind clears them after removing the listener.
   */
  private View imgDeletesClick;

  private View upfileClick;

  private View tvAddressClick;

  private View quanxianClick;

  private View paizhaoClick;

  private View wenjianClick;

  private View xiaolianClick;

  private View tianjiaClick;

  private View dybackClick;

  private View dysendClick;

  private View voteAddOpsClick;

  private View huoquClick;

  private View tingxingmourenClick;

  /**
   * Binds against the activity window's decor view, so the activity's content must already be set
   * or the required lookups fail.
   */
  public EditTimeLineActivity_ViewBinding(EditTimeLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the Utils helpers throw, with the quoted text
   * naming the field or method; construction then stops partway with earlier fields already
   * assigned on the activity.
   */
  public EditTimeLineActivity_ViewBinding(final EditTimeLineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View so the same object can serve both the cast into the
    // field and the listener; castView then checks it against ImageView.
    view = Utils.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = Utils.castView(view, R.id.imgDeletes, "field 'imgDeletes'", ImageView.class);
    imgDeletesClick = view;
    // DebouncingOnClickListener shares one enabled gate across all instances, so two fast taps on
    // different controls here can run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler is called with no arguments, so the activity method cannot tell which view
        // fired; each view therefore gets its own handler, and imgDeletes is routed to onClick.
        target.onClick();
      }
    });
    // Views without a handler are found and cast in one step and are not remembered by the
    // binding, since there is no listener to remove.
    target.textQuanxian = Utils.findRequiredViewAsType(source, R.id.textQuanxian, "field 'textQuanxian'", TextView.class);
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.fileLayout, "field 'fileLayout'", LinearLayout.class);
    target.fileView = Utils.findRequiredViewAsType(source, R.id.fileView, "field 'fileView'", ImageView.class);
    target.fileNameVeiw = Utils.findRequiredViewAsType(source, R.id.fileNameVeiw, "field 'fileNameVeiw'", TextView.class);
    target.deleteFile = Utils.findRequiredViewAsType(source, R.id.deleteFile, "field 'deleteFile'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upfile, "field 'upfile' and method 'clickFile'");
    target.upfile = Utils.castView(view, R.id.upfile, "field 'upfile'", ImageView.class);
    upfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFile();
      }
    });
    // Field names need not match ids: tvUserName is bound to R.id.title and tvAddress below to
    // R.id.tv1, so trace layout elements to fields by id, not by name.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tvAddress' and method 'clickLocation'");
    target.tvAddress = Utils.castView(view, R.id.tv1, "field 'tvAddress'", TextView.class);
    tvAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLocation();
      }
    });
    target.etDynamicContent = Utils.findRequiredViewAsType(source, R.id.dynamic_content, "field 'etDynamicContent'", EditText.class);
    target.dynamic_toupiao_ed = Utils.findRequiredViewAsType(source, R.id.dynamic_toupiao_ed, "field 'dynamic_toupiao_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.quanxian, "field 'quanxian' and method 'clickLimit'");
    target.quanxian = Utils.castView(view, R.id.quanxian, "field 'quanxian'", TextView.class);
    quanxianClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLimit();
      }
    });
    target.dingwei = Utils.findRequiredViewAsType(source, R.id.dingwei, "field 'dingwei'", RelativeLayout.class);
    target.tableRow1 = Utils.findRequiredViewAsType(source, R.id.tableRow1, "field 'tableRow1'", LinearLayout.class);
    target.tableRow2 = Utils.findRequiredViewAsType(source, R.id.tableRow2, "field 'tableRow2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.paizhao, "field 'paizhao' and method 'clickCamera'");
    target.paizhao = Utils.castView(view, R.id.paizhao, "field 'paizhao'", ImageView.class);
    paizhaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.wenjian, "field 'wenjian' and method 'clickGallery'");
    target.wenjian = Utils.castView(view, R.id.wenjian, "field 'wenjian'", ImageView.class);
    wenjianClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGallery();
      }
    });
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.xiaolian, "field 'xiaolian' and method 'clickLink'");
    target.xiaolian = Utils.castView(view, R.id.xiaolian, "field 'xiaolian'", ImageView.class);
    xiaolianClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.tianjia, "field 'tianjia' and method 'clickVote'");
    target.tianjia = Utils.castView(view, R.id.tianjia, "field 'tianjia'", ImageView.class);
    tianjiaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVote();
      }
    });
    // dyback and dysend come from the generic ids back and send and call onClickBack and clickSend
    // respectively.
    view = Utils.findRequiredView(source, R.id.back, "field 'dyback' and method 'onClickBack'");
    target.dyback = Utils.castView(view, R.id.back, "field 'dyback'", ImageView.class);
    dybackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'dysend' and method 'clickSend'");
    target.dysend = Utils.castView(view, R.id.send, "field 'dysend'", ImageView.class);
    dysendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSend();
      }
    });
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    // containerGridViewPhoto must be a GridViewForListView in the layout; any other class under
    // gridview1 fails the cast at bind time.
    target.containerGridViewPhoto = Utils.findRequiredViewAsType(source, R.id.gridview1, "field 'containerGridViewPhoto'", GridViewForListView.class);
    target.containerLink = Utils.findRequiredViewAsType(source, R.id.newlinked, "field 'containerLink'", LinearLayout.class);
    target.etLinkUrl = Utils.findRequiredViewAsType(source, R.id.linkedurl, "field 'etLinkUrl'", EditText.class);
    // etLinkUrlDesc is bound to R.id.ms and containerVote below to R.id.toupiao, another pair
    // where field name and id differ.
    target.etLinkUrlDesc = Utils.findRequiredViewAsType(source, R.id.ms, "field 'etLinkUrlDesc'", EditText.class);
    target.containerVote = Utils.findRequiredViewAsType(source, R.id.toupiao, "field 'containerVote'", LinearLayout.class);
    target.toupiao_sc = Utils.findRequiredViewAsType(source, R.id.toupiao_sc, "field 'toupiao_sc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addView, "field 'voteAddOps' and method 'clickVoteAddOps'");
    target.voteAddOps = Utils.castView(view, R.id.addView, "field 'voteAddOps'", ImageView.class);
    voteAddOpsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVoteAddOps();
      }
    });
    // voteOptionLayout comes from R.id.buju, not from an id matching its name.
    target.voteOptionLayout = Utils.findRequiredViewAsType(source, R.id.buju, "field 'voteOptionLayout'", LinearLayout.class);
    target.kongbai = Utils.findRequiredViewAsType(source, R.id.kongbai, "field 'kongbai'", TextView.class);
    // contentview is kept as an untyped View, so no class check is made for it, only that the id
    // exists.
    target.contentview = Utils.findRequiredView(source, R.id.contentview, "field 'contentview'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.oneedittext1 = Utils.findRequiredViewAsType(source, R.id.oneedittext1, "field 'oneedittext1'", EditText.class);
    target.oneedittext2 = Utils.findRequiredViewAsType(source, R.id.oneedittext2, "field 'oneedittext2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.huoqu, "field 'huoqu' and method 'clickHuoQu'");
    target.huoqu = Utils.castView(view, R.id.huoqu, "field 'huoqu'", Button.class);
    huoquClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHuoQu();
      }
    });
    // tingxingmouren gets a click handler but no activity field, so the binding's reference is the
    // only one kept, and unbind clears it with the listener.
    view = Utils.findRequiredView(source, R.id.tingxingmouren, "method 'clickAiTe'");
    tingxingmourenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAiTe();
      }
    });
  }

  /**
   * Reverses the constructor: it first clears every activity view field and then removes each
   * forwarding listener, so after it returns the views no longer call into the activity.
   */
  @Override
  public void unbind() {
    EditTimeLineActivity target = this.target;
    // A second call throws IllegalStateException instead of quietly doing nothing, which exposes a
    // double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that the guard above trips on any later call.
    this.target = null;

    // Nulling these drops the activity's references to the views; any activity code that reads
    // them afterwards sees null.
    target.imgDeletes = null;
    target.textQuanxian = null;
    target.fileLayout = null;
    target.fileView = null;
    target.fileNameVeiw = null;
    target.deleteFile = null;
    target.upfile = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.etDynamicContent = null;
    target.dynamic_toupiao_ed = null;
    target.quanxian = null;
    target.dingwei = null;
    target.tableRow1 = null;
    target.tableRow2 = null;
    target.paizhao = null;
    target.wenjian = null;
    target.layoutTop = null;
    target.xiaolian = null;
    target.tianjia = null;
    target.dyback = null;
    target.dysend = null;
    target.headerbar = null;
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
    target.userName = null;
    target.oneedittext1 = null;
    target.oneedittext2 = null;
    target.huoqu = null;

    // The anonymous listeners capture the activity through the final target parameter, so each one
    // is replaced with null to keep the views from holding the activity reachable, and then the
    // binding drops its own reference.
    imgDeletesClick.setOnClickListener(null);
    imgDeletesClick = null;
    upfileClick.setOnClickListener(null);
    upfileClick = null;
    tvAddressClick.setOnClickListener(null);
    tvAddressClick = null;
    quanxianClick.setOnClickListener(null);
    quanxianClick = null;
    paizhaoClick.setOnClickListener(null);
    paizhaoClick = null;
    wenjianClick.setOnClickListener(null);
    wenjianClick = null;
    xiaolianClick.setOnClickListener(null);
    xiaolianClick = null;
    tianjiaClick.setOnClickListener(null);
    tianjiaClick = null;
    dybackClick.setOnClickListener(null);
    dybackClick = null;
    dysendClick.setOnClickListener(null);
    dysendClick = null;
    voteAddOpsClick.setOnClickListener(null);
    voteAddOpsClick = null;
    huoquClick.setOnClickListener(null);
    huoquClick = null;
    // Cleared like the others even though no matching activity field was nulled above.
    tingxingmourenClick.setOnClickListener(null);
    tingxingmourenClick = null;
  }
}
