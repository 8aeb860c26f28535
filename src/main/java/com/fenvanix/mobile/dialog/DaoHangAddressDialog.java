package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.fenvanix.mobile.R;

/**
 * Sheet for an address field of a record: shows the address and offers to navigate to it with a
 * map app (from the current location when one is known) or to copy it. The address text is the
 * field's value when the built address is empty.
 */
public class DaoHangAddressDialog extends Dialog implements View.OnClickListener {

    private final String address;
    private final AMapLocation lastLocation;

    public DaoHangAddressDialog(Context context, int themeResId, String fieldValue, String address, String recordId,
                                AMapLocation lastLocation) {
        super(context, themeResId);
        this.address = TextUtils.isEmpty(address) ? fieldValue : address;
        this.lastLocation = lastLocation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daohang_address);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.daohang_address)).setText(address);
        findViewById(R.id.daohang_navigate).setOnClickListener(this);
        findViewById(R.id.daohang_copy).setOnClickListener(this);
        findViewById(R.id.daohang_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.daohang_navigate) {
            String from = lastLocation == null ? "0,0" : lastLocation.getLatitude() + "," + lastLocation.getLongitude();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + from + "?q=" + Uri.encode(address)));
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), R.string.no_map_app, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.daohang_copy) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("address", address));
        }
    }
}
