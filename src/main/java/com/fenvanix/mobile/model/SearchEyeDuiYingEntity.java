package com.fenvanix.mobile.model;

import java.util.List;

public class SearchEyeDuiYingEntity {

    public static class SearchEyeDuiYingChild {
        public List<?> relation;
        public List<?> list_tyc;
    }
}
