package com.fenvanix.mobile.model;

import java.util.List;

public class SearchEyeEntity {

    public static class SearchEyeChild {
        public List<?> data;
    }
}
