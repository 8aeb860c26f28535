package com.fenvanix.mobile.util;

import com.fenvanix.mobile.entity.dashboarddetail.LouDouBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The n funnel stages with the largest values, largest first.
 */
public class TopN {

    public static List<LouDouBean.DataBeanX.DataBean> main(List<LouDouBean.DataBeanX.DataBean> data, int n) {
        List<LouDouBean.DataBeanX.DataBean> sorted = new ArrayList<>();
        if (data == null) {
            return sorted;
        }
        sorted.addAll(data);
        Collections.sort(sorted, new Comparator<LouDouBean.DataBeanX.DataBean>() {
            @Override
            public int compare(LouDouBean.DataBeanX.DataBean a, LouDouBean.DataBeanX.DataBean b) {
                return Double.compare(b.getValue(), a.getValue());
            }
        });
        return new ArrayList<>(sorted.subList(0, Math.max(0, Math.min(n, sorted.size()))));
    }
}
