package com.fenvanix.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * "Loading" row shown above lists while their data is fetched; screens hide it when done.
 */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText(R.string.loading);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
