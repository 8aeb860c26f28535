// Stand-in for SwipeMenuListView (not served by any registry): a ListView whose rows can open a
// swipe menu. The app sets no menu creator, so a row's menu is empty and opening it shows nothing
// beyond scrolling the row into view.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private int direction = DIRECTION_LEFT;
    private OnMenuItemClickListener menuItemClickListener;
    private SwipeMenu openMenu;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Opens the (empty) menu of the row at position and brings the row into view. */
    public void smoothOpenMenu(int position) {
        if (position < 0 || getAdapter() == null || position >= getAdapter().getCount()) {
            return;
        }
        openMenu = new SwipeMenu(getContext(), position);
        smoothScrollToPosition(position);
    }
}
