package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.manager.MenuManager;

/**
 * The records the user looked at last: the object's icon and the record's name.
 */
public class MyRecentRecordsAdapter extends CommonAdapter<MyRecentRecords.MyRecord> {

    public MyRecentRecordsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_record;
    }

    @Override
    public void convert(ViewHolder holder, MyRecentRecords.MyRecord item) {
        holder.setText(R.id.tv_my_record_text, item.name == null ? "" : item.name);
        ImageView icon = holder.getView(R.id.iv_my_record_icon);
        MenuManager.getInstance().matchRecordIcon(item);
        // The icon is the drawable named "<imageId>_1"; without one the row shows no icon.
        int res = item.getImageId() == null ? 0
                : mContext.getResources().getIdentifier(item.getImageId() + "_1", "drawable", mContext.getPackageName());
        icon.setImageBitmap(null);
        icon.setBackgroundResource(res);
    }
}
