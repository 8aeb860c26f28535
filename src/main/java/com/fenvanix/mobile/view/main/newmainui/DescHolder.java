/*
 * Holds the views of one description row in the RecyclerView, looked up once in the constructor,
 * so an adapter can set the text and change the state, count and more icons without searching the
 * row again.
 */
package com.fenvanix.mobile.view.main.newmainui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;

public class DescHolder extends RecyclerView.ViewHolder {

    public  TextView descView;
    public RelativeLayout count_rela;
    public ImageView more_img_state;
    public ImageView more_icon;//更多按钮

    public DescHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        count_rela = itemView.findViewById(R.id.count_rela);
        descView =  itemView.findViewById(R.id.tv_desc);
        more_img_state=itemView.findViewById(R.id.more_img_state);
        more_icon = itemView.findViewById(R.id.more_icon);
    }
}
