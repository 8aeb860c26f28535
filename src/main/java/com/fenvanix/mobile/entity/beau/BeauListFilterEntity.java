package com.fenvanix.mobile.entity.beau;

import java.io.Serializable;
import java.util.List;

public class BeauListFilterEntity {
    public List<BeauListFilterEntity.SearchView> search_view;
    public List<BeauListFilterEntity.SearchSort> search_sort;
    public List<BeauListFilterEntity.SearchFilter> search_filter;
    public String objectId;

    public static class SearchView implements Serializable {
        public String label;
        public String id;
        public String name;
        public String isdefault;
        public String objId;

        public SearchView() {
        }

        public SearchView(String id, String name, String label, String isdefault, String objId) {
            this.id = id;
            this.name = name;
            this.label = label;
            this.isdefault = isdefault;
            this.objId = objId;
        }
    }

    public static class SearchFilter implements Serializable {
        public List<BeauListFilterEntity.SearchFilter.FilterChild> values;
        public String name;
        public String label;
        public String id;
        public String fieldType;
        public String havedb;

        public static class FilterChild implements Serializable {
            public String id;
            public String label;
        }
    }

    public static class SearchSort implements Serializable {
        public String id;
        public String name;
        public String label;

        public SearchSort(String id, String label, String name) {
            this.id = id;
            this.label = label;
            this.name = name;
        }
    }
}
