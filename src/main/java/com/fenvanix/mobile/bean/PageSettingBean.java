package com.fenvanix.mobile.bean;

import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;

/**
 * Event posted when an entry is added to or taken from the bottom bar on the page settings.
 */
public class PageSettingBean {
    private boolean add;
    private MainMoreEntity.DataBean.TopListBean topListBean;

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public MainMoreEntity.DataBean.TopListBean getTopListBean() {
        return topListBean;
    }

    public void setTopListBean(MainMoreEntity.DataBean.TopListBean topListBean) {
        this.topListBean = topListBean;
    }
}
