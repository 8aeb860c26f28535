/*
 * Attaches a MainMeFragment to its layout. The constructor finds each view under the root, casts
 * it to the field's type and assigns it, and it routes clicks on the dynamics text to
 * clickDynamices. unbind clears every assigned field and detaches that listener, and it is valid
 * only once after construction because a repeated call throws.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MainMeFragment_ViewBinding implements Unbinder {
  private MainMeFragment target;

  /**
   * Keeps the clicked view apart from the fragment's field so that unbind can still reach it after
   * that field is nulled.
   */
  private View userDynamicesView;

  public MainMeFragment_ViewBinding(final MainMeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the layout must contain all of these views.
    target.user_follow = Utils.findRequiredViewAsType(source, R.id.user_follow, "field 'user_follow'", ImageView.class);
    target.user_logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'user_logo'", ImageView.class);
    target.user_message = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'user_message'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_company = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'user_company'", TextView.class);
    target.user_attr_container = Utils.findRequiredViewAsType(source, R.id.user_attr_container, "field 'user_attr_container'", LinearLayout.class);
    target.chat_me_info = Utils.findRequiredViewAsType(source, R.id.chat_me_info, "field 'chat_me_info'", RelativeLayout.class);
    target.chat_me_liuyannum = Utils.findRequiredViewAsType(source, R.id.chat_me_liuyannum, "field 'chat_me_liuyannum'", TextView.class);
    target.chat_me_zhushinum = Utils.findRequiredViewAsType(source, R.id.chat_me_zhushinum, "field 'chat_me_zhushinum'", TextView.class);
    target.chat_me_likenum = Utils.findRequiredViewAsType(source, R.id.chat_me_likenum, "field 'chat_me_likenum'", TextView.class);
    target.user_email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'user_email'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    target.user_mobile_phone = Utils.findRequiredViewAsType(source, R.id.user_mobile_phone, "field 'user_mobile_phone'", TextView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    View view;
    // The single lookup serves both the field and the click binding, so the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.user_dynamices, "field 'user_dynamices' and method 'clickDynamices'");
    target.user_dynamices = Utils.castView(view, R.id.user_dynamices, "field 'user_dynamices'", TextView.class);
    userDynamicesView = view;
    // The debouncing listener ignores a repeated click that arrives before it re-enables itself,
    // so a fast double tap opens the dynamics list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDynamices();
      }
    });
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    MainMeFragment target = this.target;
    // The target is set to null right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_follow = null;
    target.user_logo = null;
    target.user_message = null;
    target.user_name = null;
    target.user_company = null;
    target.user_attr_container = null;
    target.chat_me_info = null;
    target.chat_me_liuyannum = null;
    target.chat_me_zhushinum = null;
    target.chat_me_likenum = null;
    target.user_email = null;
    target.user_phone = null;
    target.user_mobile_phone = null;
    target.user_address = null;
    target.user_dynamices = null;
    target.headerbar = null;

    // Clearing the listener removes the view's reference to the fragment held by the anonymous
    // listener.
    userDynamicesView.setOnClickListener(null);
    userDynamicesView = null;
  }
}
