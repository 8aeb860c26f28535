package com.fenvanix.mobile.bean;

import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;

import java.util.List;

/**
 * The entries of the work tab (getMobileWorkList): the upper and the lower grid.
 */
public class WorkBean {

    public static class DataBean {
        private List<MainMoreEntity.DataBean.TopListBean> topList;
        private List<MainMoreEntity.DataBean.TopListBean> bottomList;

        public List<MainMoreEntity.DataBean.TopListBean> getTopList() {
            return topList;
        }

        public List<MainMoreEntity.DataBean.TopListBean> getBottomList() {
            return bottomList;
        }
    }
}
