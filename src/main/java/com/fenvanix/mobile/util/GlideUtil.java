package com.fenvanix.mobile.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture (url, Uri or file) into an image view with Glide.
 */
public class GlideUtil {

    public static void load(Object model, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(model).into(view);
    }
}
