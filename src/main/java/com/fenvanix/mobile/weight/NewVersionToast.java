package com.fenvanix.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Notice strip shown on the file detail screen when a new version of the file was saved; it
 * behaves like the other notice strips.
 */
public class NewVersionToast extends SavingNoNetworkToast {

    public NewVersionToast(Context context) {
        super(context);
    }

    public NewVersionToast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
