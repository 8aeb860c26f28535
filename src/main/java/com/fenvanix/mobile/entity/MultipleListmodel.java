package com.fenvanix.mobile.entity;

import com.google.gson.JsonObject;
import java.util.List;

public class MultipleListmodel {
    private List<JsonObject> relationData;
    private List<JsonObject> relationFieldList;
    public String relationObjId;
    public String relationObjLabel;
    public boolean previewconfiguration;

    public List<JsonObject> getRelationData() {
        return relationData;
    }

    public List<JsonObject> getRelationFieldList() {
        return relationFieldList;
    }
}
