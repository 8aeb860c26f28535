package com.fenvanix.mobile.view.main.newmainui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity.DataBean.TopListBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The more-apps list: the bottom-bar apps (buttonList, sortable by drag while
 * MoreAppHuoBanActivity.isEdit) under one header, then each common group under its label.
 * A tap outside edit mode opens the main screen on that app.
 */
public class MoreAppHuoBanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MyItemTouchCallback.ItemTouchAdapter, MyItemTouchCallback.OnDragListener {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private int chatNumbers;
    private LayoutInflater mInflater;

    private List<TopListBean> buttonList = new ArrayList<>();
    /** One entry per row: a String is a header, a TopListBean an app. */
    private List<Object> rows = new ArrayList<>();

    public MoreAppHuoBanAdapter(Context context, int chatNumbers) {
        this.mContext = context;
        this.chatNumbers = chatNumbers;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(MainMoreEntity entity) {
        buttonList = new ArrayList<>();
        rows = new ArrayList<>();
        if (entity != null && entity.getData() != null) {
            MainMoreEntity.DataBean data = entity.getData();
            if (!ListUtils.isEmpty(data.getButtonList())) {
                buttonList.addAll(data.getButtonList());
                rows.add(mContext.getString(R.string.shouyedibucaidan));
                rows.addAll(buttonList);
            }
            if (!ListUtils.isEmpty(data.getCommonList())) {
                for (MainMoreEntity.DataBean.CommonListBean group : data.getCommonList()) {
                    if (group == null || ListUtils.isEmpty(group.getTab())) {
                        continue;
                    }
                    rows.add(group.getLabel() == null ? "" : group.getLabel());
                    rows.addAll(group.getTab());
                }
            }
        }
        notifyDataSetChanged();
    }

    /** The bottom-bar apps in their current order, each sortorder set to its index. */
    public List<TopListBean> getButtonList() {
        for (int i = 0; i < buttonList.size(); i++) {
            buttonList.get(i).setSortorder("" + i);
        }
        return buttonList;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mInflater.inflate(R.layout.item_more_app_header, parent, false));
        }
        return new DescHolder(mInflater.inflate(R.layout.item_more_app_desc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).titleView.setText((String) row);
            return;
        }
        final TopListBean bean = (TopListBean) row;
        DescHolder descHolder = (DescHolder) holder;
        descHolder.descView.setText(bean.getTab_name());
        try {
            Field f = R.drawable.class.getField(bean.getTable_style() + "_1_select");
            int res = f.getInt(f.getName());
            descHolder.more_icon.setImageResource(res > 0 ? res : R.drawable.hometab_1_default);
        } catch (Exception e) {
            descHolder.more_icon.setImageResource(R.drawable.hometab_1_select);
        }
        boolean sortable = isButton(position);
        if (MoreAppHuoBanActivity.isEdit && sortable) {
            descHolder.count_rela.setVisibility(View.VISIBLE);
        } else {
            descHolder.count_rela.setVisibility(View.GONE);
        }
        descHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MoreAppHuoBanActivity.isEdit || "false".equals(bean.getYtquanxian())) {
                    return;
                }
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, MainUIActivity.class);
                bundle.putSerializable("moreDataBean", bean);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    /** Rows 1..buttonList.size() are the bottom-bar apps (row 0 is their header). */
    private boolean isButton(int position) {
        return !buttonList.isEmpty() && position >= 1 && position <= buttonList.size();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onMove(int srcPosition, int targetPosition) {
        if (!MoreAppHuoBanActivity.isEdit || !isButton(srcPosition) || !isButton(targetPosition)) {
            return;
        }
        if (srcPosition < targetPosition) {
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(rows, i, i + 1);
                Collections.swap(buttonList, i - 1, i);
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(rows, i, i - 1);
                Collections.swap(buttonList, i - 1, i - 2);
            }
        }
        notifyItemMoved(srcPosition, targetPosition);
    }

    @Override
    public void onSwiped(int position) {
    }

    @Override
    public void onFinishDrag() {
    }
}
