package com.fenvanix.mobile.entity;

import com.alibaba.fastjson.JSONObject;
import java.io.Serializable;
import java.util.List;

public class ProductBean {
    public int totalpages;
    public List<JSONObject> dataList;
    public List<ProductBean.Table> tableLabel;

    public static class Table implements Serializable {
        public String fieldtype;
        public String apiname;
        public String label;
    }

    public static class Data {
    }
}
