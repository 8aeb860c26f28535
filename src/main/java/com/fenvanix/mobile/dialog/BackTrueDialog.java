package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Two-button question: a title, a message, a cancel button on the left and a confirm button on
 * the right. The left button always closes the dialog; the right one closes it only when the
 * dialog was built with dismissOnRight set, otherwise the caller's rightBt closes it.
 */
public class BackTrueDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView contentTv;
    private View lineView;
    private TextView leftTv;
    private TextView rightTv;
    private BackTrue backTrue;
    private boolean dismissOnRight;

    public BackTrueDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BackTrueDialog(Context context, int themeResId, boolean dismissOnRight) {
        super(context, themeResId);
        this.dismissOnRight = dismissOnRight;
    }

    public BackTrueDialog(Context context, int themeResId, BackTrue backTrue) {
        super(context, themeResId);
        this.backTrue = backTrue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_true);
        titleTv = (TextView) findViewById(R.id.back_true_title);
        contentTv = (TextView) findViewById(R.id.back_true_content);
        lineView = findViewById(R.id.back_true_line);
        leftTv = (TextView) findViewById(R.id.back_true_left);
        rightTv = (TextView) findViewById(R.id.back_true_right);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    public void setLeftClick(BackTrue backTrue) {
        this.backTrue = backTrue;
    }

    /** Sets the title line. */
    public void SetTitle(String title) {
        create();
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
    }

    /** Sets the message. */
    public void setTextTitle(String content) {
        create();
        contentTv.setText(content);
    }

    /** Sets the text of the confirm (right) button. */
    public void SetTureText(String text) {
        create();
        rightTv.setText(text);
    }

    public void SetRightTextColor(int color) {
        create();
        rightTv.setTextColor(color);
    }

    public void setTitleAndBt(String title, String content, String right) {
        SetTitle(title);
        setTextTitle(content);
        SetTureText(right);
    }

    public void setNoTitle() {
        create();
        titleTv.setVisibility(View.GONE);
    }

    public void setNoLine() {
        create();
        lineView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == leftTv) {
            if (backTrue != null) {
                backTrue.leftBt();
            }
            dismiss();
        } else if (v == rightTv) {
            if (backTrue != null) {
                backTrue.rightBt();
            }
            if (dismissOnRight) {
                dismiss();
            }
        }
    }

    public interface BackTrue {
        void leftBt();

        void rightBt();
    }
}
