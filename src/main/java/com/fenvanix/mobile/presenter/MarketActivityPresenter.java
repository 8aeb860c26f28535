package com.fenvanix.mobile.presenter;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.mobile.entity.market.MarketActivityEntity;
import com.fenvanix.mobile.event.MarketActivityEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks up a record's id and name and posts the answer as a MarketEventInfoEvent (ok with the
 * rows, or an error).
 */
public class MarketActivityPresenter {

    public void queryMarketActivityInfo(String id, String objectApiName) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "cquery");
        map.put("objectApiName", objectApiName);
        map.put("pageSize", 15);
        map.put("pageNUM", 1);
        map.put("fields", "id,name");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        // single quotes in the id are doubled, as in the other queries of the app
        map.put("expressions", "id='" + (id == null ? "" : id.replace("'", "''")) + "'");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                MarketActivityEventList.MarketEventInfoEvent event = new MarketActivityEventList.MarketEventInfoEvent();
                if (response.body() != null && response.body().isSuccess()) {
                    List<MarketActivityEntity> list = JsonUtil.fromJson(response.body().getData(),
                            new TypeToken<List<MarketActivityEntity>>() {
                            }.getType());
                    event.setOk(true);
                    event.setData(list);
                } else {
                    event.setOk(false);
                    event.setMessage(response.body() == null ? null : response.body().getReturnInfo());
                }
                EventEngine.post(event);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                MarketActivityEventList.MarketEventInfoEvent event = new MarketActivityEventList.MarketEventInfoEvent();
                event.setOk(false);
                event.setMessage(t.getMessage());
                EventEngine.post(event);
            }
        });
    }
}
