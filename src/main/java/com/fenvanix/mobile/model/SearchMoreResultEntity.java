package com.fenvanix.mobile.model;

import java.util.List;

/**
 * The records of one object type found by a search ("more results" page).
 */
public class SearchMoreResultEntity {
    public List<SearchMoreItem> data;
}
