/*
 * Shows a grid of picked images, each with a delete button unless zhidu is set. The adapter copies
 * the given entries into its own list, and changeData appends to that list instead of replacing
 * it. getView inflates a fresh row every time, decodes yasuobitmap bytes when present and
 * otherwise loads path through Glide. It reports taps to listeners typed from ImageGridAdapter: a
 * delete removes the entry here first and then calls ondeleteListener with its position, and a tap
 * on the image calls onShowImageListener with the position and name.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.photo.Util;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class GridViewInputImgAdapter extends BaseAdapter {
    private Context context;
    /**
     * Own copy: later changes to the caller's list do not reach it; only this adapter's removals
     * and appends do.
     */
    private List<ImageFolderBean> list = new ArrayList<>();
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
    private boolean zhidu;
    private String name;

    public GridViewInputImgAdapter(Context context, List<ImageFolderBean> list, String name) {
        this.context = context;
        // addAll copies the entries, so deletes here leave the caller's list untouched.
        this.list.addAll(list);
        this.name = name;
    }

    public GridViewInputImgAdapter(Context context, List<ImageFolderBean> list, boolean zhidu, String name) {
        this.context = context;
        this.list.addAll(list);
        this.zhidu = zhidu;
        this.name = name;
    }

    /**
     * Redraws every row so the delete buttons appear or disappear at once.
     */
    public void setzhidu(boolean zhidu) {
        this.zhidu = zhidu;
        notifyDataSetChanged();
    }

    /**
     * Appends: with 3 entries shown and 2 passed in, the grid then shows 5.
     */
    public void changeData(List<ImageFolderBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public ImageFolderBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private ImageGridAdapter.OnShowImageListener onShowImageListener;
    private ImageGridAdapter.OndeleteListener ondeleteListener;

    public void setOndeleteListener(ImageGridAdapter.OndeleteListener ondeleteListener) {
        this.ondeleteListener = ondeleteListener;
    }

    private ImageGridAdapter.OnAddImageListener onAddImageListener;

    public void setOnAddImageListener(ImageGridAdapter.OnAddImageListener onAddImageListener) {
        this.onAddImageListener = onAddImageListener;
    }

    public void setOnShowImageListener(ImageGridAdapter.OnShowImageListener onShowImageListener) {
        this.onShowImageListener = onShowImageListener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row.
        View view = LayoutInflater.from(context).inflate(R.layout.image_push_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.image_value);
        final ImageView deleteimg = (ImageView) view.findViewById(R.id.deleteimg);
        final ImageFolderBean imageFolder = list.get(position);
        if (!zhidu) {
            deleteimg.setVisibility(View.VISIBLE);
            deleteimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is removed before the listener runs, so the listener sees the
                    // shortened list: deleting position 1 of 3 leaves 2 entries and then calls
                    // delete(1).
                    list.remove(position);
                    if (ondeleteListener != null)
                        ondeleteListener.delete(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            deleteimg.setVisibility(View.GONE);
        }

        // Compressed bytes take priority over the path; a null or empty array falls back to
        // loading path through Glide.
        if (imageFolder.yasuobitmap != null && imageFolder.yasuobitmap.length > 0) {

            Bitmap bmp = BitmapFactory.decodeByteArray(imageFolder.yasuobitmap, 0, imageFolder.yasuobitmap.length);
            image.setImageBitmap(bmp);
        } else {
            GlideUtil.load(imageFolder.path, image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the tapped position and the name given to the constructor.
                if (onShowImageListener != null)
                    onShowImageListener.show(position, GridViewInputImgAdapter.this.name);
            }
        });
        return view;
    }
}
