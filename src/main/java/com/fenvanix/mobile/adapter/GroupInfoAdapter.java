/*
 * Lists groups, each with a selection icon and a name, and reports a tap on a row to
 * OnItemListener.zhengti with its position. changeData supplies the list by reference; getView
 * reuses rows through a ViewHolder kept in the row's tag and picks the icon from isSelect. The
 * language is read once, when the adapter is created; in English a group named 朋友圈 is shown as
 * "Circle of friends".
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.group.GroupInfo;
import com.fenvanix.mobile.manager.RunTimeManager;

import java.util.List;

public class GroupInfoAdapter extends BaseAdapter {
    private List<GroupInfo> list ;
    private Context context;
    /**
     * Read once at construction, so a later language change is not seen by this adapter.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    public GroupInfoAdapter(Context ctx) {
        super();
        this.context = ctx;
    }

    /**
     * The click handlers read this field when a click happens, so the new listener applies to rows
     * already shown.
     */
    public void setOnItemtListener(OnItemListener listener) {
        this.onItemListener = listener;
        notifyDataSetChanged();
    }

    private OnItemListener onItemListener;
    public interface OnItemListener {
        public void zhengti(int position);
    }


    public void changeData(List<GroupInfo> list) {
        this.list= list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GroupInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The row's views are looked up once and stored as its tag; recycled rows take them back
        // from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.group_item, null);
            holder.img = (ImageView) view.findViewById(R.id.gourp_img);
            holder.name = (TextView) view.findViewById(R.id.group_name2);
            holder.all = (LinearLayout) view.findViewById(R.id.all);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final GroupInfo groupInfo = list.get(i);
        // A new listener is set on each bind, so a recycled row reports the position it now shows.
        holder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemListener.zhengti(i);
            }
        });
        if (groupInfo.isSelect()) {
            holder.img.setImageResource(R.drawable.group_t);
        } else {
            holder.img.setImageResource(R.drawable.group_f);
        }
        if (groupInfo.getName() != null) {
            // Only the English setting together with that exact name gets the replacement; every
            // other name is shown as stored.
            if ("en".equals(mEns)) {
                if ("朋友圈".equals(groupInfo.getName())) {
                    holder.name.setText("Circle of friends");
                } else {
                    holder.name.setText(groupInfo.getName());
                }
            } else {
                holder.name.setText(groupInfo.getName());
            }
        }
        return view;

    }

    /**
     * Holds one row's looked-up views, kept as that row's tag.
     */
    class ViewHolder {
        ImageView img;
        TextView name;
        LinearLayout all;
    }
}
