package com.fenvanix.mobile.entity;

import java.util.List;

public class ProductCategory {
    public String codevalue;
    public List<ProductCategory.Child> childList;
    public String cpxl;

    public static class Child {
        public String codevalue;
    }
}
