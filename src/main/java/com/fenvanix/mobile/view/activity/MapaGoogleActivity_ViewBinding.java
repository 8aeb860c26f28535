/*
 * Copies the five views from the fragment's layout into its fields, and on unbind sets those
 * fields back to null so the fragment drops its view references.
 */
package com.fenvanix.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class MapaGoogleActivity_ViewBinding implements Unbinder {
  private MapaGoogleActivity target;

  public MapaGoogleActivity_ViewBinding(MapaGoogleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the quoted
    // field in the message.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.qiandaoLayout = Utils.findRequiredViewAsType(source, R.id.qiandao_tv, "field 'qiandaoLayout'", TextView.class);
    target.fujinLayout = Utils.findRequiredViewAsType(source, R.id.fujin_tv, "field 'fujinLayout'", TextView.class);
    target.mapRelocation = Utils.findRequiredViewAsType(source, R.id.map_relocation, "field 'mapRelocation'", ImageView.class);
    target.cantGetLocation = Utils.findRequiredViewAsType(source, R.id.cant_get_location, "field 'cantGetLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    MapaGoogleActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerbar = null;
    target.qiandaoLayout = null;
    target.fujinLayout = null;
    target.mapRelocation = null;
    target.cantGetLocation = null;
  }
}
