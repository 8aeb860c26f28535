package com.fenvanix.mobile.model;

import java.util.List;

public class SearchMoreResultEntity {
    public List<?> data;
}
