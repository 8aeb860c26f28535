package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Offered after a failed password login: choice 1 switches to code login, choice 2 opens the
 * password reset steps. Cancel only closes the dialog. Every button closes it.
 */
public class NameErrorDialog extends Dialog implements View.OnClickListener {

    private TextView codeLoginTv;
    private TextView forgetTv;
    private TextView cancelTv;
    private OnChooseClick onChooseClick;

    public NameErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_name_error);
        codeLoginTv = (TextView) findViewById(R.id.name_error_code_login);
        forgetTv = (TextView) findViewById(R.id.name_error_forget);
        cancelTv = (TextView) findViewById(R.id.name_error_cancel);
        codeLoginTv.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    public void setOnChooseClickListener(OnChooseClick onChooseClick) {
        this.onChooseClick = onChooseClick;
    }

    @Override
    public void onClick(View v) {
        if (onChooseClick != null) {
            if (v == codeLoginTv) {
                onChooseClick.choose(1);
            } else if (v == forgetTv) {
                onChooseClick.choose(2);
            }
        }
        dismiss();
    }

    public interface OnChooseClick {
        void choose(int choose);
    }
}
