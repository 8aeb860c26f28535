/*
 * Binds the views of NearByGoogleMapActivity: title controls, a location EditText, a ListView,
 * several layouts and text views, and the title bar. The constructor resolves each id under a root
 * view and stores the result into the named activity field. unbind reverses this once, by nulling
 * all twenty-nine fields, so the activity must not read them after that.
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

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NearByGoogleMapActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind.
   */
  private NearByGoogleMapActivity target;

  public NearByGoogleMapActivity_ViewBinding(NearByGoogleMapActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order. The first id that is missing or has the wrong type throws, which leaves
   * the later fields unassigned.
   */
  public NearByGoogleMapActivity_ViewBinding(NearByGoogleMapActivity target, View source) {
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
    // nearByTopLine is handled only as a plain View, so it is fetched with findRequiredView and
    // gets no type check.
    target.nearByTopLine = Utils.findRequiredView(source, R.id.near_by_top_line, "field 'nearByTopLine'");
    target.nearByLocationEt = Utils.findRequiredViewAsType(source, R.id.near_by_location_et, "field 'nearByLocationEt'", EditText.class);
    // Here the field name and the id differ: locaionClear is bound to near_by_location_clear. The
    // quoted string names the field, not the id, so renaming the field means changing that string
    // as well.
    target.locaionClear = Utils.findRequiredViewAsType(source, R.id.near_by_location_clear, "field 'locaionClear'", ImageView.class);
    target.mapRelocation = Utils.findRequiredViewAsType(source, R.id.map_relocation, "field 'mapRelocation'", ImageView.class);
    target.nearByNumberTv = Utils.findRequiredViewAsType(source, R.id.near_by_number_tv, "field 'nearByNumberTv'", TextView.class);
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
    // nearByNoData, nearByMapLayout and NoSearchAddress are also bound to ids whose names differ
    // from their field names.
    target.nearByNoData = Utils.findRequiredViewAsType(source, R.id.near_by_nodata_layout, "field 'nearByNoData'", LinearLayout.class);
    target.nearByMapLayout = Utils.findRequiredViewAsType(source, R.id.near_by_map_google_layout, "field 'nearByMapLayout'", LinearLayout.class);
    target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    target.NoSearchAddress = Utils.findRequiredViewAsType(source, R.id.cant_get_address, "field 'NoSearchAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    NearByGoogleMapActivity target = this.target;
    // Throws on a repeated call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so the binding stops holding the activity even while the fields are
    // being reset.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree. This list must match
    // the constructor field for field, or a view stays referenced after unbind.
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
    target.nearByMapLayout = null;
    target.headerbar = null;
    target.NoSearchAddress = null;
  }
}
