/*
 * Shows a read-only grid of images loaded from their thumbnailsPath values and reports a tap on an
 * image to onShowImageListener with its position and an empty name. The adapter holds the caller's
 * list itself, so changeData swaps the reference and redraws.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.util.GlideUtil;

import java.util.List;

public class GridViewShowImgAdapter extends BaseAdapter {
    private List<ImageFolderBean> list;
    private Context context;

    public GridViewShowImgAdapter(Context context, List<ImageFolderBean> list) {
        this.context = context;
        // The list is kept by reference, not copied, so changes the caller makes show on the next
        // redraw.
        this.list = list;
    }

    public void changeData(List<ImageFolderBean> list) {
        this.list = list;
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

    public void setOnShowImageListener(ImageGridAdapter.OnShowImageListener onShowImageListener) {
        this.onShowImageListener = onShowImageListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.image_show_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.image_value);
        GlideUtil.load(list.get(position).thumbnailsPath, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnShowImageListener has to
                // run before an image can be tapped.
                onShowImageListener.show(position, "");
            }
        });
        return view;
    }
}
