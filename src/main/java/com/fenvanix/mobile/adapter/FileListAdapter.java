package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.FileListEntity;
import com.fenvanix.mobile.util.ImageUtils;

import java.util.List;

/**
 * The files of a file list: the icon of the file type, name, owner and date; a file still being
 * uploaded (isshangchuan) shows the upload progress circle, which the screen moves on.
 */
public class FileListAdapter extends CommonAdapter<FileListEntity.listFile> {

    public FileListAdapter(Context context) {
        super(context);
    }

    public List<FileListEntity.listFile> getData() {
        return getDatas();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_file_list;
    }

    @Override
    public void convert(ViewHolder holder, FileListEntity.listFile item) {
        ImageView icon = holder.getView(R.id.file_list_item_icon);
        ImageUtils.setImage(icon, item.type, item.filePath);
        holder.setText(R.id.file_list_item_name, item.name == null ? "" : item.name);
        String owner = item.ownername == null ? "" : item.ownername;
        String date = item.createdate == null ? "" : item.createdate;
        holder.setText(R.id.file_list_item_time, TextUtils.isEmpty(owner) ? date : owner + "  " + date);
        holder.setVisibility(R.id.file_list_item_circle_view, item.isshangchuan ? View.VISIBLE : View.GONE);
    }
}
