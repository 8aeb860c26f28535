package com.fenvanix.mobile.entity.beau;

import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import java.util.List;

public class BottomTabEntity {
    private String returnCode;
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MainMoreEntity.DataBean.TopListBean> buttonList;

        public List<MainMoreEntity.DataBean.TopListBean> getButtonList() {
            return buttonList;
        }
    }
}
