package com.fenvanix.mobile.view.main.newmainui;

import java.io.Serializable;
import java.util.List;

/**
 * The entries of the home page's top grid: object id, title, icon style (tab_style, the drawable
 * "<style>_top"), address and whether it is shown ("true").
 */
public class MainTopEntity implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String obj_id;
        private String tab_name;
        private String tab_style;
        private String url;
        private String isshow;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObj_id() {
            return obj_id;
        }

        public void setObj_id(String obj_id) {
            this.obj_id = obj_id;
        }

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public String getTab_style() {
            return tab_style;
        }

        public void setTab_style(String tab_style) {
            this.tab_style = tab_style;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

    }
}
