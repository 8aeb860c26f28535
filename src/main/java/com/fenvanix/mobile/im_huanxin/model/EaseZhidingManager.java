/*
 * Keeps one shared instance that sends pin-state changes for a group or a one-to-one chat to the
 * server, and caches the server's list of pinned entries. postZhiding builds a JSON body and sends
 * it asynchronously. getZhiding fetches the list asynchronously and, on a successful response,
 * replaces the cached list that getListdata returns. Until a fetch succeeds, getListdata returns
 * the empty list created with the instance.
 */
package com.fenvanix.mobile.im_huanxin.model;

import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.domain.ZhidingBean;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EaseZhidingManager {
    private static EaseZhidingManager instance;
    /**
     * Creates the instance lazily; synchronized so that concurrent first calls create only one.
     */
    public static synchronized EaseZhidingManager getInstance() {
        if (instance == null) {
            instance = new EaseZhidingManager();
        }
        return instance;
    }
    /**
     * Each successful fetch replaces this reference rather than merging into it, so callers
     * holding an earlier list keep the old contents.
     */
    private List<ZhidingBean> listdata=new ArrayList<>();

    /**
     * Neither callback acts on the reply, so the cached list stays unchanged until getZhiding runs
     * again.
     */
    public void postZhiding(boolean isTop,String id,boolean iszhidingmesage){
        String json = getZhidingJsonData(isTop, id,iszhidingmesage);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), json);
        CCData.INSTANCE.getCCWSService().getGroupAndChatIstop1(requestBody)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }
    private String getZhidingJsonData(boolean isTop,String id,boolean iszhidingmesage) {


        JSONObject jsonObj = new JSONObject();
        try {
            // For example, iszhidingmesage true with id "g1" and isTop true gives
            // {"groupId":"g1","isTop":true}; false puts the id under chatUserImId instead.
            if (iszhidingmesage) {
                jsonObj.put("groupId", id);
            } else {
                jsonObj.put("chatUserImId", id);
            }
            jsonObj.put("isTop",isTop);
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
    public void getZhiding() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("binding", RunTimeManager.getInstance().getServerBinding());
        headers.put("Content-Type", "application/json");

        CCData.INSTANCE.getCCWSService().getGroupAndChatIstop(headers)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A reply with no parsed body is dropped, leaving the cached list as it
                        // was.
                        if(response.body() == null) {
                            return;
                        }

                        if (response.body().isSuccess()) {
                            // The anonymous TypeToken subclass keeps the generic element type
                            // ZhidingBean, which erasure would otherwise lose during
                            // deserialization.
                            Type type = new TypeToken<List<ZhidingBean>>(){}.getType();

                            List<ZhidingBean> list = JsonUtil.fromJson(response.body().getData(), type);

                            listdata=list;

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });
    }
    /**
     * Returns the cached list itself, not a copy, so changes made by a caller show up in later
     * calls.
     */
    public List<ZhidingBean> getListdata(){
        return listdata;
    }
}
