package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * One-button notice: an optional title, a message and a confirm button. Callers show it first and
 * then set the texts, so the views are bound in onCreate. The button reports to the listener set
 * with setClick (if any) and closes the dialog.
 */
public class MakeTureDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private TextView contentTv;
    private TextView sureTv;
    private MakeTure makeTure;

    public MakeTureDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_make_ture);
        titleTv = (TextView) findViewById(R.id.make_ture_title);
        contentTv = (TextView) findViewById(R.id.make_ture_content);
        sureTv = (TextView) findViewById(R.id.make_ture_sure);
        sureTv.setOnClickListener(this);
    }

    /**
     * Sets the message; the title line stays hidden.
     */
    public void setTitle(String content) {
        create();
        titleTv.setVisibility(View.GONE);
        contentTv.setText(content);
    }

    /**
     * Sets the message and the button text.
     */
    public void setTitleAndBt(String content, String button) {
        setTitle(content);
        sureTv.setText(button);
    }

    /**
     * Sets the title, the message and the button text.
     */
    public void setTitleAndBt(String title, String content, String button) {
        create();
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        contentTv.setText(content);
        sureTv.setText(button);
    }

    public void setClick(MakeTure makeTure) {
        this.makeTure = makeTure;
    }

    @Override
    public void onClick(View v) {
        if (makeTure != null) {
            makeTure.maketure();
        }
        dismiss();
    }

    public interface MakeTure {
        void maketure();
    }
}
