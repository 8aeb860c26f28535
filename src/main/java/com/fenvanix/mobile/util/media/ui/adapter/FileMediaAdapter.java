package com.fenvanix.mobile.util.media.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.media.ui.bean.MediaAlbum;
import com.fenvanix.mobile.util.media.ui.bean.SelectedItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of an album's files: a square thumbnail with a check box per file; the camera entry
 * (FileItem.isCapture) opens the camera. Checking goes through SelectedItemManager.
 */
public class FileMediaAdapter extends RecyclerView.Adapter<FileMediaAdapter.Holder> {

    /** The selection changed. */
    public interface CheckStateListener {
        void onUpdate();
    }

    /** A file was tapped (to preview it). */
    public interface OnMediaClickListener {
        void onMediaClick(MediaAlbum album, FileItem item, int adapterPosition);
    }

    /** The camera entry was tapped. */
    public interface OnPhotoCapture {
        void capture();
    }

    private final List<FileItem> items = new ArrayList<>();
    private CheckStateListener checkStateListener;
    private OnMediaClickListener onMediaClickListener;

    public void registerCheckStateListener(CheckStateListener listener) {
        checkStateListener = listener;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        onMediaClickListener = listener;
    }

    /** Shows these files instead of the ones before; null empties the grid. */
    public void addData(List<FileItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CheckBox check = new CheckBox(parent.getContext());
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new Holder(cell, image, label, check);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final FileItem item = items.get(position);
        if (item.isCapture()) {
            holder.image.setImageDrawable(null);
            holder.itemView.setBackgroundColor(Color.DKGRAY);
            holder.label.setText("拍照");
            holder.check.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getContext() instanceof OnPhotoCapture) {
                        ((OnPhotoCapture) v.getContext()).capture();
                    }
                }
            });
            return;
        }
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        holder.label.setText(item.isImage() ? "" : item.displayName);
        GlideUtil.load(item.getContentUri(), holder.image);
        holder.check.setVisibility(View.VISIBLE);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(SelectedItemManager.getInstance().isSelected(item));
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedItemManager manager = SelectedItemManager.getInstance();
                if (manager.isSelected(item)) {
                    manager.remove(item);
                } else if (!manager.maxSelectableReached()) {
                    manager.add(item);
                }
                notifyItemChanged(holder.getAdapterPosition());
                if (checkStateListener != null) {
                    checkStateListener.onUpdate();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMediaClickListener != null) {
                    onMediaClickListener.onMediaClick(null, item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;
        final CheckBox check;

        Holder(View itemView, ImageView image, TextView label, CheckBox check) {
            super(itemView);
            this.image = image;
            this.label = label;
            this.check = check;
        }
    }
}
