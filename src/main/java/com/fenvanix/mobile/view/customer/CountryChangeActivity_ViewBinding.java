/*
 * Binds the four view fields of CountryChangeActivity to views looked up by id, and clears them
 * again on unbind. Each id must be present and of the stated type, or construction fails. unbind
 * can succeed only once.
 */
package com.fenvanix.mobile.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class CountryChangeActivity_ViewBinding implements Unbinder {
  private CountryChangeActivity target;

  public CountryChangeActivity_ViewBinding(CountryChangeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CountryChangeActivity_ViewBinding(CountryChangeActivity target, View source) {
    this.target = target;

    target.herderbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'herderbar'", ZentaRioTitleBar.class);
    target.changeAddressTitle = Utils.findRequiredViewAsType(source, R.id.change_address_title, "field 'changeAddressTitle'", TextView.class);
    target.changeAddressListview = Utils.findRequiredViewAsType(source, R.id.change_address_listview, "field 'changeAddressListview'", ListView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountryChangeActivity target = this.target;
    // Repeated unbind calls fail here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.herderbar = null;
    target.changeAddressTitle = null;
    target.changeAddressListview = null;
    target.back = null;
  }
}
