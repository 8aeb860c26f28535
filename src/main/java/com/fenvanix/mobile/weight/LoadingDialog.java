package com.fenvanix.mobile.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Waiting dialog of the fragments: the loading picture with an optional message.
 */
public class LoadingDialog extends Dialog {

    private final String msg;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.DialogLoadingTheme);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        TextView message = (TextView) findViewById(R.id.text_view_message);
        if (TextUtils.isEmpty(msg)) {
            message.setVisibility(View.GONE);
        } else {
            message.setText(msg);
        }
    }
}
