/*
 * Fills the @BindView fields of MapsActivityAddress2 by looking up each view ID inside a source
 * view and casting it to the field's type. The one-argument constructor searches the activity's
 * whole window. unbind nulls every bound field and drops the target, so the bindings can be
 * cleared only once.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.weight.ClearEditText;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MapsActivityAddress2_ViewBinding implements Unbinder {
  private MapsActivityAddress2 target;

  public MapsActivityAddress2_ViewBinding(MapsActivityAddress2 target) {
    // The decor view is the window's root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MapsActivityAddress2_ViewBinding(MapsActivityAddress2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fileActivityListview = Utils.findRequiredViewAsType(source, R.id.file_activity_listview, "field 'fileActivityListview'", ListView.class);
    target.cantGetLocation = Utils.findRequiredViewAsType(source, R.id.cant_get_location, "field 'cantGetLocation'", TextView.class);
    target.mmMapView = Utils.findRequiredViewAsType(source, R.id.amapView2, "field 'mmMapView'", MapView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.searchet = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'searchet'", ClearEditText.class);
    target.sousuoimage = Utils.findRequiredViewAsType(source, R.id.sousuo_image, "field 'sousuoimage'", ImageView.class);
    target.hinttext = Utils.findRequiredViewAsType(source, R.id.sousuo_hint_text, "field 'hinttext'", TextView.class);
  }

  @Override
  public void unbind() {
    MapsActivityAddress2 target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.request = null;
    target.refreshLayout = null;
    target.fileActivityListview = null;
    target.cantGetLocation = null;
    target.mmMapView = null;
    target.headerbar = null;
    target.searchet = null;
    target.sousuoimage = null;
    target.hinttext = null;
  }
}
