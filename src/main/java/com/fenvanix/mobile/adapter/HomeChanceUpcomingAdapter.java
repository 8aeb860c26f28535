package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.mobile.entity.home.HomeBusinessChanceEntity;

import java.util.ArrayList;

/**
 * The home page's business chances expected to be signed soon: the same rows as the overdue ones.
 */
public class HomeChanceUpcomingAdapter extends HomeChanceOverdueAdapter {

    public HomeChanceUpcomingAdapter(ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> list, Context context) {
        super(list, context);
    }
}
