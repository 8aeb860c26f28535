package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.customer.UpdateLocationAddress;

/**
 * Asked before a check-in visit when the user may change the record's location: whether the
 * current position becomes the record's address. "Yes" opens UpdateLocationAddress with the
 * record and the position (it saves the address, then opens the check-in); "No" opens the
 * check-in editor as the list does without that right. qiandaos is the list's object:
 * 1 lead, 2 account, 3 contact, 4 opportunity (sent to the update service under the object
 * names the list's search uses).
 */
public class UpdateAddressDialog extends Dialog implements View.OnClickListener {

    private NearByMapInfo.NearByMapInfo2 info;
    private MapLocation location;
    private int qiandaos;
    private TextView tvName;
    private TextView tvAddress;

    public UpdateAddressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_address);
        tvName = (TextView) findViewById(R.id.tvName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        findViewById(R.id.tvYes).setOnClickListener(this);
        findViewById(R.id.tvNo).setOnClickListener(this);
        showData();
    }

    /** The record, the current position and the list's object (see the class comment). */
    public void setdata(NearByMapInfo.NearByMapInfo2 info, MapLocation location, int qiandaos) {
        this.info = info;
        this.location = location;
        this.qiandaos = qiandaos;
        showData();
    }

    private void showData() {
        if (tvName == null || info == null) {
            return;
        }
        tvName.setText(info.getName());
        tvAddress.setText(location == null ? "" : location.getAddress());
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (info == null) {
            return;
        }
        Context context = getContext();
        if (v.getId() == R.id.tvYes) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("location", location);
            bundle.putSerializable("nearByMapInfo", info);
            bundle.putString("type", objectApiName());
            bundle.putString("typename", objectLabel(context));
            Intent intent = new Intent(context, UpdateLocationAddress.class);
            intent.putExtra("UPDATEADDRESS", bundle);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, EditorActivity.class);
            intent.putExtra("CustomerActivity", "签到拜访 ");
            intent.putExtra("urlId", info.getId());
            intent.putExtra("reuevantType", context.getString(R.string.qiandaobaifang));
            intent.putExtra("MapsActivity", location);
            intent.putExtra("key", "0");
            intent.putExtra("isSet", "true");
            intent.putExtra("from", "map");
            intent.putExtra("caename", info.getName());
            intent.putExtra("name", context.getResources().getString(R.string.qiandaoxx));
            context.startActivity(intent);
        }
    }

    private String objectApiName() {
        switch (qiandaos) {
            case 1:
                return "cloudcclead";
            case 3:
                return "Contact";
            case 4:
                return "Opportunity";
            default:
                return "Account";
        }
    }

    private String objectLabel(Context context) {
        switch (qiandaos) {
            case 1:
                return context.getString(R.string.near_by_ob5);
            case 3:
                return context.getString(R.string.near_by_ob2);
            case 4:
                return context.getString(R.string.near_by_ob4);
            default:
                return context.getString(R.string.near_by_ob3);
        }
    }
}
