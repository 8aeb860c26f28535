package com.fenvanix.mobile.bean;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.weight.GridViewForScrollView;

/**
 * The views of one image or file field on a form, kept by the field's api name so that an
 * upload can refresh them.
 */
public class PushImgBean {
    public String name;//字段api名
    public String tvlabel;
    public String helpText;
    public TextView tvname;
    public GridViewForScrollView gridViewForScrollView;
    public RecyclerView recyclerView;
}
