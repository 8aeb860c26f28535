package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvanix.mobile.R;

/**
 * General two-button question: a title, a message, a left and a right button whose texts and
 * colours the caller sets after show(). Each button reports to the listener and closes the
 * dialog.
 */
public class TongYongDialog extends Dialog implements View.OnClickListener {

    private final BackTrue backTrue;
    private TextView titleTv;
    private TextView contentTv;
    private TextView leftTv;
    private TextView rightTv;

    public TongYongDialog(Context context, int themeResId, BackTrue backTrue) {
        super(context, themeResId);
        this.backTrue = backTrue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_true);
        titleTv = (TextView) findViewById(R.id.back_true_title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.tishi);
        contentTv = (TextView) findViewById(R.id.back_true_content);
        leftTv = (TextView) findViewById(R.id.back_true_left);
        rightTv = (TextView) findViewById(R.id.back_true_right);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    /** Left button text and colour resource. */
    public void SetLeftText(String text, int colorRes) {
        create();
        leftTv.setText(text);
        leftTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Right button text and colour resource. */
    public void SetRightText(String text, int colorRes) {
        create();
        rightTv.setText(text);
        rightTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTextValue(String text) {
        create();
        contentTv.setText(text);
    }

    /** Background drawable of the dialog's panel. */
    public void SetDialogBack(int drawableRes) {
        create();
        ((View) contentTv.getParent()).setBackgroundResource(drawableRes);
    }

    public void setTextTitleGone() {
        create();
        titleTv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (backTrue != null) {
            if (v == leftTv) {
                backTrue.leftBt();
            } else if (v == rightTv) {
                backTrue.rightBt();
            }
        }
        dismiss();
    }

    public interface BackTrue {
        void rightBt();

        void leftBt();
    }
}
