package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Shows a field's help text with one button that closes it. The text is set before create().
 */
public class HelpTextDialog extends Dialog {

    private String msg;

    public HelpTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_make_ture);
        ((TextView) findViewById(R.id.make_ture_content)).setText(msg);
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
