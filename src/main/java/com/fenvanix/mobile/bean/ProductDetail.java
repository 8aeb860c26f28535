package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The detail layout of a product: its sections and the fields in each.
 */
public class ProductDetail {
    public List<Sections> sections;

    public static class Sections {
        public String selectionsName;
        public boolean isDetailShow;
        public List<FieldInfo> fieldInfoList;
    }

    public static class FieldInfo {
        public String fieldLabel;
        public String fieldValue;
        public FieldProperty fieldProperty;
    }

    public static class FieldProperty {
        public String id;
        public String type;
    }
}
