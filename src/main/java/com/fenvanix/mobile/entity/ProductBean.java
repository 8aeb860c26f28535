package com.fenvanix.mobile.entity;

import com.alibaba.fastjson.JSONObject;
import java.util.List;

public class ProductBean {
    public String totalpages;
    public List<JSONObject> dataList;
    public String tableLabel;

    public static class Table {
        public String fieldtype;
        public String apiname;
        public String label;
    }

    public static class Data {
    }
}
