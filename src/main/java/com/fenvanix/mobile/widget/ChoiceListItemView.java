package com.fenvanix.mobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of the address pickers: a place name (with the search keyword coloured), its address below
 * and a tick while the row is the chosen one.
 */
public class ChoiceListItemView extends LinearLayout implements Checkable {

    private final TextView nameView;
    private final TextView addressView;
    private final ImageView checkView;
    private String keys;
    private boolean checked;

    public ChoiceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextColor(Color.parseColor("#333333"));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addressView = new TextView(context);
        addressView.setTextColor(Color.parseColor("#999999"));
        addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(nameView);
        texts.addView(addressView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkView = new ImageView(context);
        checkView.setImageResource(android.R.drawable.checkbox_on_background);
        checkView.setVisibility(GONE);
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The search keyword to colour in the place name. */
    public void setKeys(String keys) {
        this.keys = keys;
    }

    public void setData(String name, String address) {
        name = name == null ? "" : name;
        SpannableString text = new SpannableString(name);
        if (!TextUtils.isEmpty(keys)) {
            int start = name.indexOf(keys);
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#2D6CFC")), start, start + keys.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        nameView.setText(text);
        addressView.setText(address);
        addressView.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        checkView.setVisibility(checked ? VISIBLE : GONE);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
