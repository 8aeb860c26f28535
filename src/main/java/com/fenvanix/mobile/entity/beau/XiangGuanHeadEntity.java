package com.fenvanix.mobile.entity.beau;

import java.util.List;

public class XiangGuanHeadEntity {
    public List<NameinfoBean> nameinfo;
    public List<RelateinfoBean> relateinfo;

    public static class NameinfoBean {
        public String whoname_id;
        public String whoname_value;
        public String whoname_key;
        public String key0;
        public String value0;
        public String key1;
        public String value1;
        public String key2;
        public String value2;
    }

    public static class RelateinfoBean {
        public String relateinfo_id;
        public String relateinfo_value;
        public String relateinfo_key;
        public String key0;
        public String value0;
        public String key1;
        public String value1;
        public String key2;
        public String value2;
    }
}
