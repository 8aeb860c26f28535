package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.cloudframe.adapter.CommonAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CoworkerEntity;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.util.UserUtils;

/**
 * The coworker list: avatar, name, department and a follow/unfollow button per row.
 */
public class CoworkerListAdapter extends CommonAdapter<CoworkerEntity> {

    /** Avatar background colours, picked by row. */
    protected int[] colors;

    private OnItemFnClickListener onItemFnClickListener;

    public CoworkerListAdapter(Context context) {
        super(context);
        String[] colorStr = context.getResources().getStringArray(R.array.logo_colors);
        colors = new int[colorStr.length];
        for (int i = 0; i < colorStr.length; i++) {
            colors[i] = Color.parseColor(colorStr[i]);
        }
    }

    public void setOnItemFnClickListener(OnItemFnClickListener listener) {
        this.onItemFnClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tongshi_list;
    }

    @Override
    public void convert(ViewHolder holder, final CoworkerEntity item) {
        final int position = holder.getPostion();
        ImageView logo = holder.getView(R.id.contact_item_name);
        UserUtils.setLogoRound(UrlTools.getTopImage(item.getId()), logo, colors[position % colors.length], item.getNickRowName(), mContext);
        holder.setText(R.id.contact_item_logo, item.getName());
        holder.setText(R.id.tongshi_department, item.getDepartment() == null ? "" : item.getDepartment());
        TextView att = holder.getView(R.id.tongshi_guanzhu);
        att.setText(item.isIsmefollow() ? R.string.quxiao_guanzhu : R.string.guanzhu);
        att.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemFnClickListener != null) {
                    onItemFnClickListener.onClickAtt(position, item);
                }
            }
        });
    }

    public interface OnItemFnClickListener {
        void onClickAtt(int curr, CoworkerEntity item);
    }
}
