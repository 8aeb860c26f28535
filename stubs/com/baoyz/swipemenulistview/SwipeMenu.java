// Stand-in for SwipeMenuListView's SwipeMenu (not served by any registry): the menu of one list row,
// handed to the menu-item listener. The app adds no menu creator, so its menus hold no items.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenu {

    private final Context context;
    private final int position;

    public SwipeMenu(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    public Context getContext() {
        return context;
    }

    public int getPosition() {
        return position;
    }
}
