package com.fenvanix.cloudframe.ui.viewgroup.refresh.header;

import android.content.Context;

import com.fenvanix.mobile.R;

/**
 * MaterialHeader with the app's colour scheme and spacing.
 */
public class DefaultMaterialHeader extends MaterialHeader {

    public DefaultMaterialHeader(Context context) {
        super(context);
        setColorSchemeColors(context.getResources().getIntArray(R.array.google_colors));
        float density = context.getResources().getDisplayMetrics().density;
        setPadding(0, (int) (15 * density), 0, (int) (10 * density));
    }
}
