// Stand-in for the Umeng push SDK's com.umeng.message.entity.UMessage (not served): a push message read from its
// JSON: "msg_id", "display_type" (notification or custom), "body" {"title", "text", "builder_id", "after_open", "activity"} and the string map "extra".
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public int builder_id;
    public String after_open;
    public String activity;
    public Map<String, String> extra = new HashMap<String, String>();

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type", "notification");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            builder_id = body.optInt("builder_id");
            after_open = body.optString("after_open");
            activity = body.optString("activity");
        }
        JSONObject ext = json.optJSONObject("extra");
        if (ext != null) {
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, ext.getString(key));
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return text;
    }
}
