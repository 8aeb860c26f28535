/*
 * Binds FileListSearchActivity's seven views from the layout by id and clears them again on
 * unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which fails with the
 * given field description when the view is missing or of another type.
 */
package com.fenvanix.mobile.view.file;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FileListSearchActivity_ViewBinding implements Unbinder {
  private FileListSearchActivity target;

  public FileListSearchActivity_ViewBinding(FileListSearchActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FileListSearchActivity_ViewBinding(FileListSearchActivity target, View source) {
    this.target = target;

    // The fields are written directly, so in the activity they must not be private.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.fileActivitySearchEdittext = Utils.findRequiredViewAsType(source, R.id.file_activity_search_edittext, "field 'fileActivitySearchEdittext'", EditText.class);
    target.fileActivitySearchTypetext = Utils.findRequiredViewAsType(source, R.id.file_activity_search_typetext, "field 'fileActivitySearchTypetext'", TextView.class);
    target.fileActivitySearchType = Utils.findRequiredViewAsType(source, R.id.file_activity_search_type, "field 'fileActivitySearchType'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.file_activity_search_listview, "field 'mListView'", ListView.class);
    target.noResultLayoutSearchFilelist = Utils.findRequiredViewAsType(source, R.id.no_result_layout_search_filelist, "field 'noResultLayoutSearchFilelist'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FileListSearchActivity target = this.target;
    // unbind works once; a second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.headerbar = null;
    target.fileActivitySearchEdittext = null;
    target.fileActivitySearchTypetext = null;
    target.fileActivitySearchType = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.noResultLayoutSearchFilelist = null;
  }
}
