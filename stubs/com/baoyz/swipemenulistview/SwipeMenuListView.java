// Stand-in for SwipeMenuListView (not served by any registry): a ListView whose rows can open a
// swipe menu. The app sets no menu creator, so every row's menu is empty: opening one only brings
// the row into view, and the menu-item listener is kept but has no item that could call it.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private int direction = DIRECTION_LEFT;
    private OnMenuItemClickListener menuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The side the menus open from. */
    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void smoothOpenMenu(int position) {
        if (getAdapter() != null && position >= 0 && position < getAdapter().getCount()) {
            smoothScrollToPosition(position);
        }
    }
}
