package com.fenvanix.mobile.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * A dialog in the middle of the screen showing the given layout. A tap on one of the given views
 * closes it and is handed to the listener with the view tapped.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    private final int layoutResID;
    private final int[] listenedItems;
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(true);
        if (listenedItems != null) {
            for (int id : listenedItems) {
                View v = findViewById(id);
                if (v != null) {
                    v.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
