/*
 * Builds a JSON string from one shared map that holds the access token, the two gateway URLs
 * without a trailing slash, the current user's fields when a user is present, and an optional
 * record id. copy() reuses whatever defaultExtra() last built and lays extra keys over it.
 */
package com.fenvanix.mobile.uni.bean

import android.text.TextUtils
import com.fenvanix.mobile.http.JsonUtil
import com.fenvanix.mobile.manager.UrlManager
import com.fenvanix.mobile.manager.UserManager

object UniExtraData {
    /**
     * Shared across calls. defaultExtra() rebuilds it from scratch, so an empty recoid sends no
     * recordId.
     */
    private val params = HashMap<String, Any?>()
    fun defaultExtra(recoid: String): String {
        params.clear()
        var baseUrl = UrlManager.APP_UR
        // Only one trailing slash is cut, so a URL ending in two slashes still ends in one.
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length - 1)
        }
        var GLOBAL_URL = UrlManager.APP_GLOBAL_URL
        if (GLOBAL_URL.endsWith("/")) {
            GLOBAL_URL = UrlManager.APP_GLOBAL_URL.substring(0, UrlManager.APP_GLOBAL_URL.length - 1)
        }
        val webUrl = UrlManager.WEB_UR_LIFGHT
        params["TOKEN"] = UrlManager.accessToken()
        params["BASE_URL"] = baseUrl
        params["globalGatewayAddress"] = GLOBAL_URL
        params["lightningWebUrl"] = webUrl
        val ccUser = UserManager.getManager().user
        if (ccUser != null) {
            params["version"] = ccUser.version
            params["orgId"] = ccUser.orgId
            params["userId"] = ccUser.userId
            params["userName"] = ccUser.userName
            params["lang"] = ccUser.lang
        }
        if (!TextUtils.isEmpty(recoid)) {
            params["recordId"] = recoid
        }
        return JsonUtil.toJson(params)
    }

    /**
     * Keys set here stay in the shared map, so they also appear in later copy() results until
     * defaultExtra() clears the map. A later pair with the same key overwrites an earlier one.
     */
    fun  <V> copy(vararg  pairs: Pair<String, V>): String {
        if (params.isEmpty()){
            defaultExtra("")
        }
        if (pairs.isNotEmpty()){
            for (pair in pairs){
                params[pair.first] = pair.second
            }
        }
        return JsonUtil.toJson(params)
    }
}
