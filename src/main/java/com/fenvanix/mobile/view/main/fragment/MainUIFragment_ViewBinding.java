/*
 * Connects a MainUIFragment to its inflated layout. The constructor looks up five views by id and
 * stores them in the fragment's fields. It also attaches debounced click listeners that call the
 * fragment's backCustomKanBan and clickEnterCustom methods. unbind undoes this by clearing the
 * fields and detaching both listeners, and it can run only once per binding.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MainUIFragment_ViewBinding implements Unbinder {
  private MainUIFragment target;

  /**
   * The two clickable views are kept here as well as in the fragment so that unbind can still
   * remove their listeners. backCustom has no fragment field, so this is the only reference to it.
   */
  private View backCustomKanBanView;

  private View backCustomView;

  public MainUIFragment_ViewBinding(final MainUIFragment target, View source) {
    this.target = target;

    View view;
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    // findRequiredView throws IllegalStateException if the id is absent from the layout. Dropping
    // this view from the layout therefore fails when the fragment is bound, not later on a click.
    view = Utils.findRequiredView(source, R.id.backCustomKanBan, "field 'backCustomKanBan' and method 'backCustomKanBan'");
    target.backCustomKanBan = Utils.castView(view, R.id.backCustomKanBan, "field 'backCustomKanBan'", TextView.class);
    backCustomKanBanView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap runs backCustomKanBan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backCustomKanBan();
      }
    });
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
    target.mRefreshLayoutx = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.backCustom, "method 'clickEnterCustom'");
    backCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnterCustom();
      }
    });
  }

  @Override
  public void unbind() {
    MainUIFragment target = this.target;
    // The first call sets target to null, so a second unbind fails here. Nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.backCustomKanBan = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.mRefreshLayoutx = null;

    // Removing the listeners matters because each anonymous listener holds the final target
    // parameter. Without this, the views would keep the fragment reachable after unbind.
    backCustomKanBanView.setOnClickListener(null);
    backCustomKanBanView = null;
    backCustomView.setOnClickListener(null);
    backCustomView = null;
  }
}
