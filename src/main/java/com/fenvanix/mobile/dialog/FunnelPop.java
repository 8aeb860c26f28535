package com.fenvanix.mobile.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small bubble over a tapped funnel stage showing the stage's name and value.
 */
public class FunnelPop extends PopupWindow {

    private final TextView nameView;
    private final TextView valueView;

    public FunnelPop(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        layout.setPadding(pad, pad, pad, pad);
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        valueView = new TextView(context);
        valueView.setTextColor(Color.WHITE);
        layout.addView(nameView);
        layout.addView(valueView);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setName(String name, String value) {
        nameView.setText(name);
        valueView.setText(value);
    }
}
