/*
 * Caches the views of a header row for the RecyclerView. These are the title, the open-apps text,
 * the tappable "all" area with its icon and description, the default-entry area with its image, a
 * delete image, a red-dot container and a dropdown text. Every lookup runs once in the
 * constructor, so code binding this holder reads the public fields directly.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;

public class HeaderHolder extends RecyclerView.ViewHolder{

    public TextView titleView;//顶部title
    public TextView openView;//开通多个应用
    public RelativeLayout more_top;//全部
    public ImageView more_icon;//全部右侧icon
    public LinearLayout ll_right;//全部描述文字布局
    public TextView tv_desc;//全部描述文字
    public RelativeLayout secetion_defoult;//默认应用
    public ImageView icon;//默认应用图片

    public ImageView more_img_state_h;//删除图片
    public RelativeLayout count_rela;//红点布局
    public TextView more_dropp_tv;

    public HeaderHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        titleView = itemView.findViewById(R.id.tv_title);
        openView  =  itemView.findViewById(R.id.tv_open);
        more_top  =  itemView.findViewById(R.id.more_top);
        more_icon = itemView.findViewById(R.id.more_icon);
        ll_right = itemView.findViewById(R.id.ll_right);
        tv_desc = itemView.findViewById(R.id.tv_desc);
        secetion_defoult = itemView.findViewById(R.id.secetion_defoult);
        icon = itemView.findViewById(R.id.icon);
        // The field name ends in _h, but it reads the same more_img_state id that DescHolder binds
        // to its own more_img_state field.
        more_img_state_h=itemView.findViewById(R.id.more_img_state);
        count_rela = itemView.findViewById(R.id.count_rela);
        more_dropp_tv = itemView.findViewById(R.id.more_dropp_tv);
    }
}
