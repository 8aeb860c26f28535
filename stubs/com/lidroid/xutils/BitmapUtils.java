// Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils (not served), the image loader. Its only caller
// creates one and loads nothing with it, so only the constructor is here.
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }
}
