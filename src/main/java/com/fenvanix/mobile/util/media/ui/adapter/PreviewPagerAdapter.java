package com.fenvanix.mobile.util.media.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the picture preview: one full picture per file (its preview address when it has
 * one, else its content Uri).
 */
public class PreviewPagerAdapter extends PagerAdapter {

    private final List<FileItem> items = new ArrayList<>();

    public void addAll(List<FileItem> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public FileItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FileItem item = items.get(position);
        GlideUtil.load(!TextUtils.isEmpty(item.previewUrl) ? item.previewUrl : item.getContentUri(), image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
