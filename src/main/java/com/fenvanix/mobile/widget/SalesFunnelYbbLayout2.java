package com.fenvanix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvanix.mobile.entity.dashboarddetail.LouDouBean;
import com.fenvanix.mobile.entity.dashboarddetail2.Values;

import java.util.ArrayList;
import java.util.List;

/**
 * The funnel of SalesFunnelYbbLayout fed with dashboard values: each value's group is a segment's
 * name and its statistic the segment's size. A tap on a segment reports its index.
 */
public class SalesFunnelYbbLayout2 extends SalesFunnelYbbLayout {

    public SalesFunnelYbbLayout2(Context context) {
        super(context);
    }

    public SalesFunnelYbbLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDates2(List<Values> values, final ItemListener itemListener) {
        List<LouDouBean.DataBeanX.DataBean> list = new ArrayList<>();
        for (Values value : values) {
            LouDouBean.DataBeanX.DataBean bean = new LouDouBean.DataBeanX.DataBean();
            bean.setName(value.getGroup1());
            bean.setValue(value.getStatisticvalue());
            list.add(bean);
        }
        setDates(list, new SalesFunnelYbbLayout.ItemListener() {
            @Override
            public void clickItem(View v, int postion) {
                if (itemListener != null) {
                    itemListener.clickItem(postion);
                }
            }
        });
    }

    public interface ItemListener {
        void clickItem(int index);
    }
}
