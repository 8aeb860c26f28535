package com.fenvanix.mobile.util.datetime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel picker that OnWheelChangedListener and OnWheelScrollListener report about. Nothing
 * in the app builds one; the class exists for those listener types.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
