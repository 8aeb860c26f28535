package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.manager.MenuManager;

import java.lang.reflect.Field;

/**
 * The records the user looked at lately: the icon of the record's object (as on the home page's
 * record list, "imageId_1") and the record's name.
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
        try {
            Field field = R.drawable.class.getField(item.getImageId() + "_1");
            icon.setImageBitmap(null);
            icon.setBackgroundResource(field.getInt(null));
        } catch (Exception e) {
            icon.setBackgroundResource(R.drawable.cloudtab_weixsld);
        }
    }
}
