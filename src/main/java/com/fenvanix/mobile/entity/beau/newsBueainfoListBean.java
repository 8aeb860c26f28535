package com.fenvanix.mobile.entity.beau;

import java.io.Serializable;
import java.util.List;

/**
 * The news list shown on the home and about pages.
 */
public class newsBueainfoListBean {
    public newsBueainfoListBean.allNewsBean data;

    public static class newsBean implements Serializable {
        public String link;
        public String title;
        public String author;
        public String summaryImg;
        public String summary;
    }

    public static class allNewsBean {
        public List<newsBean> data;
    }
}
