/*
 * Copies view references into a NearByMapActivity's fields by looking each one up by id in a root
 * view, and clears them again on unbind. Construction does every lookup at once, so it must come
 * after the activity's setContentView. Unbind nulls the same fields and its own target reference,
 * so a second unbind can be detected. The activity owns the fields; this class only holds the
 * activity between binding and unbinding.
 */
package com.fenvanix.mobile.view.nearby;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NearByMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private NearByMapActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found; if the layout is not inflated yet, the first required lookup fails.
   */
  public NearByMapActivity_ViewBinding(NearByMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Butter Knife raises an exception when the id is absent from source or
   * the view is not of the requested class, and the quoted field description is what that error
   * names.
   */
  public NearByMapActivity_ViewBinding(NearByMapActivity target, View source) {
    this.target = target;

    target.nearByBackIv = Utils.findRequiredViewAsType(source, R.id.near_by_back_iv, "field 'nearByBackIv'", ImageView.class);
    target.nearByListIv = Utils.findRequiredViewAsType(source, R.id.near_by_list_iv, "field 'nearByListIv'", ImageView.class);
    target.nearByTitleLongTv = Utils.findRequiredViewAsType(source, R.id.near_by_title_long_tv, "field 'nearByTitleLongTv'", TextView.class);
    target.nearByTitleLongIv = Utils.findRequiredViewAsType(source, R.id.near_by_title_long_iv, "field 'nearByTitleLongIv'", ImageView.class);
    target.nearByTitleLongLayout = Utils.findRequiredViewAsType(source, R.id.near_by_title_long_layout, "field 'nearByTitleLongLayout'", LinearLayout.class);
    target.nearByTitleLeiTv = Utils.findRequiredViewAsType(source, R.id.near_by_title_lei_tv, "field 'nearByTitleLeiTv'", TextView.class);
    target.nearByTitleLeiIv = Utils.findRequiredViewAsType(source, R.id.near_by_title_lei_iv, "field 'nearByTitleLeiIv'", ImageView.class);
    target.nearByTitleLeiLayout = Utils.findRequiredViewAsType(source, R.id.near_by_title_lei_layout, "field 'nearByTitleLeiLayout'", LinearLayout.class);
    target.nearByMapTopLayout = Utils.findRequiredViewAsType(source, R.id.near_by_map_top_layout, "field 'nearByMapTopLayout'", LinearLayout.class);
    // This one uses the untyped lookup, so the field receives the view as a plain View with no
    // cast.
    target.nearByTopLine = Utils.findRequiredView(source, R.id.near_by_top_line, "field 'nearByTopLine'");
    target.nearByLocationEt = Utils.findRequiredViewAsType(source, R.id.near_by_location_et, "field 'nearByLocationEt'", EditText.class);
    // The field name and the id differ here; the binding goes by id near_by_location_clear.
    target.locaionClear = Utils.findRequiredViewAsType(source, R.id.near_by_location_clear, "field 'locaionClear'", ImageView.class);
    target.mapRelocation = Utils.findRequiredViewAsType(source, R.id.map_relocation, "field 'mapRelocation'", ImageView.class);
    target.nearByNumberTv = Utils.findRequiredViewAsType(source, R.id.near_by_number_tv, "field 'nearByNumberTv'", TextView.class);
    // The AMap MapView is bound from id near_by_map2; the field and id names do not match.
    target.nearByMap = Utils.findRequiredViewAsType(source, R.id.near_by_map2, "field 'nearByMap'", MapView.class);
    target.nearByList = Utils.findRequiredViewAsType(source, R.id.near_by_list, "field 'nearByList'", ListView.class);
    target.nearByCustomNameTv = Utils.findRequiredViewAsType(source, R.id.near_by_custom_name_tv, "field 'nearByCustomNameTv'", TextView.class);
    target.nearByCustomLongTv = Utils.findRequiredViewAsType(source, R.id.near_by_custom_long_tv, "field 'nearByCustomLongTv'", TextView.class);
    target.nearByDetailLayout = Utils.findRequiredViewAsType(source, R.id.near_by_detail_layout, "field 'nearByDetailLayout'", LinearLayout.class);
    target.nearByAddLayout = Utils.findRequiredViewAsType(source, R.id.near_by_add_layout, "field 'nearByAddLayout'", LinearLayout.class);
    target.nearByRouteLayout = Utils.findRequiredViewAsType(source, R.id.near_by_route_layout, "field 'nearByRouteLayout'", LinearLayout.class);
    target.nearByCustomLayout = Utils.findRequiredViewAsType(source, R.id.near_by_custom_layout, "field 'nearByCustomLayout'", LinearLayout.class);
    target.nearByMapAll = Utils.findRequiredViewAsType(source, R.id.near_by_map_all, "field 'nearByMapAll'", LinearLayout.class);
    target.nearByLongTv = Utils.findRequiredViewAsType(source, R.id.near_by_long_tv, "field 'nearByLongTv'", TextView.class);
    target.nearByObjectTv = Utils.findRequiredViewAsType(source, R.id.near_by_object_tv, "field 'nearByObjectTv'", TextView.class);
    target.nearByBottomScreen = Utils.findRequiredViewAsType(source, R.id.near_by_bottom_screen, "field 'nearByBottomScreen'", LinearLayout.class);
    target.nearByNoData = Utils.findRequiredViewAsType(source, R.id.near_by_nodata_layout, "field 'nearByNoData'", LinearLayout.class);
    target.NoSearchAddress = Utils.findRequiredViewAsType(source, R.id.cant_get_address, "field 'NoSearchAddress'", TextView.class);
    // Last lookup; an exception from any earlier line leaves the fields before it assigned and
    // target already stored.
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so this.target can be cleared before the fields are nulled; the
    // check makes a repeated unbind throw instead of doing nothing.
    NearByMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set here is one assigned in the constructor, so after unbind the activity holds
    // no bound views and any later use of them reads null.
    target.nearByBackIv = null;
    target.nearByListIv = null;
    target.nearByTitleLongTv = null;
    target.nearByTitleLongIv = null;
    target.nearByTitleLongLayout = null;
    target.nearByTitleLeiTv = null;
    target.nearByTitleLeiIv = null;
    target.nearByTitleLeiLayout = null;
    target.nearByMapTopLayout = null;
    target.nearByTopLine = null;
    target.nearByLocationEt = null;
    target.locaionClear = null;
    target.mapRelocation = null;
    target.nearByNumberTv = null;
    target.nearByMap = null;
    target.nearByList = null;
    target.nearByCustomNameTv = null;
    target.nearByCustomLongTv = null;
    target.nearByDetailLayout = null;
    target.nearByAddLayout = null;
    target.nearByRouteLayout = null;
    target.nearByCustomLayout = null;
    target.nearByMapAll = null;
    target.nearByLongTv = null;
    target.nearByObjectTv = null;
    target.nearByBottomScreen = null;
    target.nearByNoData = null;
    target.NoSearchAddress = null;
    target.headerbar = null;
  }
}
