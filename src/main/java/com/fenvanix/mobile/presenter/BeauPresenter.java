/*
 * Builds request parameter maps and sends each one through the same getFilter call on the partner
 * service, queued asynchronously with the caller's Retrofit callback. The "serviceName" entry
 * selects the server operation. List queries take a FilterCondition, whose filterFileds entries
 * are joined into an "expression" of key='value' clauses linked by " and ". Some requests also add
 * the server binding from RunTimeManager. No state is kept between calls, since each method builds
 * a new map.
 */
package com.fenvanix.mobile.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.google.gson.JsonArray;
import com.litesuits.android.log.Log;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

public class BeauPresenter {

    /**
     * 테이블 목록 쿼리
     */
    public void getBeanList(FilterCondition filterCondition, Callback<JsonObject<Object>> callback) {
        StringBuilder filters = new StringBuilder();
        Log.d("mFilterCondition12", "\u9078\u64c7\u662f\u5716");
        //用 and 连接
        int i = 0;
        // A null or empty field map leaves the expression as an empty string, which is still sent.
        if (filterCondition.filterFileds != null && filterCondition.filterFileds.size() > 0) {
            for (Map.Entry<String, String> stringEntry : filterCondition.filterFileds.entrySet()) {
                Log.d("filterFileds", stringEntry.getKey() + ":" + stringEntry.getValue());

                // i counts the clauses already written, so " and " appears only between them:
                // {a:1, b:2} gives "a='1' and b='2'", in HashMap iteration order rather than
                // insertion order.
                if (i != 0){
                    filters.append(" and ");
                }
                filters.append(stringEntry.getKey());
                filters.append("=");
                // Single quotes in the value are doubled so they cannot end the quoted literal,
                // e.g. O'Brien becomes 'O''Brien'. String.valueOf turns a null value into the text
                // "null".
                filters.append("'" + String.valueOf(stringEntry.getValue()).replace("'", "''") + "'");
                i++;
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("viewId", filterCondition.viewId);
        map.put("pageNUM", String.valueOf(filterCondition.pageNum));
        map.put("pageSize", String.valueOf(filterCondition.number));
        map.put("sort", filterCondition.sortFiled);
        // sorModel defaults to false, so requests sort descending unless the caller sets it to
        // true.
        map.put("dir", filterCondition.sorModel   ? "asc" : "desc");

        map.put("expression", filters.toString());
        map.put("keyword", filterCondition.keyword);
        map.put("objectId", filterCondition.objectId);
        map.put("serviceName", "searchByViewIdNew");
        //防止空指针异常
        if(!TextUtils.isEmpty(filterCondition.conditonstr)) {
            JSONObject object = new JSONObject();
            object.put("data", JSONArray.parse(filterCondition.conditonstr));
            map.put("condition", object.toString());
        }
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);
        // The expression was already copied out as a String at the put above, so clearing the
        // builder does not change the queued request.
        filters.delete(0, filters.length());
    }
    
    
    /**
     * 报表 목록 쿼리
     */
    public void getBeanListBaobiao(FilterCondition filterCondition, Callback<JsonObject<Object>> callback) {
        StringBuilder filters = new StringBuilder();
        //用 and 连接
        int i = 0;
        if (filterCondition.filterFileds != null && filterCondition.filterFileds.size() > 0) {
            for (Map.Entry<String, String> stringEntry : filterCondition.filterFileds.entrySet()) {
                Log.d("filterFileds", stringEntry.getKey() + ":" + stringEntry.getValue());

                if (i != 0){
                    filters.append(" and ");
                }
                filters.append(stringEntry.getKey());
                filters.append("=");
                filters.append("'" + stringEntry.getValue() + "'");
                i++;
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("viewId", filterCondition.viewId);
        map.put("pageNUM", String.valueOf(filterCondition.pageNum));
        map.put("pageSize", String.valueOf(filterCondition.number));
        // Unlike getBeanList, an empty sort field falls back to "rlastmod", and no "condition"
        // entry is sent.
        map.put("sort", TextUtils.isEmpty(filterCondition.sortFiled) ? "rlastmod" : filterCondition.sortFiled);
        map.put("dir", filterCondition.sorModel   ? "asc" : "desc");

        map.put("expression", filters.toString());
        map.put("keyword", filterCondition.keyword);
        map.put("objectId", filterCondition.objectId);
        map.put("serviceName", "searchByViewIdNew");
        // This flag is sent as a Boolean, while the paging values are sent as strings.
        map.put("showLightningReports", true);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);
        filters.delete(0, filters.length());
    }

    /**
     * 파일 쿼리
     */
    public void getBeanListFile(String type, String keyword,String page,String size, Callback<JsonObject<Object>> callback) {
        // File search always orders by lastmodifydate, descending. Page and size are passed
        // through as given, and no binding is added.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("searchWord", keyword);
        map.put("orderByField", "lastmodifydate");
        map.put("pageNUM", page);
        map.put("order", "desc");
        map.put("pageSize", size);
        map.put("serviceName", "queryFileByCondition");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);
    }


    /**
     * 팀 파일 리스트 쿼리
     */
    public void getBeanGroupListFile(String id, String page, String size, Callback<JsonObject<Object>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pageNUM", page);
        map.put("pageSize", size);
        map.put("serviceName", "queryTeamFile");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);
    }

