package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.util.GlideUtil;

import java.util.List;

/**
 * The images of a post being written, followed by a "+" cell while fewer than 9 are chosen. A
 * long press on an image turns on delete mode, in which each image shows a delete button.
 */
public class AddmicroPostGridviewAdapter extends BaseAdapter {

    private static final int MAX = 9;

    private final Context context;
    private List<AddImageInfo> list;
    private boolean deleteModel;
    private OnAddImageListener onAddImageListener;
    private OndeleteListener ondeleteListener;
    private OnShowImageListener onShowImageListener;

    public AddmicroPostGridviewAdapter(Context context, List<AddImageInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void changeData(List<AddImageInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDeleteModel(boolean deleteModel) {
        this.deleteModel = deleteModel;
        notifyDataSetChanged();
    }

    public void setOnAddImageListener(OnAddImageListener onAddImageListener) {
        this.onAddImageListener = onAddImageListener;
    }

    public void setOndeleteListener(OndeleteListener ondeleteListener) {
        this.ondeleteListener = ondeleteListener;
    }

    public void setOnShowImageListener(OnShowImageListener onShowImageListener) {
        this.onShowImageListener = onShowImageListener;
    }

    @Override
    public int getCount() {
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_push_item, null);
        ImageView image = view.findViewById(R.id.image_value);
        ImageView deleteimg = view.findViewById(R.id.deleteimg);
        if (position >= list.size()) {
            // The "+" cell.
            image.setImageResource(R.drawable.icon_add);
            deleteimg.setVisibility(View.GONE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddImageListener != null) {
                        onAddImageListener.add();
                    }
                }
            });
            return view;
        }
        GlideUtil.load(list.get(position).getImagePath(), image);
        deleteimg.setImageResource(R.drawable.delete);
        deleteimg.setVisibility(deleteModel ? View.VISIBLE : View.GONE);
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ondeleteListener != null) {
                    ondeleteListener.delete(position);
                }
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowImageListener != null) {
                    onShowImageListener.show(position);
                }
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setDeleteModel(true);
                return true;
            }
        });
        return view;
    }

    public interface OnAddImageListener {
        void add();
    }

    public interface OndeleteListener {
        void delete(int position);
    }

    public interface OnShowImageListener {
        void show(int position);
    }
}
