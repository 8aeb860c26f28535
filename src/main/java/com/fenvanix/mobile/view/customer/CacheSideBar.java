package com.fenvanix.mobile.view.customer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter index of the offline cache list; the same index as the contact lists use.
 */
public class CacheSideBar extends com.fenvanix.mobile.weight.SideBar {

    public CacheSideBar(Context context) {
        super(context);
    }

    public CacheSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
