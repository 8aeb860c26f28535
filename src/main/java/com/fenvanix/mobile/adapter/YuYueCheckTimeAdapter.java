package com.fenvanix.mobile.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.YuyueCheckTimeitemBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The bookable time slots of one weekday, edited in place in the caller's list: each row's start
 * and end open a time picker ("hh:mm aa"), the bin removes the slot, and the last row adds an
 * empty one.
 */
public class YuYueCheckTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private final List<YuyueCheckTimeitemBean> list;

    public YuYueCheckTimeAdapter(Context context, List<YuyueCheckTimeitemBean> list) {
        this.context = context;
        this.list = list;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView start;
        TextView end;
        ImageView delete;

        ItemHolder(View view) {
            super(view);
            start = view.findViewById(R.id.tv_yuyue_start);
            end = view.findViewById(R.id.tv_yuyue_end);
            delete = view.findViewById(R.id.iv_yuyue_delete);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ADD) {
            View view = inflater.inflate(R.layout.item_yuyue_check_time_add, parent, false);
            ((ImageView) view.findViewById(R.id.iv_yuyue_add)).setImageResource(R.drawable.icon_add);
            return new AddHolder(view);
        }
        ItemHolder holder = new ItemHolder(inflater.inflate(R.layout.item_yuyue_check_time, parent, false));
        holder.delete.setImageResource(R.drawable.delete);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.add(new YuyueCheckTimeitemBean("", ""));
                    notifyDataSetChanged();
                }
            });
            return;
        }
        final ItemHolder h = (ItemHolder) holder;
        final YuyueCheckTimeitemBean item = list.get(position);
        h.start.setText(item.starttimes == null ? "" : item.starttimes);
        h.end.setText(item.endtimes == null ? "" : item.endtimes);
        h.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(item, true);
            }
        });
        h.end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(item, false);
            }
        });
        h.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(item);
                notifyDataSetChanged();
            }
        });
    }

    private void pickTime(final YuyueCheckTimeitemBean item, final boolean start) {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);
                String time = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(c.getTime()).toLowerCase(Locale.ENGLISH);
                if (start) {
                    item.starttimes = time;
                } else {
                    item.endtimes = time;
                }
                notifyDataSetChanged();
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;
    }
}
