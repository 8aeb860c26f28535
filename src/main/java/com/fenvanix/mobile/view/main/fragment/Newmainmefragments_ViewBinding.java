/*
 * Connects a fragment's inflated layout to its view fields and click handler. The constructor
 * looks up each required view by resource id, casts it to the field's declared type and stores it
 * on the fragment, then attaches debounced listeners to the two chat rows. unbind reverses this
 * exactly once: it nulls every field it set and detaches both listeners, so it must run after the
 * constructor and before the layout is discarded.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class Newmainmefragments_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats a null here as a second call and throws
   * instead of clearing twice.
   */
  private Newmainmefragments target;

  /**
   * Kept only so unbind can remove the listeners, because the fragment's own row fields are nulled
   * before the listeners are detached.
   */
  private View caogaoxiangClick;
  private View systemmesClick;

  public Newmainmefragments_ViewBinding(Newmainmefragments target, View source) {
    this.target = target;

    target.caogaotime = Utils.findRequiredViewAsType(source, R.id.caogao_timetext, "field 'caogaotime'", TextView.class);
    View view;
    // The quoted description only feeds the exception message Butter Knife raises when the id is
    // absent from source, so a missing row fails here at bind time rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.caogaoxiang_chat, "field 'caogaoxiang' and method 'onClick'");
    // castView checks the already-found view against LinearLayout, so one lookup serves both the
    // field and the listener registration below.
    target.caogaoxiang = Utils.castView(view, R.id.caogaoxiang_chat, "field 'caogaoxiang'", LinearLayout.class);
    caogaoxiangClick = view;
    // The listener captures the constructor's target parameter, not the field, so it keeps the
    // fragment reachable until unbind removes it. Both rows route to the same onClick(View), which
    // receives the clicked row as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.caogaonum = Utils.findRequiredViewAsType(source, R.id.caogaonum, "field 'caogaonum'", TextView.class);
    target.caogaotext = Utils.findRequiredViewAsType(source, R.id.caogao_text, "field 'caogaotext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.systemmes_chat, "field 'systemmes' and method 'onClick'");
    target.systemmes = Utils.castView(view, R.id.systemmes_chat, "field 'systemmes'", LinearLayout.class);
    systemmesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timetext = Utils.findRequiredViewAsType(source, R.id.timetext, "field 'timetext'", TextView.class);
    target.messagenum = Utils.findRequiredViewAsType(source, R.id.systemmessnum, "field 'messagenum'", TextView.class);
    target.messagetext = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messagetext'", TextView.class);
    target.errorSendimg = Utils.findRequiredViewAsType(source, R.id.errorSendimg, "field 'errorSendimg'", ImageView.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    // The title bar is bound as a field only, and no listener is attached to it here.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    Newmainmefragments target = this.target;
    // Reading into a local and clearing the field before nulling the views makes any later call
    // fail fast with the state error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.caogaotime = null;
    target.caogaoxiang = null;
    target.caogaonum = null;
    target.caogaotext = null;
    target.systemmes = null;
    target.timetext = null;
    target.messagenum = null;
    target.messagetext = null;
    target.errorSendimg = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.headerbar = null;

    // Without these removals the views' listeners would keep referencing the fragment even though
    // its fields are cleared.
    caogaoxiangClick.setOnClickListener(null);
    caogaoxiangClick = null;
    systemmesClick.setOnClickListener(null);
    systemmesClick = null;
  }
}
