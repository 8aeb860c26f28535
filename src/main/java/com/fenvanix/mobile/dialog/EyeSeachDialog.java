package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Asks whether to look the typed company up in the business register search. The right button
 * confirms, the left one declines; the listener decides and closes the dialog.
 */
public class EyeSeachDialog extends Dialog implements View.OnClickListener {

    private TextView leftTv;
    private TextView rightTv;
    private BackTrue backTrue;

    public EyeSeachDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_true);
        TextView title = (TextView) findViewById(R.id.back_true_title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.tishi);
        ((TextView) findViewById(R.id.back_true_content)).setText(R.string.eye_search_ask);
        leftTv = (TextView) findViewById(R.id.back_true_left);
        rightTv = (TextView) findViewById(R.id.back_true_right);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    public void setLeftClick(BackTrue backTrue) {
        this.backTrue = backTrue;
    }

    @Override
    public void onClick(View v) {
        if (backTrue == null) {
            dismiss();
        } else if (v == leftTv) {
            backTrue.leftBt();
        } else if (v == rightTv) {
            backTrue.rightBt();
        }
    }

    public interface BackTrue {
        void rightBt();

        void leftBt();
    }
}
