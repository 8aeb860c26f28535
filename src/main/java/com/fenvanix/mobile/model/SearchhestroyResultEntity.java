package com.fenvanix.mobile.model;

import java.util.List;

public class SearchhestroyResultEntity {
    public List<?> data;
}
