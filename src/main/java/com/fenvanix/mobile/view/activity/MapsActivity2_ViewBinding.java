/*
 * Binds the seven view fields of MapsActivity2 by id when it is constructed, and clears them again
 * on unbind. unbind may be called only once: target is set to null first, so a second call throws
 * IllegalStateException.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MapsActivity2_ViewBinding implements Unbinder {
  private MapsActivity2 target;

  public MapsActivity2_ViewBinding(MapsActivity2 target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given class, naming the field if
    // not, so a layout that drops or retypes one of these views fails here rather than later.
    target.qiandaoLayout = Utils.findRequiredViewAsType(source, R.id.qiandao_tv, "field 'qiandaoLayout'", TextView.class);
    target.fujinLayout = Utils.findRequiredViewAsType(source, R.id.fujin_tv, "field 'fujinLayout'", TextView.class);
    target.mapRelocation = Utils.findRequiredViewAsType(source, R.id.map_relocation, "field 'mapRelocation'", ImageView.class);
    target.cantGetLocation = Utils.findRequiredViewAsType(source, R.id.cant_get_location, "field 'cantGetLocation'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.main_bmapView, "field 'mMapView'", MapView.class);
    target.addressWeitiao = Utils.findRequiredViewAsType(source, R.id.address_weitiao, "field 'addressWeitiao'", TextView.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    MapsActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qiandaoLayout = null;
    target.fujinLayout = null;
    target.mapRelocation = null;
    target.cantGetLocation = null;
    target.mMapView = null;
    target.addressWeitiao = null;
    target.headerbar = null;
  }
}
