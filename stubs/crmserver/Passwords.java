/*
 * Part of the stand-in for the app's CRM server (see CrmServer): the reset of an expired password
 * (api/mobilePwExpire/...), written from ResetPasswordActivity's calls and the beans that read the
 * answers (LoginRequestModel4, LoginRequestModel3). The policy comes from data.json's organisation
 * settings; a change replaces the signed-in user's password (the app sends it only as MD5, so it is
 * kept as passwordMd5) and clears passwordExpire, so the next login takes the new one.
 */
package crmserver;

import com.google.gson.JsonObject;

final class Passwords {

    private final JsonObject data;
    private final JsonObject params;
    private final JsonObject user;

    Passwords(JsonObject data, JsonObject params, JsonObject user) {
        this.data = data;
        this.params = params;
        this.user = user;
    }

    JsonObject answer(String call) {
        JsonObject result = new JsonObject();
        if (call.endsWith("getPasswordPolicy")) {
            result = data.getAsJsonObject("organization").getAsJsonObject("settings")
                    .getAsJsonObject("passwordPolicy").deepCopy();
            result.addProperty("result", "true");
        } else if (!CrmServer.passwordMatches(user, text(params, "oldPassword"), true)) {
            refuse(result, "oldPasswordWrong");
        } else if (CrmServer.passwordMatches(user, text(params, "newPassword"), true)) {
            refuse(result, "samePassword");
        } else {
            user.remove("password");
            user.addProperty("passwordMd5", text(params, "newPassword"));
            user.addProperty("passwordExpire", false);
            result.addProperty("result", "true");
            System.out.println("CrmServer: password changed for " + text(user, "loginName"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("returnCode", "1");
        answer.addProperty("returnInfo", "");
        answer.add("data", result);
        return answer;
    }

    /** A refusal in the user's language. */
    private void refuse(JsonObject result, String key) {
        JsonObject messages = data.getAsJsonObject("messages");
        String lang = messages.has(text(user, "lang")) ? text(user, "lang") : "zh";
        result.addProperty("result", "false");
        result.addProperty("resultInfo", messages.getAsJsonObject(lang).get(key).getAsString());
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}