    /**
     * 대시 보드 목록 쿼리
     */
    public void getBeanListDashBoard(String currId, String dashId, String clips, Callback<JsonObject<Object>> callback) {
        Map<String, Object> map = new HashMap<>();
        // The map keys do not follow the parameter names: currId goes under searchCondition and
        // dashId under sortCondition.
        map.put("searchCondition", currId);
        map.put("sortCondition", dashId);
        map.put("type", clips);
        map.put("serviceName", "getAllDashboardList");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);
    }

    /**
     * Mutable query settings read by getBeanList and getBeanListBaobiao. pageNum is sent as
     * pageNUM and number as pageSize. sortFiled and viewId default to empty strings, not null.
     */
    public static class FilterCondition {
        public int pageNum;
        public int number;
        public String sortFiled = "";
        public boolean sorModel = false;
        public String keyword;
        public String condition;
        public String objectId;

        public String conditonstr;
        public String viewId = "";
        public String namezh;
        
        /**
         * Starts as an empty map, so callers can add field/value pairs directly. Each pair becomes
         * one equality clause in the expression.
         */
        public Map<String, String> filterFileds = new HashMap<>();
    }

    /**
     * 쿼리 필터 조건
     */
    public void getBeanFilter(String objectId, Callback<JsonObject<Object>> callback) {
        Map<String, Object> map = new HashMap<>();
        String binding = RunTimeManager.getInstance().getServerBinding();

        // Unlike the file and dashboard queries, this request carries the server binding.
        map.put("objectId", objectId);
        map.put("serviceName", "getQueryConditionsNew");
        map.put("binding", binding);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);

    }

    /**
     * 상세 헤더 정보 요청
     */
    public void getBeauInfo(String id, String relationfieldId, String layoutId, Callback<JsonObject<Object>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", id);
        map.put("serviceName", "getDetailHeader");
        // The layout id is sent under the generic "data" key, next to the record id.
        map.put("data", layoutId);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);

    }

    /**
     * 관련 정보 요청
     */
    public void getBeauInfoXG(String id, String relationfieldId, Callback<JsonObject<Object>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", id);
        map.put("serviceName", "getDetailRelatedItems");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);

    }
    
    /**
     * 이벤트 이름 및 관련 정보 요청
     */
    public void getBeauInfoXGHead(String id,  Callback<JsonObject<Object>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("serviceName", "qyeryEventNameAndRelateInfo");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);
    }
    
  
    /**
     * 탭 표시 정보 쿼리
     */
    public void getBeauTabInfo(String id, String layoutId, Callback<JsonObject<Object>> callback) {
        // A request is made only for ids longer than three characters, and the first three are
        // sent as the prefix, e.g. "a01xyz" gives "a01". Otherwise nothing is queued and the
        // callback is never called.
        if (id != null && id.length() > 3) {
            Map<String, Object> map = new HashMap<>();
            map.put("objectId", layoutId);
            map.put("prefix", id.substring(0, 3));
            map.put("serviceName", "getTabDisplayInfo");
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);
        }
    }

    /**
     * 관련 목록 데이터 쿼리
     */
    public void getBeauRelationFollows(String recordId, String id, String relateId, Callback<JsonObject<Object>> callback) {
        // Parameters are cross-mapped: the id argument becomes recordId and the recordId argument
        // becomes layoutId. The resulting JSON object is serialized into one string under "data".
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("recordId", id);
        jsonObject.addProperty("relatedlistId", relateId);
        jsonObject.addProperty("layoutId", recordId);
        jsonObject.addProperty("isMobile", true);
        Map<String, Object> map = new HashMap<>();
        map.put("data", JsonUtil.toJson(jsonObject));
        map.put("serviceName", "getRelationDataByRelationId");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);
    }

    /**
     * 항목 데이터 삭제
     *
     */
    public void deleteEntity(String id, String beanName, Callback<JsonObject<Object>> callback) {
        // The single id is wrapped in a one-element array, [{"id": ...}], serialized under "data".
        // objectApiName tells the service which object type to delete from.
        JsonArray jsonArray = new JsonArray();
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("id", id);
        jsonArray.add(jsonObject);
        Map<String, Object> map = new HashMap<>();
        map.put("data", JsonUtil.toJson(jsonArray));
        map.put("objectApiName", beanName);
        map.put("serviceName", "deleteWithRoleRight");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(callback);
    }

}
