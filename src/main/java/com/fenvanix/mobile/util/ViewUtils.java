package com.fenvanix.mobile.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * View helpers of the lists.
 */
public class ViewUtils {

    /** Sets the text, "" for null. */
    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    /** The view's height when measured without limits. */
    public static int getViewMeasuredHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /** The height of all rows of the list plus its dividers (0 without an adapter). */
    public static int getTotalHeightofListView(ListView listView) {
        if (listView.getAdapter() == null) {
            return 0;
        }
        int total = 0;
        int count = listView.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            total += getViewMeasuredHeight(listView.getAdapter().getView(i, null, listView));
        }
        return total + listView.getDividerHeight() * Math.max(count - 1, 0);
    }

    /** Puts the empty view next to the list and makes it the list's empty view. */
    public static void addListViewEmptyView(Context context, ListView listView, View emptyView) {
        if (emptyView.getParent() == null && listView.getParent() instanceof ViewGroup) {
            ((ViewGroup) listView.getParent()).addView(emptyView);
        }
        listView.setEmptyView(emptyView);
    }
}
