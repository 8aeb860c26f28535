package com.fenvanix.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Placeholder put in a list's place: a spinner while loading, "no data" once empty() is called,
 * and nothing after hide().
 */
public class EmptyLayout extends LinearLayout {

    private ProgressBar progressBar;
    private TextView textView;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setText(R.string.loading);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the "no data" state. */
    public void empty() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        textView.setText(R.string.zanwushuju);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
