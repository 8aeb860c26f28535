package com.fenvanix.mobile.view.customer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter index of the country lists; the same index as the contact lists use.
 */
public class SideBar extends com.fenvanix.mobile.weight.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
