package com.fenvanix.mobile.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.ReceiverConstant;

/**
 * The in-layout notice strip ("weak prompt"): a message on a coloured background with a close
 * image. Screens set the text and background and let AnimViewUtils slide it in. After a save it
 * can also close the screen a moment later (currentActivityFinish).
 */
public class WeakPromptToast extends LinearLayout {

    /** How long the notice stays before the saved screen closes. */
    private static final long FINISH_DELAY = 1500;

    private TextView textView;
    private ImageView deleteView;

    public WeakPromptToast(Context context) {
        this(context, null);
    }

    public WeakPromptToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.toast_hint);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        deleteView = new ImageView(context);
        deleteView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextTitle(String text) {
        textView.setText(text);
    }

    /** Replaces the background picture (green for success, red for failure). */
    public void setAllBg(int resId) {
        setBackgroundResource(resId);
    }

    /** Hides the close image. */
    public void setGoneDelete() {
        deleteView.setVisibility(GONE);
    }

    /**
     * Closes the activity after the notice has been seen, handing back the saved record's id
     * ("id") and whether it was an edit ("isEdit"), and tells the lists and record pages that
     * refresh on RECEIVE_REFRESH that a record was saved.
     */
    public void currentActivityFinish(final Activity activity, final String id, final boolean isEdit) {
        currentActivityFinish(activity, id, isEdit, null);
    }

    public void currentActivityFinish(final Activity activity, final String id, final boolean isEdit, final Dialog loadingDialog) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                activity.sendBroadcast(new Intent(ReceiverConstant.RECEIVE_REFRESH));
                if (activity.isFinishing()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("id", id);
                data.putExtra("isEdit", isEdit);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }, FINISH_DELAY);
    }
}
