/*
 * Connects the views of UpdateLocationAddress to its fields and disconnects them again. The
 * constructor looks up each view by id under a root view, checks its type and stores it in the
 * matching activity field. unbind clears every one of those fields. ButterKnife.bind(activity)
 * locates this class by name and calls the one-argument constructor.
 */
package com.fenvanix.mobile.view.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class UpdateLocationAddress_ViewBinding implements Unbinder {
    private UpdateLocationAddress target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    public UpdateLocationAddress_ViewBinding(UpdateLocationAddress target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateLocationAddress_ViewBinding(UpdateLocationAddress target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view
        // is not of the given class. The quoted field name appears in that error message.
        target.update_address_more_city = Utils.findRequiredViewAsType(source, R.id.update_address_more_city, "field 'update_address_more_city'", EditText.class);
        target.updateAddressCancle = Utils.findRequiredViewAsType(source, R.id.update_address_cancle, "field 'updateAddressCancle'", TextView.class);
        target.updateAddressSave = Utils.findRequiredViewAsType(source, R.id.update_address_save, "field 'updateAddressSave'", TextView.class);
        target.updateAddressLeixing = Utils.findRequiredViewAsType(source, R.id.update_address_leixing, "field 'updateAddressLeixing'", TextView.class);
        target.updateAddressName = Utils.findRequiredViewAsType(source, R.id.update_address_name, "field 'updateAddressName'", TextView.class);
        target.updateAddressSouyouren = Utils.findRequiredViewAsType(source, R.id.update_address_souyouren, "field 'updateAddressSouyouren'", TextView.class);
        target.updateAddressGuojiaTv = Utils.findRequiredViewAsType(source, R.id.update_address_guojia_tv, "field 'updateAddressGuojiaTv'", Button.class);
        target.updateAddressGuojiaIm = Utils.findRequiredViewAsType(source, R.id.update_address_guojia_im, "field 'updateAddressGuojiaIm'", ImageView.class);
        target.updateAddressGuojieLayout = Utils.findRequiredViewAsType(source, R.id.update_address_guojie_layout, "field 'updateAddressGuojieLayout'", RelativeLayout.class);
        target.updateAddressSsqTv = Utils.findRequiredViewAsType(source, R.id.update_address_ssq_tv, "field 'updateAddressSsqTv'", EditText.class);
        target.updateAddressMoreEt = Utils.findRequiredViewAsType(source, R.id.update_address_more_et, "field 'updateAddressMoreEt'", EditText.class);
        target.yindaoLayout = Utils.findRequiredViewAsType(source, R.id.update_address_yindao_layout, "field 'yindaoLayout'", LinearLayout.class);
        target.yindaoKnow = Utils.findRequiredViewAsType(source, R.id.update_address_yindao_ikonw, "field 'yindaoKnow'", ImageView.class);
        target.headerbar = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'headerbar'", ZentaRioTitleBar.class);
    }

    @Override
    public void unbind() {
        UpdateLocationAddress target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the repeat-call check above works even
        // though the fields are nulled next.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.update_address_more_city = null;
        target.updateAddressCancle = null;
        target.updateAddressSave = null;
        target.updateAddressLeixing = null;
        target.updateAddressName = null;
        target.updateAddressSouyouren = null;
        target.updateAddressGuojiaTv = null;
        target.updateAddressGuojiaIm = null;
        target.updateAddressGuojieLayout = null;
        target.updateAddressSsqTv = null;
        target.updateAddressMoreEt = null;
        target.yindaoLayout = null;
        target.yindaoKnow = null;
        target.headerbar = null;
    }
}
