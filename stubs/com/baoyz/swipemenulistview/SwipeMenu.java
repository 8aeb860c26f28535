// Stand-in for SwipeMenuListView's SwipeMenu (not served by any registry): the menu of one list row,
// the type the menu-item listener is handed. The app adds no menu creator, so no menu gets items.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenu {

    private final Context context;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
