package com.fenvanix.mobile.model;

import java.util.List;

public class SearchResultEntity {
    public List<?> data;
}
