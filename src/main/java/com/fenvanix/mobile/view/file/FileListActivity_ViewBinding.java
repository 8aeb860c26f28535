/*
 * Looks up FileListActivity's eight bound views by id, from the decor view or a given root, and
 * assigns them to its fields. Each lookup fails when the view is absent or of another type. No
 * click listeners are set, so unbind only nulls the fields, and a second unbind throws.
 */
package com.fenvanix.mobile.view.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FileListActivity_ViewBinding implements Unbinder {
  private FileListActivity target;

  public FileListActivity_ViewBinding(FileListActivity target) {
    // Binding against the decor view finds views anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public FileListActivity_ViewBinding(FileListActivity target, View source) {
    this.target = target;

    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.fubiaoti = Utils.findRequiredViewAsType(source, R.id.file_activity_fubiaoti, "field 'fubiaoti'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.file_activity_listview, "field 'listview'", ListView.class);
    target.topIconFile = Utils.findRequiredViewAsType(source, R.id.top_icon_file, "field 'topIconFile'", ImageView.class);
    target.noResultLayoutFilelist = Utils.findRequiredViewAsType(source, R.id.no_result_layout_filelist, "field 'noResultLayoutFilelist'", LinearLayout.class);
    target.message_num_tz = Utils.findRequiredViewAsType(source, R.id.message_num_tz, "field 'message_num_tz'", TextView.class);
    target.message_num_99 = Utils.findRequiredViewAsType(source, R.id.message_num_99, "field 'message_num_99'", TextView.class);
  }

  @Override
  public void unbind() {
    FileListActivity target = this.target;
    // target is cleared before the fields, so any later call stops at this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not use these fields, since every one of them is null.
    target.headerbar = null;
    target.fubiaoti = null;
    target.refreshLayout = null;
    target.listview = null;
    target.topIconFile = null;
    target.noResultLayoutFilelist = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
