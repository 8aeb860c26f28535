/*
 * Lets the user choose between two map screens. If a mapopenListener is set, the choice is only
 * reported to it; otherwise the dialog starts the chosen map activity for a result, passing
 * apiname along. The constructor takes an Activity so startActivityForResult can be called on it.
 */
package com.fenvanix.mobile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.activity.GaoDeMapActivity;
import com.fenvanix.mobile.view.activity.GooGleMapActivity;

public class ChangeMapDialog extends Dialog implements View.OnClickListener {
    Activity mcontext;
    TextView btnGoogleMap;
    TextView btnGaodeMap;
    Button btnCancel;
    /**
     * Null unless setapiname is called before a choice; it is passed unchanged as the "apiname"
     * extra.
     */
    private String apiname;
    private mapopenListener listener;

    public ChangeMapDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_map_dialog2);
        setCanceledOnTouchOutside(true);
        btnGoogleMap = (TextView) findViewById(R.id.btn_google_map);
        btnGaodeMap = (TextView) findViewById(R.id.btn_gaode_map);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnGoogleMap.setOnClickListener(this);
        btnGaodeMap.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    public void setapiname(String name) {
        apiname = name;
    }

    public void setMapopenListener(mapopenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view == btnGoogleMap) {
            dismiss();
            if (listener != null) {
                listener.openGoogle();
            } else {
                Intent intt = new Intent(mcontext, GooGleMapActivity.class);
                intt.putExtra("apiname", apiname);
                // The host activity's onActivityResult receives request code 5212 from either map
                // screen.
                mcontext.startActivityForResult(intt, 5212);
            }
        } else if (view == btnGaodeMap) {
            dismiss();
            if (listener != null) {
                listener.openGaode();
            } else {
                Intent intte = new Intent(mcontext, GaoDeMapActivity.class);
                intte.putExtra("apiname", apiname);
                mcontext.startActivityForResult(intte, 5212);
            }
        } else {
            dismiss();
        }
    }

    public interface mapopenListener {
        void openGoogle();

        void openGaode();
    }
}
