package com.fenvanix.mobile.entity.beau;

import java.io.Serializable;
import java.util.List;

public class BeauListFilterEntity {
    public List<?> search_view;
    public Serializable search_sort;
    public List<?> search_filter;
    public String objectId;

    public static class SearchView {
        public String label;
        public String id;
        public String name;
        public String isdefault;
    }

    public static class SearchFilter {
        public List<BeauListFilterEntity.SearchFilter.FilterChild> values;
        public String name;
        public String label;
        public String id;
        public String fieldType;

        public static class FilterChild {
            public String id;
        }
    }

    public static class SearchSort {
        public String name;
        public String label;
    }
}
