package com.fenvanix.mobile.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Notice strip on the home screens telling that a record was kept as a draft while offline.
 */
public class SavingNoNetworkToast extends LinearLayout {

    private TextView textView;

    public SavingNoNetworkToast(Context context) {
        this(context, null);
    }

    public SavingNoNetworkToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.toast_hint);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextTitle(String text) {
        textView.setText(text);
    }
}
