package com.fenvanix.mobile.entity.beau;

import java.util.List;

public class FractionDetailEntity {
    public DataBean data;

    public static class FractionDetailItem {
        public String name;
    }

    public static class DataBean {
        public List<FractionDetailEntity.FractionDetailItem> scoreRuleList;
        public String scorenumber;
    }
}
