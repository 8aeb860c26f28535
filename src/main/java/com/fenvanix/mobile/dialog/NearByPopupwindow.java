package com.fenvanix.mobile.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Drop-down of the nearby map's top bar. key 1 lists the search radii (1, 3, 5 km and the
 * largest), key 2 the kinds of records (nearby companies and the record types). A tap reports the
 * entry's string id and the key to the activity; the entry last chosen is marked.
 */
public class NearByPopupwindow extends PopupWindow {

    private static final int[] DISTANCES = {R.string.near_by_1km, R.string.near_by_3km, R.string.near_by_5km, R.string.near_by_maxkm};
    private static final int[] OBJECTS = {R.string.near_by_ob1, R.string.near_by_ob2, R.string.near_by_ob3, R.string.near_by_ob4, R.string.near_by_ob5};

    private final int key;
    private final int[] entries;
    private final LinearLayout layout;
    private final onItemPopupClick listener;
    private int checkedId;

    public NearByPopupwindow(Activity activity, int key) {
        super(activity);
        this.key = key;
        this.entries = key == 1 ? DISTANCES : OBJECTS;
        this.listener = activity instanceof onItemPopupClick ? (onItemPopupClick) activity : null;
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        changeDataToView();
    }

    /** Marks the entry with this string id as the chosen one. */
    public void changeCheck(int id) {
        checkedId = id;
        changeDataToView();
    }

    /** Rebuilds the entries, marking the chosen one. */
    public void changeDataToView() {
        layout.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, layout.getResources().getDisplayMetrics());
        for (final int id : entries) {
            TextView item = new TextView(layout.getContext());
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setText(id);
            item.setTextColor(id == checkedId ? Color.parseColor("#2D6CFC") : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedId = id;
                    changeDataToView();
                    if (listener != null) {
                        listener.onItemPopupClick(id, key);
                    }
                }
            });
            layout.addView(item);
        }
    }

    /**
     * Opens the list x pixels from the left, right under the top bar (the bar's height plus the
     * status bar's).
     */
    public void showPopupWindow(View parent, int x, View topLayout, int statusBarHeight) {
        showAtLocation(parent, Gravity.TOP | Gravity.START, x, topLayout.getHeight() + statusBarHeight);
    }

    public interface onItemPopupClick {
        void onItemPopupClick(int id, int key);
    }
}
