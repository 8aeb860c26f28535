/*
 * Adds typed parsing on top of JsonRequest. The JsonObject handler takes the node named by
 * getUsefullNode, may merge the top-level url into it, and deserializes it into T with Gson. It
 * then calls the abstract handleSuccess(T, String); parse problems and failed checks go to
 * handleFailure instead.
 */
package com.fenvanix.cloudframe.net.async;

import com.fenvanix.cloudframe.net.CanCheckable;
import com.fenvanix.cloudframe.net.ErrorInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GenericsRequest<T> extends JsonRequest implements CanCheckable {

    @SuppressWarnings("unchecked")
    @Override
    public void handleSuccess(JsonObject json, String message) {
        // T comes from the first type argument of the runtime class's direct generic superclass.
        // The concrete class must therefore directly extend a parameterized type: for example, an
        // anonymous new EventRequest<User>(){} yields User.
        Type listType = ((ParameterizedType) (this.getClass()
                .getGenericSuperclass())).getActualTypeArguments()[0];
        TypeToken<T> token = (TypeToken<T>) TypeToken.get(listType);

        JsonElement element = json.get(getUsefullNode());

        if (json.get("url") != null && !"".equals(json.get("url"))) {
            JSONObject jsonObject = null;
            try {
                // Copies the response's top-level url into the data object so the bean can carry
                // it. If the data node is not a JSON object, the JSONException is only printed and
                // the unmerged element is parsed.
                jsonObject = new JSONObject(json.get(getUsefullNode()).toString());
                jsonObject.put("url", json.get("url").isJsonNull() ? JSONObject.NULL : json.get("url").getAsString());
                JsonParser parser = new JsonParser();
                element = parser.parse(jsonObject.toString()).getAsJsonObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        T bean = null;
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(element, token.getType());
        } catch (JsonSyntaxException e) {
            handleFailure(ErrorInfo.get(1001));
            return;
        }
        // A data node that is absent makes Gson return null, reported with error 1001 like
        // malformed JSON.
        if (bean == null) {
            handleFailure(ErrorInfo.get(1001));
        } else {
            this.handleSuccess(bean, message);
        }
    }


    protected String getUsefullNode() {
        return "data";
    }

    public abstract void handleSuccess(T t, String message);

    @Override
    public void onCheckFinish(boolean result, int errorCode, String errMsg) {
        // Only a failed check is acted on; a passing check triggers nothing here.
        if (!result) {
            handleFailure(ErrorInfo.get(errorCode, errMsg));
        }
    }
}
