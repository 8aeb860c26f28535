package com.fenvanix.mobile.util;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Product rows (child records) of a record for the detail list.
 */
public class ZiProductUtils {

    /**
     * Copies of the product rows, so the list shown does not share objects with the response
     * it came from; null rows are left out.
     */
    public static List<JSONObject> getDataforJSONZhuan(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>();
        if (rows != null) {
            for (JSONObject row : rows) {
                if (row != null) {
                    list.add(new JSONObject(new java.util.LinkedHashMap<>(row)));
                }
            }
        }
        return list;
    }
}
