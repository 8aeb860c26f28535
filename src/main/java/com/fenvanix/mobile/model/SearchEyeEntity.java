package com.fenvanix.mobile.model;

import java.util.List;

/**
 * Companies found by the business-register search.
 */
public class SearchEyeEntity {

    public static class SearchEyeChild {
        public List<SearchEntity> data;
    }
}
