package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Shown by the nearby screens when the map is asked for while companies are listed: company
 * results have no map view. The button closes it.
 */
public class NearBYCompanyChangeDialog extends Dialog {

    public NearBYCompanyChangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_make_ture);
        ((TextView) findViewById(R.id.make_ture_content)).setText(R.string.near_by_company_no_map);
        TextView sure = (TextView) findViewById(R.id.make_ture_sure);
        sure.setText(R.string.zhidaole);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
