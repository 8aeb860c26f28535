/*
 * Shows home records as rows with a name and an icon, picking the icon by reflection from the
 * drawable resources. A row tap opens a screen chosen by object type. Each getView call reuses the
 * recycled view's holder and refills the row. Dashboards and reports open a web screen whose
 * address is placed in the shared AppContext field before it starts. Tasks and events open their
 * detail screen, and any other record opens the generic detail page.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.home.MyRecentRecords;
import com.fenvanix.mobile.manager.MenuManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.web.NewWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyHomeRecordsAdapter extends BaseAdapter {
    private ArrayList<MyRecentRecords.MyRecord> mMyRecordList;
    private Context context;
    int layoutid = R.layout.item_my_record;

    public MyHomeRecordsAdapter(ArrayList<MyRecentRecords.MyRecord> list, Context context) {
        this.mMyRecordList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mMyRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMyRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflate and tag a holder only for a fresh row; a recycled row already carries its
        // holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_record, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyRecentRecords.MyRecord myRecord = mMyRecordList.get(position);
        // A null name shows as empty text.
        viewHolder.tvMyRecordText.setText(myRecord.name == null ? "" : myRecord.name);
        Class clazz = R.drawable.class;
        // The menu manager runs its icon matching on the record before the record's image id is
        // read below.
        MenuManager.getInstance().matchRecordIcon(myRecord);
        // The icon resource is looked up by name: "<imageId>_1"
        try {
            // For example, an image id "account" looks up R.drawable.account_1. A missing drawable
            // throws, is printed, and clears the row's background, so a recycled row shows no
            // icon rather than the last record's icon.
            Field field = clazz.getField(myRecord.getImageId() + "_1");
            // getInt ignores its object argument for a static field, so passing the field name
            // still returns the resource id.
            int idx = field.getInt(field.getName());
            // Any bitmap is cleared and the icon is shown as the view's background.
            viewHolder.ivMyRecordIcon.setImageBitmap(null);
            viewHolder.ivMyRecordIcon.setBackgroundResource(idx);
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.ivMyRecordIcon.setBackgroundResource(0);
        }

        viewHolder.llMyHomeRecordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String id = myRecord.getId();
                    String objid = myRecord.getObjid();
                    // Tasks use mode 2 and events use mode 1 of the shared detail screen.
                    if ("task".equals(objid)) {
                        SjAndRwDetailActivity.StartSjAndRw(context, 2, id);
                    } else if ("event".equals(objid)) {
                        SjAndRwDetailActivity.StartSjAndRw(context, 1, id);
                    } else if ("dashboard".equals(objid)) {
                        // Here dashboards open as a web page. For example, id d1 gives the root
                        // URL plus "/weiviewDashboardDetail.action?dashboardId=d1", handed over
                        // through the shared field.
                        AppContext.urlString = UrlManager.getRootUrl() + "/weiviewDashboardDetail.action?dashboardId=" + myRecord.getId();
                        Intent intent = new Intent(context, NewWebView.class);
                        context.startActivity(intent);
                    } else if ("report".equals(objid)) {
                        // Same shared-field handover. For example, id r1 gives the root URL plus
                        // "/weixinlistRunReport.action?reportId=r1".
                        AppContext.urlString = UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + myRecord.getId();
                        Intent intent = new Intent(context, NewWebView.class);
                        context.startActivity(intent);
                    } else {
                        // For any other type, the id and an object URL built from it are passed to
                        // the generic detail page.
                        Intent intent = new Intent(context, BeauInfoActivity.class);
                        intent.putExtra("web", id);
                        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(id));
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Failures are only printed, so the tap then does nothing.
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_my_record_icon)
        ImageView ivMyRecordIcon;
        @BindView(R.id.tv_my_record_text)
        TextView tvMyRecordText;
        @BindView(R.id.ll_my_home_record_item)
        LinearLayout llMyHomeRecordItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
